/*
 * Receives fused location updates for the running timer and starts or stops them with its
 * lifecycle owner's create and destroy. While timer tracking is enabled, each result buffers its
 * locations in TimerLocationsStorage and sends the last fix to LocationSharing, tagged with an
 * accuracy label, battery level and fix time. After each result the request is re-registered when
 * the battery state has changed, using high accuracy on normal battery and balanced power
 * otherwise.
 */
package com.ixvirio.raveguardian.mvp.timerMap;

import android.annotation.SuppressLint;
import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.ixvirio.raveguardian.domain.Battery;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.location.LocationSharing;
import com.ixvirio.raveguardian.model.LocationUpdate;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

final class TimerLocationUpdates extends LocationCallback implements DefaultLifecycleObserver {

    private FusedLocationProviderClient locationProvider;
    private LocationSharing locationSharing;
    private TimerLocationsStorage locationsStorage;
    private Context context;
    private LocationSettings locationSettings;

    /**
     * True while the balanced-power request is in use. It starts false even if the first request
     * was made on low battery, so the first low-battery result re-registers once and sets it.
     */
    private boolean isLocationThrottled = false;

    TimerLocationUpdates(TimerLocationsStorage locationsStorage,
                         FusedLocationProviderClient locationProvider,
                         LocationSettings locationSettings,
                         LocationSharing locationSharing, Context context) {
        this.locationsStorage = locationsStorage;
        this.locationProvider = locationProvider;
        this.locationSettings = locationSettings;
        this.locationSharing = locationSharing;
        this.context = context;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

        // Nothing is stored or sent, and the battery check is skipped, for a null result.
        if (locationResult == null)
            return;

        Location lastLocation = locationResult.getLastLocation();

        if (locationSettings.isTimerLocationTrackingEnabled()) {
            // fromIterable emits everything at once, so the one-second window keeps all items and
            // the cap of 20 decides, e.g. 25 locations leave the last 20.
            Observable.fromIterable(locationResult.getLocations())
                    .takeLast(20, 1, TimeUnit.SECONDS)
                    .toList()
                    .subscribe(locations -> {
                        // Locations are stored before the empty check below, so they are kept even
                        // when no update is sent.
                        locationsStorage.add(locations);
                        // Normal battery reports "fine", otherwise "coarse".
                        String areaAccuracy = Battery.isNormalBattery(context) ? "fine" : "coarse";

                        LocationUpdate locationUpdate = new LocationUpdate(lastLocation, areaAccuracy, "timer");
                        if (locationUpdate.isEmpty())
                            return;

                        final double batteryLevel = Battery.getBatteryLevel(context);
                        locationUpdate.setBatteryLevel(batteryLevel);
                        // Uses the fix's own timestamp rather than the time it was sent.
                        locationUpdate.setTimeRequestedInMillis(lastLocation.getTime());
                        locationSharing.sendNonDynamicUpdateFuel(locationUpdate);
                    }, Throwable::printStackTrace);
        }

        //restart location updates with a new priority when the battery state changes
        if (Battery.isNormalBattery(context)) {
            // Re-registers only when the battery state and the throttle flag disagree: normal and
            // throttled switches to high accuracy, low and unthrottled switches to balanced;
            // otherwise the request stays as it is.
            if (isLocationThrottled) {
                locationProvider.removeLocationUpdates(this);
                startLocationGathering();
                isLocationThrottled = false;
            }
        } else if (!isLocationThrottled) {
            locationProvider.removeLocationUpdates(this);
            startLocationGathering();
            isLocationThrottled = true;
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        locationSettings.setTimerLocationTrackingState(true);
        startLocationGathering();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        locationSettings.setTimerLocationTrackingState(false);
        locationProvider.removeLocationUpdates(this);
    }

    @SuppressLint("MissingPermission")
    private void startLocationGathering() {
        // Set before every request, including the re-registrations made on battery changes.
        locationSettings.setIsANewLocationInstance(true);
        // Priority follows the battery state at call time; a null Looper makes the callbacks
        // arrive on the calling thread's looper.
        locationProvider.requestLocationUpdates(locationSettings.createTimersSettings(Battery.isNormalBattery(context) ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY), this, null);
    }
}
