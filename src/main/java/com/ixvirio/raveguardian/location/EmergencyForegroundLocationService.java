/*
 * Runs emergency location sharing as a foreground service. onCreate wires the fused location
 * client, settings, sharing and a LocationEmergencyCallback, then enters the foreground with a
 * low-priority notification. Every onStartCommand sends the last known fix once, registers
 * continuous emergency updates to that callback and makes sure one emergency countdown runs. start
 * launches the service only when EmergencyCaller allows the call, and onDestroy unregisters
 * updates, cancelling the countdown only if emergency tracking has been turned off.
 */
package com.ixvirio.raveguardian.location;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.domain.Battery;
import com.ixvirio.raveguardian.model.LocationUpdate;
import com.ixvirio.raveguardian.mvp.emergencyCall.EmergencyCallCountDownTimer;
import com.ixvirio.raveguardian.mvp.emergencyCall.EmergencyCaller;
import com.ixvirio.raveguardian.mvp.emergencyCall.EmergencyTimerStorage;
import com.ixvirio.raveguardian.mvp.emergencyCall.LocationEmergencyCallback;
import com.ixvirio.raveguardian.push.channels.ChannelFactoryKt;
import com.ixvirio.raveguardian.utils.AppInitHelper;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.Permissions;

import timber.log.Timber;

public class EmergencyForegroundLocationService extends Service {

    /**
     * Differs from the 1338 used by ForegroundLocationService, so the two notifications do not
     * replace each other.
     */
    private static final int NOTIFICATION_ID = 1355;

    private FusedLocationProviderClient locationProviderClient;

    private LocationSettings locationSettings;
    private LocationSharing locationSharing;
    private LocationEmergencyCallback locationCallBack;
    /**
     * Created on the first onStartCommand and reused afterwards; null before that and after
     * cancellation in onDestroy.
     */
    private EmergencyCallCountDownTimer downTimer;

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitHelper.intPrefsAndLogging(this);
        locationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        locationSettings = Injection.cases().provideLocationSettings();
        locationSharing = Injection.cases().provideLocationSharing();
        locationCallBack = new LocationEmergencyCallback(this, locationSharing, locationSettings, new UserSession(this));

        // We are protecting this service from being stopped by OS to enable continuous location
        // for high battery devices, this however can drain battery on low battery devices where
        // OS would normally try to drop and stop location by itself

        ChannelFactoryKt.createChannel(this, "com.ixvirio.raveguardian.emergency.location");

        // The channel created just above must exist before the notification is shown on Android 8
        // and later, and its id has to match the one given to this builder.
        Notification notification = new NotificationCompat
                .Builder(this, "com.ixvirio.raveguardian.emergency.location")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.background_location_update))
                .setPriority(Notification.PRIORITY_MIN)
                .setSmallIcon(R.drawable.ic_small_notification)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build();
        // A service started through startForegroundService must call startForeground promptly, so
        // it is done here in onCreate before any start command runs.
        startForeground(NOTIFICATION_ID, notification);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getLastLocation();
        getLocationUpdate();
        startCountDown();
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // this method with a null intent; the intent is not read here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // While emergency tracking is still enabled, cancelCountdown is not called when the
        // service goes away.
        if (locationSettings != null && !locationSettings.isEmergencyLocationTrackingEnabled()) {
            if (downTimer != null) {
                downTimer.cancelCountdown();
                downTimer = null;
            }
        }
        super.onDestroy();
        removeLocationUpdates();
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, EmergencyForegroundLocationService.class));
    }

    @SuppressLint("NewApi")
    public static void start(Context context) {
        // Start only if we have user consent to fetch location
        LocationSettings locationSettings = Injection.cases().provideLocationSettings();

        EmergencyCaller emergencyCaller = new EmergencyCaller(locationSettings);

        // When the call may not start, only a warning is logged and no service is launched.
        if (emergencyCaller.canStartCall(context)) {
            Intent intent = new Intent(context, EmergencyForegroundLocationService.class);
            ContextCompat.startForegroundService(context, intent);

        } else {
            Logs.w("User did not agree on emergency location sharing");
        }
    }

    @SuppressLint("MissingPermission")
    private void getLocationUpdate() {
        // On a restart after permission loss or location being switched off, this drops any
        // registration left from an earlier start.
        if (Permissions.isLocationDenied(this) || Locations.isLocationDisabled(this)) {
            removeLocationUpdates();
            return;
        }

        LocationRequest locationRequest = locationSettings.createEmergencySettings();
        // Requesting again with the same callback replaces the previous request, so repeated
        // starts do not stack registrations; Looper.myLooper() is the main looper because
        // onStartCommand runs on the main thread.
        locationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallBack,
                Looper.myLooper());
    }

    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        if (Permissions.isLocationDenied(this) || Locations.isLocationDisabled(this)) {
            return;
        }
        // The cached fix may be null when the device has none; empty updates are skipped too, and
        // the sent timestamp is the fix's own time, not the time of this call.
        locationProviderClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    if (location == null) {
                        return;
                    }

                    LocationUpdate fine = LocationUpdate.newFine(location, "panic");

                    if (fine.isEmpty()) {
                        return;
                    }

                    if (getApplicationContext() != null) {
                        fine.setBatteryLevel(Battery.getBatteryLevel(getApplicationContext()));
                    }
                    fine.setTimeRequestedInMillis(location.getTime());
                    locationSharing.sendNonDynamicUpdateFuel(fine);

                })
                .addOnFailureListener(e -> Timber.d("Error trying to get last GPS location : %s", e.getLocalizedMessage()));
    }

    private void removeLocationUpdates() {
        // removeLocationUpdates can throw SecurityException once permission is revoked; catching
        // it lets onDestroy and the permission check above finish.
        try {
            if (locationProviderClient != null && locationCallBack != null) {
                locationProviderClient.removeLocationUpdates(locationCallBack);
            }
        } catch (SecurityException ex) {
            Timber.e("Lost location permission. Could not remove updates. %s", ex.getLocalizedMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void startCountDown(){
        // The null check keeps one countdown per service instance across repeated start commands;
        // its length comes from EmergencyTimerStorage, ticking every 1000 ms.
        if (downTimer == null) {
            EmergencyTimerStorage emergencyTimerStorage = Injection.repo().provideEmergencyTimerStorage();
            long countDown = emergencyTimerStorage.getCountdown();
            downTimer = new EmergencyCallCountDownTimer(this, countDown, 1000, emergencyTimerStorage);
            downTimer.startTimer();
        }

    }


}
