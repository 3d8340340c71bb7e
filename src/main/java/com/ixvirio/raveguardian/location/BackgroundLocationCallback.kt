/*
 * Turns each fused-location fix into location updates for every sharing mode currently switched on
 * in LocationSettings (dynamic or silent push, panic, timer, chat) and hands them to
 * LocationSharing. The background receivers forward their broadcasts to this callback. After
 * sending, it stops background updates when no mode still needs them and the battery is low and
 * not charging.
 */
package com.ixvirio.raveguardian.location

import android.content.Context
import android.content.Intent
import android.location.Location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.hwangjr.rxbus.RxBus
import com.ixvirio.raveguardian.domain.Battery
import com.ixvirio.raveguardian.model.LocationUpdate
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData

class BackgroundLocationCallback(private val context: Context, private val locationSharing: LocationSharing, private val locationSettings: LocationSettings) : LocationCallback() {

    companion object {
        const val LOCATION_PROVIDER = "location_provider"
        const val LOCATION_AVAILABLE = "LOCATION_PROVIDER_AVAILABILITY"
        /**
         * Both receivers put LOCATION_AVAILABLE on their PendingIntents, so this is how an
         * incoming broadcast is recognised.
         */
        fun isActionProcessUpdates(intent: Intent) = LOCATION_AVAILABLE == intent.action
    }

    /**
     * Re-evaluated on each read, so the two uses below can disagree if timer state changes in
     * between.
     */
    private val isServiceInUseByTimer
        get() = locationSettings.isTimerLocationTrackingEnabled && TimerStoredData.isExpiredFor30Mins()

    override fun onLocationResult(locations: LocationResult) {
        super.onLocationResult(locations)
        // A result without a last location sends nothing and skips the battery check.
        val location = locations?.lastLocation ?: return

        val batteryLevel = Battery.getBatteryLevel(context)

        // The modes are not exclusive: one fix can yield up to four updates, all sharing this one
        // battery reading.
        if (locationSettings.isLocationTrackingEnabled||locationSettings.isSilentPushLocationRequest) createLocationUpdate("dynamic", location, batteryLevel)
        if (locationSettings.isEmergencyLocationTrackingEnabled) createLocationUpdate("panic", location, batteryLevel)
        if (isServiceInUseByTimer) {
            createLocationUpdate("timer", location, batteryLevel)
            // Timer mode also publishes the raw fix on RxBus under this tag.
            RxBus.get().post("EVENT_TIMER_LOCATION", location)
        }
        if (locationSettings.isChatStreamingEnabled) createLocationUpdate("chat", location, batteryLevel)

        // Panic keeps updates alive only while an emergency call is active. Example: panic
        // enabled, no call, low battery, not charging, so the panic update is still sent for this
        // fix, then updates stop.
        val isServiceActive = isServiceInUseByTimer||locationSettings.isChatStreamingEnabled|| (locationSettings.isEmergencyLocationTrackingEnabled && LocationSettings.isEmergencyCallActive())

        if (!isServiceActive && Battery.isLowBattery(context) && !Battery.isCharging(context)) {
            BackgroundLocationUpdates.stop(context)
        }
    }

    private fun createLocationUpdate(locationType: String, location: Location, batteryLevel: Double) {
        val update = LocationUpdate.newCoarse(location, locationType)
            .also {
                it.setBatteryLevel(batteryLevel)
                // The request time is taken from the fix's own timestamp, not the send time.
                it.timeRequestedInMillis = location.time
            }

        // For a silent-push request, silent updates are stopped first and a single update is sent
        // instead of a dynamic one.
        if(locationType == "dynamic") {
            if(!locationSettings.isSilentPushLocationRequest)
                locationSharing.sendDynamicUpdateFuel(update)
            else {
                BackgroundLocationUpdateSilent.stop(context)
                locationSharing.sendSingleUpdateFuel(update)
            }
        } else {
            // Panic, timer and chat all go through the same non-dynamic send.
            locationSharing.sendNonDynamicUpdateFuel(update)
        }

    }
}
