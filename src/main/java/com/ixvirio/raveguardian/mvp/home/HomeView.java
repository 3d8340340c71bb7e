/*
 * Callbacks the presenter uses to drive the home screen: greeting name, profile picture, inbox and
 * map switching, drawing and zooming alert shapes, and the navigation-failure dialog.
 */
package com.ixvirio.raveguardian.mvp.home;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixvirio.raveguardian.model.Inbox;

interface HomeView extends HomeBaseView {
    /**
     * Receives the first name loaded by the presenter at creation.
     */
    void apply(String valueOf);

    void showProfileScreen();

    void showInbox(String location);

    void showMap();

    void addPolygonToMap(Inbox entry, PolygonOptions options);

    void addCircleToMap(Inbox entry, CircleOptions options);

    void onNetworkDisabled();

    void applyPicture(String photoUrl);

    void sendTokenToServer();

    void clearMap();

    void zoomOnAlerts();

    void zoomOutMap();

    void showNavigationFailed();

    void hideNavFailDialog();
}
