/*
 * Declares the tutorial screen's view contract, adding nothing beyond BaseView.
 */
package com.ixvirio.raveguardian.mvp.tutorial;

import com.ixvirio.raveguardian.mvp.base.BaseView;

public interface TutorialView extends BaseView {

}
