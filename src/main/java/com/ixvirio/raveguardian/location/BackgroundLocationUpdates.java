/*
 * Manages the main background location stream, whose fixes arrive as broadcasts at
 * BackgroundReceiver, and records in ChatSharedPreferences whether it runs or why it stopped.
 * start clears an old emergency state after a reboot, then registers updates and stores a running
 * status when permission, location services and login all hold, and otherwise stores a
 * no-permission status. stop unregisters only when the user is logged out or no feature still
 * needs location, then stores the reason. The other helpers read that status and wrap local
 * broadcasts about provider availability.
 */
package com.ixvirio.raveguardian.location;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.domain.Battery;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.mvp.emergencyCall.EmergencyCallCountDownTimer;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.utils.AppInitHelper;
import com.ixvirio.raveguardian.utils.ElapsedTimeUtil;
import com.ixvirio.raveguardian.utils.Permissions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import timber.log.Timber;

public class BackgroundLocationUpdates {
    /**
     * Preference key holding one BackgroundLocationStatus string; readers default to
     * NOT_STOPPED_IS_RUNNING, so a key never written reads as running.
     */
    private static final String BACKGROUND_LOCATION_FETCH_STATUS = "BACKGROUND_LOCATION_FETCH_STATUS";

    /**
     * Lookup table for different conditions that could stop a background location service.
     * Funnily enough this is basically for logging purpose only, but can be used to determine
     * when does our background location access actually stops.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            BackgroundLocationStatus.NOT_STOPPED_IS_RUNNING,
            BackgroundLocationStatus.STOPPED_REASON_LOW_BATTERY,
            BackgroundLocationStatus.STOPPED_REASON_NO_PERMISSION,
            BackgroundLocationStatus.STOPPED_REASON_USER_LOGGED_OUT,
            BackgroundLocationStatus.STOPPED_REASON_UNKNOWN
    })
    public @interface BackgroundLocationStatus {
        // Each value equals its constant's name, and these strings are what gets stored, so
        // renaming a value changes how earlier stored statuses compare.
        String STOPPED_REASON_LOW_BATTERY = "STOPPED_REASON_LOW_BATTERY";
        String STOPPED_REASON_NO_PERMISSION = "STOPPED_REASON_NO_PERMISSION";
        String STOPPED_REASON_USER_LOGGED_OUT = "STOPPED_REASON_USER_LOGGED_OUT";
        String STOPPED_REASON_UNKNOWN = "STOPPED_REASON_UNKNOWN";
        String NOT_STOPPED_IS_RUNNING = "NOT_STOPPED_IS_RUNNING";
    }

    /**
     * isDeviceRebooting is true when called from BootCompletedIntentReceiver after boot or
     * power-on; it only affects the emergency cleanup in handleDeviceReboot.
     */
    @SuppressLint("MissingPermission")
    public static void start(@NonNull Context context, boolean isDeviceRebooting) {

        // Make sure that the necessary settings are initialized
        AppInitHelper.intPrefsAndLogging(context);

        LocationSettings locationSettings = Injection.cases().provideLocationSettings();

        // Runs before the login and permission check, so the emergency state can be cleared after
        // a reboot even when updates end up not being requested.
        handleDeviceReboot(context, locationSettings, isDeviceRebooting);

        UserSession session = new UserSession(context);

        boolean loggedIn = session.isLoggedIn();

        // Start only when we have gotten permission from user
        if (!Permissions.isLocationDenied(context) && !Locations.isLocationDisabled(context) && loggedIn) {

            // The enabled flag is set as soon as the checks pass, before the request task
            // completes; the task listeners below only log success or failure.
            locationSettings.setIsBackgroundLocationTrackingEnabled(true);

            LocationRequest locationRequest = locationSettings.createBackgroundSettings();

            // register for location updates
            FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(context);
            //noinspection MissingPermission
            locationClient.requestLocationUpdates(locationRequest, BackgroundReceiver.getPendingIntent(context))
                    .addOnFailureListener(e -> Timber.w("NON API Exception %s\n", e.getLocalizedMessage()))
                    .addOnSuccessListener(aVoid -> Timber.i("Location Success"));

            // Stored right after sending the request, so wasBackgroundLocationStopped returns
            // false from here on regardless of how the task ends.
            ChatSharedPreferences.write(BACKGROUND_LOCATION_FETCH_STATUS, BackgroundLocationStatus.NOT_STOPPED_IS_RUNNING);

            generateDebugLogsWithReason(String.format("Fetching location updates: %s", BackgroundLocationStatus.NOT_STOPPED_IS_RUNNING));
        } else {
            // Any failing condition, including a logged-out user or disabled location services,
            // ends here and is recorded as STOPPED_REASON_NO_PERMISSION.
            locationSettings.setIsBackgroundLocationTrackingEnabled(false);
            ChatSharedPreferences.write(BACKGROUND_LOCATION_FETCH_STATUS, BackgroundLocationStatus.STOPPED_REASON_NO_PERMISSION);

            generateDebugLogsWithReason(BackgroundLocationStatus.STOPPED_REASON_NO_PERMISSION);
        }
    }

