/*
 * Reacts to the low-battery broadcast by reading the latest battery-changed sticky intent and,
 * when the level works out to at most 15 percent, calls handleLowBattery on the injected location
 * tracker. Dependencies are injected only after the low-battery action matches, so locationManager
 * is null for any other action. Any other action is ignored apart from the first log line.
 */
package com.ixvirio.raveguardian.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.di.component.ActivityComponent;
import com.ixvirio.raveguardian.di.module.RegisterModule;
import com.ixvirio.raveguardian.location.LocationTracker;

import g.b0.d.k_2;

import javax.inject.Inject;

/**
 * This triggers when the device is on low battery and lets the location tracker know
 * once the battery level is at or below 15 percent
 */
public final class BatteryLevelBroadcastReceiver extends BroadcastReceiver {
    @Inject
    public LocationTracker locationManager;


    /**
     * Builds a new component from the application-wide component and a fresh RegisterModule on
     * every call, then fills locationManager; it must run before that field is read.
     */
    private void injectDependencies(){
        ActivityComponent.ComponentBuilder builder = ActivityComponent.builder();
        builder.appComponent(GuardianApplication.Companion.getAppComponent());
        builder.registerModule(new RegisterModule());
        builder.build().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("battery_level","location2");
        String action = intent != null ? intent.getAction() : null;
        if (Intent.ACTION_BATTERY_LOW.equals(action)) {
    injectDependencies();
    Log.e("battery_level","locationManager");
    /** Battery level at or below 15 */
    Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    // Registering with a null receiver only returns the last sticky battery-changed intent; if
    // there is none, the received intent is used, and missing extras read as -1.
    Intent source = batteryStatus != null ? batteryStatus : intent;
    int level = source.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

    int scale = source.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

    // Float division keeps fractions: level 14 of scale 100 gives 14.0 and passes the check, and
    // 30 of 200 gives 15.0, which also passes; with both extras missing, -1 * 100 / -1 gives 100.0
    // and nothing happens.
    float batteryPct = level * 100 / (float) scale;

    if (batteryPct <= 15) {
        LocationTracker tracker = locationManager;
        // If injection left the field null, k_2.q is called with the field name, and throw null
        // then raises a NullPointerException.
        if (tracker == null) {
            k_2.q("locationManager");
            throw null;
        }
        tracker.handleLowBattery();
    }

        }

    }

}
