/*
 * View contract that adds one callback reporting whether location is enabled.
 */
package com.ixvirio.raveguardian.mvp.home;

import com.ixvirio.raveguardian.mvp.base.BaseView;

public interface HomeBaseView extends BaseView {
    void updateLocationView(boolean enabled);
}
