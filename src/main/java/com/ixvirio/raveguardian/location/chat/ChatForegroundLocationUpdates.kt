/*
 * Keeps at most one fused location registration for the chat stream, through a single shared
 * instance. getLocationUpdates registers a callback only when location permission is granted,
 * location is on and chat streaming is enabled; otherwise it removes any existing registration.
 * stopLocationUpdates removes the registration. Both methods read and update the locationCallback
 * field: non-null means a registration is active.
 */
package com.ixvirio.raveguardian.location.chat

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper

import com.altevan.helpers.isLocationDisabled
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.domain.Battery
import com.ixvirio.raveguardian.utils.Permissions

import timber.log.Timber

/**
 * The chat location stream while the app is in the foreground: the fused location client
 * delivers to [ChatForegroundLocationCallback]. In the background the chat location service
 * takes over.
 */
class ChatForegroundLocationUpdates private constructor() {

    companion object {
        private val instance = ChatForegroundLocationUpdates()

        @JvmStatic
        fun getInstance() = instance
    }

    private var locationCallback: ChatForegroundLocationCallback? = null

    @SuppressLint("MissingPermission")
    fun getLocationUpdates(context: Context?) {
        context ?: return
        val locationSettings = Injection.cases().provideLocationSettings()

        if (Permissions.isLocationDenied(context) || context.isLocationDisabled() || !locationSettings.isChatStreamingEnabled) {
            stopLocationUpdates(context)
            return
        }
        // Returns early so that a repeated call does not register a second callback while one is
        // active.
        if (locationCallback != null) return

        val callback = Injection.cases().provideChatForegroundLocationCallback()
        // Uses high accuracy only on a normal battery, and otherwise the balanced priority to save
        // power.
        val priority = if (Battery.isNormalBattery(context)) LocationRequest.PRIORITY_HIGH_ACCURACY
                       else LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

        LocationServices.getFusedLocationProviderClient(context)
                .requestLocationUpdates(locationSettings.createChatStreamLocationSettings(priority), callback, Looper.getMainLooper())
        // Stored after the request so that stopLocationUpdates can remove this same callback.
        locationCallback = callback
    }

    fun stopLocationUpdates(context: Context?) {
        context ?: return
        val callback = locationCallback ?: return
        try {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(callback)
        } catch (e: SecurityException) {
            Timber.e("Lost location permission. Could not remove updates. %s", e.localizedMessage)
        }
        // Cleared even when removal failed, so a later getLocationUpdates can register again.
        locationCallback = null
    }
}