    /**
     * Called while logged in and with some consumer still active in shouldShareLocation, this only
     * logs and leaves updates registered.
     */
    public static void stop(@NonNull Context context) {
        // Finish only when the user is logged out or location is no longer needed
        Timber.e("Stop Called BackgroundLocationUpdates");
        boolean loggedIn = new UserSession(context).isLoggedIn();
        if (!loggedIn || !shouldShareLocation()) {
            LocationServices.getFusedLocationProviderClient(context)
                    .removeLocationUpdates(BackgroundReceiver.getPendingIntent(context));

            setStopLocationTrackingReason(context, loggedIn);
        }
    }

    /**
     * True when any consumer is active: emergency tracking during an active emergency call (both
     * flags needed), general, timer or chat tracking, a silent push request, or
     * TimerStoredData.isExpiredFor30Mins.
     */
    private static boolean shouldShareLocation() {
        // True if we need to continue location streaming and cancel our stop request

        LocationSettings locationSettings = Injection.cases()
                .provideLocationSettings();

        return (locationSettings.isEmergencyLocationTrackingEnabled() && LocationSettings.isEmergencyCallActive())
                || locationSettings.isLocationTrackingEnabled()
                || locationSettings.isTimerLocationTrackingEnabled()
                || TimerStoredData.isExpiredFor30Mins()
                || locationSettings.isChatStreamingEnabled()
                || locationSettings.isSilentPushLocationRequest();
    }

    /**
     * Registers with LocalBroadcastManager, so only in-process broadcasts with action
     * location_provider arrive; the same receiver must be passed to unregisterLocationUpdates to
     * stop them.
     */
    public static void registerLocationUpdates(Context context, BroadcastReceiver receiver) {
        final String LOCATION_PROVIDER_BROADCAST = "location_provider";

        // On : location is available
        // Off : location disabled
        IntentFilter filter = new IntentFilter(LOCATION_PROVIDER_BROADCAST);

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterLocationUpdates(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static boolean parseBroadcastIntent(Intent intent) {
        final String LOCATION_PROVIDER_BROADCAST_EXTRA = "LOCATION_PROVIDER_AVAILABILITY";

        // A missing extra defaults to true, so an intent without it is read as the provider being
        // available.
        return intent.getBooleanExtra(LOCATION_PROVIDER_BROADCAST_EXTRA, true);
    }


    /**
     * Provide information as to whether background location streaming is enabled
     * or disabled
     *
     * @return -
     * - true if location is stopped for some reason
     * - false if it's being used
     */
    public static boolean wasBackgroundLocationStopped() {
        // Any stored reason other than the running status yields true; an unset key yields false
        // because the default equals the compared value.
        return !ChatSharedPreferences.read(BACKGROUND_LOCATION_FETCH_STATUS,
                BackgroundLocationStatus.NOT_STOPPED_IS_RUNNING)
                .equals(BackgroundLocationStatus.NOT_STOPPED_IS_RUNNING);
    }

    public static String getStopLocationTrackingReason() {
        return ChatSharedPreferences.read(BACKGROUND_LOCATION_FETCH_STATUS,
                BackgroundLocationStatus.NOT_STOPPED_IS_RUNNING);
    }

    /**
     * Reasons are checked in a fixed order: a logged-out user is recorded as USER_LOGGED_OUT even
     * if location is also unneeded or the battery is low, and a logged-in user with no active
     * consumer as NO_PERMISSION.
     */
    private static void setStopLocationTrackingReason(Context context, boolean loggedIn) {
        String loggingState;
        if (!loggedIn) {
            loggingState = BackgroundLocationStatus.STOPPED_REASON_USER_LOGGED_OUT;

        } else if (!shouldShareLocation()) {
            loggingState = BackgroundLocationStatus.STOPPED_REASON_NO_PERMISSION;

        } else if (Battery.isLowBattery(context)) {
            loggingState = BackgroundLocationStatus.STOPPED_REASON_LOW_BATTERY;

        } else {
            loggingState = BackgroundLocationStatus.STOPPED_REASON_UNKNOWN;
        }

        ChatSharedPreferences.write(BACKGROUND_LOCATION_FETCH_STATUS, loggingState);

        generateDebugLogsWithReason(String.format("Stopping because: %s", loggingState));
    }

    private static void generateDebugLogsWithReason(String loggingState) {
        Timber.i("BackgroundLocationUpdates : %s", loggingState);
    }

    /**
     * All three must hold: called at boot, the emergency countdown still marked running, and
     * ElapsedTimeUtil.isAtLeast4HoursTimerEmergencyCall true. Then the timer, the emergency
     * tracking setting and the emergency call flag are reset, so shouldShareLocation stops
     * counting the emergency.
     */
    private static void handleDeviceReboot(Context context,
                                           LocationSettings locationSettings,
                                           boolean isDeviceRebooting) {
        /*
           In situation when device was in reboot mode, if EmergencyCallCountDownTimer is not completed,
           timer should trigger location for next 4 hour. If starts with intent.action.BootCompleted from
           four hours onwards, settings should be stoppage emergency location streaming.
        */

        if (isDeviceRebooting && EmergencyCallCountDownTimer.isEmergencyTimerRunning(context)
                && ElapsedTimeUtil.isAtLeast4HoursTimerEmergencyCall()) {
            ElapsedTimeUtil.clearEmergencyCallTimer();
            locationSettings.setEmergencyLocationTrackingState(false);
            LocationSettings.setEmergencyCallActiveState(false);
        }
    }
}
