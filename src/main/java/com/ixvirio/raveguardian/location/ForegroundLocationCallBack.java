/*
 * Location callback that uploads only the newest fix of each result as a coarse update tagged
 * dynamic, with the current battery level and the fix time, through LocationSharing. On Android
 * 6.0 and later it then stops ForegroundLocationService, so that service makes a single upload.
 */
package com.ixvirio.raveguardian.location;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.support.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.ixvirio.raveguardian.domain.Battery;
import com.ixvirio.raveguardian.model.LocationUpdate;

class ForegroundLocationCallBack extends LocationCallback {

    private Context context;

    private LocationSharing locationSharing;

    /**
     * The context is kept for reading the battery level and stopping the service.
     */
    ForegroundLocationCallBack(Context context, LocationSharing locationSharing) {
        this.context = context;
        this.locationSharing = locationSharing;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // Null results and results without a last location are ignored, neither uploading nor
        // stopping the service.
        if (locationResult == null) {
            return;
        }

        Location lastLocation = locationResult.getLastLocation();

        if (lastLocation == null) {
            return;
        }

        uploadLocationDataToServer(lastLocation);
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {
        super.onLocationAvailability(locationAvailability);
    }

    /**
     * Upload a {@link LocationUpdate} through {@link LocationSharing}
     * after data is created
     *
     * @param location The {@link Location} used for upload
     */
    private void uploadLocationDataToServer(@NonNull Location location) {
        LocationUpdate coarse = LocationUpdate.newCoarse(location, "dynamic");

        coarse.setBatteryLevel(Battery.getBatteryLevel(context));
        coarse.setTimeRequestedInMillis(location.getTime());

        locationSharing.sendSingleUpdateFuel(coarse);

        // Below API 23 the service is not stopped here, so it keeps receiving fixes and uploading
        // each one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ForegroundLocationService.stop(context);
        }
    }
}
