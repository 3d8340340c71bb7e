/*
 * Drives location requests from the home screen's lifecycle and keeps the state of the
 * location-sharing bar. One FusedLocationProviderClient serves two callbacks. The foreground
 * callback is started by requestForegroundUpdates and dropped in onStop. The emergency callback is
 * started by requestEmergencyUpdates together with a countdown timer and stopped by
 * stopEmergencyUpdates. onStart switches background tracking on or off using LocationSettings and
 * timer data. The bar flag lives in a private SharedPreferences file, and each change is pushed
 * through a BehaviorSubject that observeYellowBar exposes.
 */
package com.ixvirio.raveguardian.mvp.home.locationUpdatesStates;

import android.annotation.SuppressLint;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.location.BackgroundLocationUpdates;
import com.ixvirio.raveguardian.location.EmergencyForegroundLocationService;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.mvp.emergencyCall.EmergencyCallCountDownTimer;
import com.ixvirio.raveguardian.mvp.emergencyCall.EmergencyTimerStorage;
import com.ixvirio.raveguardian.mvp.emergencyCall.LocationEmergencyCallback;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.utils.Permissions;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

public class LocationUpdateStates implements DefaultLifecycleObserver {
    /**
     * Stored in the LOCATION_PREFS file; reads as false when absent.
     */
    public static final String LOC_SHARING_BAR_ENABLED = "YELLOW_BAR_ENABLED";
    public static final String LOCATION_PREFS = "location_updates_states";
    private Context context;

    private final SharedPreferences mSharedPreferences;
    private FusedLocationProviderClient mLocationProvider;
    private LocationCallback mForegroundCallback;
    private LocationEmergencyCallback mLocationEmergencyCallback;
    private final LocationSettings mLocationSettings;

    /**
     * Starts at false and replays the latest value to each new subscriber, so an observer that
     * attaches after onStart still sees the current bar state.
     */
    private BehaviorSubject<Boolean> mBehaviorSubject = BehaviorSubject.createDefault(false);

    private EmergencyCallCountDownTimer downTimer;

    public LocationUpdateStates(FusedLocationProviderClient locationProvider,
                                LocationCallback foregroundCallback,
                                LocationEmergencyCallback locationEmergencyCallback) {
        mLocationProvider = locationProvider;
        mLocationEmergencyCallback = locationEmergencyCallback;
        mForegroundCallback = foregroundCallback;
        // The application context comes from the provider, so the provider must be a GoogleApi
        // instance or this cast throws.
        context = ((GoogleApi<?>) mLocationProvider).getApplicationContext();
        mLocationSettings = new LocationSettings(context);
        mSharedPreferences = context.getSharedPreferences(LOCATION_PREFS, Context.MODE_PRIVATE);
        // Hands this instance to the emergency callback, so the two objects reference each other.
        locationEmergencyCallback.setLocationUpdateStates(this);
    }

