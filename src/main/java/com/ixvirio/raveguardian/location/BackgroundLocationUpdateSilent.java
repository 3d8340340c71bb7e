/*
 * Starts and stops silent location updates delivered as broadcasts to BackgroundReceiverSilent
 * through a PendingIntent. start first initializes preferences and logging, then registers only
 * when location permission is granted, location services are on and a user is logged in; otherwise
 * it does nothing. stop removes the registration tied to that PendingIntent without checking any
 * of those conditions.
 */
package com.ixvirio.raveguardian.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.utils.AppInitHelper;
import com.ixvirio.raveguardian.utils.Permissions;

public class BackgroundLocationUpdateSilent {

    @SuppressLint("MissingPermission")
    public static void start(@NonNull Context context) {
        // Make sure that the necessary settings are initialized
        AppInitHelper.intPrefsAndLogging(context);

        LocationSettings locationSettings = Injection.cases().provideLocationSettings();

        UserSession session = new UserSession(context);

        boolean loggedIn = session.isLoggedIn();

        // Start only when we have gotten permission from user
        if (!Permissions.isLocationDenied(context) && !Locations.isLocationDisabled(context) && loggedIn) {

            // Uses the silent request settings, the same ones ForegroundLocationService requests
            // with.
            LocationRequest locationRequest = locationSettings.createSilentLocationRequestSettings();

            // register for location updates
            FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);

            locationClient.requestLocationUpdates(locationRequest, BackgroundReceiverSilent.getPendingIntent(context));
        }
    }

    /**
     * The PendingIntent is obtained the same way as in start, which is how the fused provider
     * identifies the registration to remove.
     */
    public static void stop(@NonNull Context context) {
        LocationServices.getFusedLocationProviderClient(context)
                .removeLocationUpdates(BackgroundReceiverSilent.getPendingIntent(context));
    }
}
