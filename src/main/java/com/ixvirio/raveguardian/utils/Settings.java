package com.ixvirio.raveguardian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the system settings screens the app sends the user to.
 */
public final class Settings {

    private Settings() {
    }

    /**
     * The location settings, to turn location on.
     */
    public static void showLocationSettings(Context context) {
        start(context, new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * The Wi-Fi settings, to get back on the internet.
     */
    public static void showWifiSettings(Context context) {
        start(context, new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * The app's own settings, to grant the permissions it was denied.
     */
    public static void openAppSettings(Context context) {
        start(context, new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