    private void refreshBlueBar() {
        // The bar shows if the stored emergency flag is set or the chat location-sharing banner is
        // visible.
        boolean orDefault = mSharedPreferences.getBoolean(LOC_SHARING_BAR_ENABLED, false) || ChatLocationSharing.isBanerVisible();
        mBehaviorSubject.onNext(orDefault);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        refreshBlueBar();
        // Background updates stop only when all three checks are false; if any one is true they
        // are requested.
        if (!mLocationSettings.isEmergencyLocationTrackingEnabled()
                && !TimerStoredData.isExpiredFor30Mins()
                && !mLocationSettings.isChatStreamingEnabled()
                ) {
            stopBackgroundUpdates();
        } else {
            requestBackgroundUpdates();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Removes only the foreground callback; emergency updates keep running while the screen is
        // stopped.
        mLocationProvider.removeLocationUpdates(mForegroundCallback);
    }

    @SuppressLint("MissingPermission")
    public void requestForegroundUpdates() {
        // Returns silently when permission is denied or location is off, so no request is made and
        // the caller gets no error. The MissingPermission suppression rests on this check.
        if (Permissions.isLocationDenied(context) || Locations.isLocationDisabled(context)) {
            return;
        }
        LocationRequest request = mLocationSettings.createForegroundSettings();
        mLocationProvider.requestLocationUpdates(
                request, mForegroundCallback, Looper.getMainLooper()
        );
    }

    @SuppressLint("MissingPermission")
    public void requestBackgroundUpdates() {
        if (Permissions.isLocationDenied(context) || Locations.isLocationDisabled(context)) {
            return;
        }
        mLocationSettings.setIsBackgroundLocationTrackingEnabled(true);
        BackgroundLocationUpdates.start(context, false);
    }


    private void stopBackgroundUpdates() {
        mLocationSettings.setIsBackgroundLocationTrackingEnabled(false);
        BackgroundLocationUpdates.stop(context);
    }

    @SuppressLint("MissingPermission")
    public void requestEmergencyUpdates() {
        // Unlike the other request methods, failing here also clears the bar flag, removes the
        // emergency callback and turns off emergency tracking state.
        if (Permissions.isLocationDenied(context) || Locations.isLocationDisabled(context)) {
            disableYellowBar();
            return;
        }
        // Order: mark the emergency call active, switch the bar on, then start updates and the
        // countdown.
        LocationSettings.setEmergencyCallActiveState(true);
        LocationRequest request = mLocationSettings.createEmergencySettings();
        enableYellowBar();
        mLocationProvider.requestLocationUpdates(
                request, mLocationEmergencyCallback, Looper.getMainLooper()
        );
        startCountDown();
        Timber.i("LOCATION_UPDATE_NOT_DYNAMIC: requestEmergencyUpdates");

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // After completion the subject ignores further onNext calls, so bar changes made after
        // destruction reach no observer.
        mBehaviorSubject.onComplete();
    }

    private void enableYellowBar() {
        // Guarded so a repeated request neither re-emits true nor enables tracking again.
        if (!isYellowEnabled()) {
            mSharedPreferences.edit().putBoolean(LOC_SHARING_BAR_ENABLED, true).apply();
            mBehaviorSubject.onNext(true);
            mLocationSettings.enableLocationTracking();
        }
    }

    private void disableYellowBar() {
        // Runs unconditionally, so calling it while the bar is already off still emits false and
        // removes the emergency callback.
        mSharedPreferences.edit().putBoolean(LOC_SHARING_BAR_ENABLED, false).apply();
        mBehaviorSubject.onNext(false);
        mLocationProvider.removeLocationUpdates(mLocationEmergencyCallback);
        mLocationSettings.setEmergencyLocationTrackingState(false);
    }

    public boolean isYellowEnabled() {
        return mSharedPreferences.getBoolean(LOC_SHARING_BAR_ENABLED, false);
    }

    public Observable<Boolean> observeYellowBar() {
        return mBehaviorSubject;
    }

    public void stopEmergencyUpdates() {
        LocationSettings.setEmergencyCallActiveState(false);
        // Cancels and drops the timer, so a later requestEmergencyUpdates builds a new one from
        // the stored countdown.
        if (downTimer != null) {
            downTimer.cancelCountdown();
            downTimer = null;
        }
        if (context != null)
            EmergencyForegroundLocationService.stop(context);
        disableYellowBar();
    }

    private void startCountDown() {
        // At most one timer exists at a time; a second request while one is running keeps the
        // first. The timer ticks every 1000 ms from the countdown held in EmergencyTimerStorage.
        if (downTimer == null) {
            EmergencyTimerStorage storage = Injection.repo().provideEmergencyTimerStorage();
            long countdown = storage.getCountdown();
            downTimer = new EmergencyCallCountDownTimer(context, countdown, 1000, storage);
            downTimer.startTimer();
        }
    }
}
