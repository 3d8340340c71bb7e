package com.ixvirio.raveguardian.mvp.emergencyCall;

import android.content.Context;
import android.support.annotation.NonNull;

import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.utils.Permissions;

/**
 * Decides whether the location can be shared for an emergency call.
 */
public class EmergencyCaller {

    private final LocationSettings locationSettings;

    public EmergencyCaller(LocationSettings locationSettings) {
        this.locationSettings = locationSettings;
    }

    /**
     * @return true when the user agreed to share the location with the call and the device can
     * give one
     */
    public boolean canStartCall(@NonNull Context context) {
        return locationSettings.isEmergencyLocationTrackingEnabled()
                && !Permissions.isLocationDenied(context)
                && !Locations.isLocationDisabled(context);
    }
}
