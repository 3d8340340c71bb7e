/*
 * Callbacks from AlertsDetailsPresenter into the alert details screen: read confirmation, a
 * polygon or a circle with its zoom level, the priority image, the logo with its text and color,
 * and deletion.
 */
package com.ixvirio.raveguardian.mvp.alertDetails;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.raveguardian.model.Inbox;
import com.ixvirio.raveguardian.mvp.base.BaseView;

interface AlertDetailsView extends BaseView {

    void markMessageAsRead(Inbox inbox);

    void addPolygonToMap(PolygonOptions options);

    void addCircleToMap(CircleOptions options, int zoomLevel);

    void updatePriorityView(int resourceImg);

    void updateLogoView(String logo, String textBelowImage, int textColor);

    void messageDeleted(long inboxId);
}
