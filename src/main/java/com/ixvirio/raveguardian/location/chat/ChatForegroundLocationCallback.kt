/*
 * Takes the latest fix from each location result and, only while chat streaming is enabled, turns
 * it into a fine update tagged "chat". It adds the battery level and the fix's own time, then
 * passes it to LocationSharing as a non-dynamic update.
 */
package com.ixvirio.raveguardian.location.chat

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.domain.Battery
import com.ixvirio.raveguardian.location.LocationSettings
import com.ixvirio.raveguardian.location.LocationSharing
import com.ixvirio.raveguardian.model.LocationUpdate

class ChatForegroundLocationCallback(private val locationSharing: LocationSharing, private val locationSettings: LocationSettings) : LocationCallback() {
    override fun onLocationResult(locations: LocationResult) {
        super.onLocationResult(locations)
        locations?.apply {
            // A result with no last location ends the callback without sending anything.
            val locationRequested = lastLocation ?: return
            if (locationSettings.isChatStreamingEnabled()) {
                val fuel = LocationUpdate.newFine(locationRequested, "chat")
                // Empty updates are dropped.
                if (!fuel.isEmpty()) {
                    // Battery level is attached only when the application instance exists;
                    // otherwise the update is sent without it.
                    GuardianApplication.instance?.let {
                        fuel.setBatteryLevel(Battery.getBatteryLevel(it))
                    }
                    fuel.timeRequestedInMillis = locationRequested.time
                    locationSharing.sendNonDynamicUpdateFuel(fuel)
                }
            }
        }
    }
}
