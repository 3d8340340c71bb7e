/*
 * The alerts screen's view, adding a call for each deleted inbox message.
 */
package com.ixvirio.raveguardian.mvp.alerts;

import com.ixvirio.raveguardian.model.Inbox;
import com.ixvirio.raveguardian.mvp.base.BaseView;

interface AlertsView extends BaseView {

    void messageDeleted(Inbox inbox);
}
