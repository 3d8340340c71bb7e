/*
 * Listens for location provider changes from the system and re-broadcasts, within the app only,
 * whether GPS or network location is on. Callers register and unregister an instance with the
 * static helpers, then read the result from the local broadcast with isEnabled.
 */
package com.ixvirio.raveguardian.mvp.chat.util.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

// Detects toggling gps/network location providers e.g Location Service Setting

public class LocationProviderChangeReceiver extends BroadcastReceiver {
    /**
     * If the location manager is null, these keep their last values (false on a new instance), and
     * those values are broadcast.
     */
    private boolean isGpsEnabled = false;
    private boolean isNetworkEnabled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The literal is the value of LocationManager.PROVIDERS_CHANGED_ACTION, the action
        // register filters on.
        if ("android.location.PROVIDERS_CHANGED".equals(action)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (locationManager != null) {
                isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                isNetworkEnabled = locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
            // Either provider counts: GPS off with network on still reports true.
            broadcastMessageData(context, isGpsEnabled || isNetworkEnabled);
        }
    }

    private static void broadcastMessageData(@NonNull Context context, boolean providerEnabled) {
        Intent intent = new Intent("com.zentaza.guardianapp.basic_intent");
        intent.putExtra("provider_changed", providerEnabled);
        // LocalBroadcastManager delivers only inside this process, to receivers registered for
        // this action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void register(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public static void unRegister(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static boolean isEnabled(@NonNull Intent intent) {
        // Returns false when the extra is absent.
        return intent.getBooleanExtra("provider_changed", false);
    }
}
