package com.ixvirio.raveguardian.location;

import android.support.annotation.NonNull;

import com.ixvirio.raveguardian.api.ApiService;
import com.ixvirio.raveguardian.model.LocationUpdate;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * Uploads the user's locations to the server.
 * <p>
 * Dynamic updates (the background and home location stream) are sent only when the user moved
 * or the last one got old; panic, chat and timer updates are all sent; single updates (silent
 * push requests, alarm fixes) are sent as they come.
 */
public class LocationSharing {

    private static final int DYNAMIC_UPDATE_MINUTES = 5;
    private static final int DYNAMIC_UPDATE_METERS = LocationSettings.BG_MOVEMENT_THRESHOLD / 6;
    private static final long NOT_DYNAMIC_WAIT_SECONDS = 10;

    private static final BehaviorSubject<LocationUpdate> notDynamicUpdates = BehaviorSubject.create();

    /**
     * The last panic, chat or timer location sent; waits a little for one, then fails with a
     * {@link java.util.concurrent.TimeoutException}.
     */
    public static final Single<LocationUpdate> lastNotDynamicUpdate = notDynamicUpdates
            .firstOrError()
            .timeout(NOT_DYNAMIC_WAIT_SECONDS, TimeUnit.SECONDS);

    private static LocationUpdate lastDynamicUpdate;

    private final ApiService apiService;
    private final LocationSettings locationSettings;
    private final LocationWithAlarm locationWithAlarm;

    public LocationSharing(ApiService apiService, LocationSettings locationSettings, LocationWithAlarm locationWithAlarm) {
        this.apiService = apiService;
        this.locationSettings = locationSettings;
        this.locationWithAlarm = locationWithAlarm;
    }

    public void sendDynamicUpdateFuel(@NonNull LocationUpdate update) {
        if (update.isEmpty()) {
            return;
        }

        LocationUpdate last = lastDynamicUpdate;
        if (last == null
                || update.isNewerThan(last, DYNAMIC_UPDATE_MINUTES)
                || (update.hasDistanceGreaterThan(last, DYNAMIC_UPDATE_METERS)
                && !update.hasAccuracyGreaterThan(last, update, DYNAMIC_UPDATE_METERS))) {
            lastDynamicUpdate = new LocationUpdate(update);
            send(update);
        }

        keepAlive();
    }

    public void sendNonDynamicUpdateFuel(@NonNull LocationUpdate update) {
        if (update.isEmpty()) {
            return;
        }

        send(update);
        notDynamicUpdates.onNext(new LocationUpdate(update));
    }

    public void sendSingleUpdateFuel(@NonNull LocationUpdate update) {
        if (update.isEmpty()) {
            return;
        }

        lastDynamicUpdate = new LocationUpdate(update);
        send(update);

        // The silent push asked for one location: it is answered now
        if (locationSettings.isSilentPushLocationRequest()) {
            locationSettings.setIsSilentPushLocationRequest(false);
        }

        keepAlive();
    }

    private void send(LocationUpdate update) {
        apiService.sendLocationUpdate(update)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> Timber.i("Location sent: %s", update),
                        e -> Timber.w("Location not sent (%s): %s", update.getPurpose(), e.getLocalizedMessage()));
    }

    private void keepAlive() {
        if (locationSettings.isLocationTrackingEnabled()) {
            locationWithAlarm.set();
        } else {
            locationWithAlarm.cancel();
        }
    }
}
