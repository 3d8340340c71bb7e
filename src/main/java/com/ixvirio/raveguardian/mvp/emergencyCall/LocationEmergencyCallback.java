/*
 * Receives location batches from the fused location client. While the user is logged in and
 * emergency tracking stays enabled, it turns the newest fix into a panic-purpose update, adds the
 * battery level and the fix time, and hands it to the location sharing. Otherwise it shuts the
 * emergency updates down, through the states object when one was set, or else by stopping the
 * emergency foreground service.
 */
package com.ixvirio.raveguardian.mvp.emergencyCall;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.ixvirio.raveguardian.data.UserSession;
import com.ixvirio.raveguardian.domain.Battery;
import com.ixvirio.raveguardian.location.EmergencyForegroundLocationService;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.location.LocationSharing;
import com.ixvirio.raveguardian.model.LocationUpdate;
import com.ixvirio.raveguardian.mvp.home.locationUpdatesStates.LocationUpdateStates;

/**
 * Uploads the locations of an emergency call (purpose "panic") while the user shares them, and
 * stops the emergency updates once sharing ended or the user logged out.
 */
public class LocationEmergencyCallback extends LocationCallback {

    private final Context context;
    private final LocationSharing locationSharing;
    private final LocationSettings locationSettings;
    private final UserSession userSession;

    @Nullable
    private LocationUpdateStates locationUpdateStates;

    public LocationEmergencyCallback(Context context, LocationSharing locationSharing,
                                     LocationSettings locationSettings, UserSession userSession) {
        // The application context is kept, so the callback holds no activity or service context;
        // it is used for the battery level and for stopping the service.
        this.context = context.getApplicationContext();
        this.locationSharing = locationSharing;
        this.locationSettings = locationSettings;
        this.userSession = userSession;
    }

    /**
     * May be null, in which case stopping falls back to the emergency foreground service.
     */
    public void setLocationUpdateStates(@Nullable LocationUpdateStates locationUpdateStates) {
        this.locationUpdateStates = locationUpdateStates;
    }

    @Override
    public void onLocationResult(@NonNull LocationResult locationResult) {
        super.onLocationResult(locationResult);

        // Checked on every batch, so after a logout or after tracking is turned off the next
        // result stops the updates instead of sending one more location.
        if (!userSession.isLoggedIn() || !locationSettings.isEmergencyLocationTrackingEnabled()) {
            stopEmergencyUpdates();
            return;
        }

        Location lastLocation = locationResult.getLastLocation();
        if (lastLocation == null) {
            return;
        }

        LocationUpdate fine = LocationUpdate.newFine(lastLocation, LocationUpdate.Purpose.PANIC);
        // An empty update built from the fix is dropped rather than sent.
        if (fine.isEmpty()) {
            return;
        }

        fine.setBatteryLevel(Battery.getBatteryLevel(context));
        // The time of the fix, not the time of sending, is recorded as the requested time.
        fine.setTimeRequestedInMillis(lastLocation.getTime());
        locationSharing.sendNonDynamicUpdateFuel(fine);
    }

    private void stopEmergencyUpdates() {
        if (locationUpdateStates != null) {
            locationUpdateStates.stopEmergencyUpdates();
        } else {
            EmergencyForegroundLocationService.stop(context);
        }
    }
}
