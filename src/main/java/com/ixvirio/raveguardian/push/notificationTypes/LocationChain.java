/*
 * Reacts to location-request pushes by starting a silent background location update when tracking
 * is enabled. It clears the silent-request flag before passing any other type to checkNext.
 */
package com.ixvirio.raveguardian.push.notificationTypes;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.location.BackgroundLocationUpdateSilent;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.push.data.Notification;

public class LocationChain
        extends Chain {
    private LocationSettings locationSettings;

    public LocationChain(Context context) {
        super(context);
        locationSettings = new LocationSettings(context);
    }

    @Override
    public void handle(@NonNull Notification notification) {

        // The flag is written on these injected settings, while tracking is checked on the field
        // built from the context.
        final LocationSettings settings = Injection.cases().provideLocationSettings();

        if (notification.isLocationAlert()) {
            // With tracking off, the push is consumed with no effect and is not passed on.
            if (locationSettings.isLocationTrackingEnabled()) {
                settings.setIsSilentPushLocationRequest(true);
                BackgroundLocationUpdateSilent.start(getContext());
            }
        } else {
            settings.setIsSilentPushLocationRequest(false);
            checkNext(notification);
        }

    }
}
