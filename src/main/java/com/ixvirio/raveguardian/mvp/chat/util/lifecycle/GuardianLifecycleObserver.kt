/*
 * Ties app visibility to location tracking by reacting to lifecycle callbacks. On start it records
 * the app as active in ChatSharedPreferences, moves chat location to foreground updates and stops
 * the emergency location service. On stop and on destroy it records the app as inactive, hands
 * chat location to the background service where the version check allows, and starts the emergency
 * service only if emergency tracking is enabled. Each callback runs the same three steps in the
 * same order. Other code can read the stored visibility flag through isAppActive.
 */
package com.ixvirio.raveguardian.mvp.chat.util.lifecycle

import android.app.Application
import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import com.ixvirio.raveguardian.location.EmergencyForegroundLocationService
import com.ixvirio.raveguardian.location.LocationSettings
import com.ixvirio.raveguardian.location.chat.ChatForegroundLocationUpdates
import com.ixvirio.raveguardian.mvp.chat.util.location.ChatLocationService
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import com.ixvirio.raveguardian.utils.VersionCode
import com.ixvirio.raveguardian.utils.Versions

class GuardianLifecycleObserver(private val application: Application,
                                private val locationSettings: LocationSettings) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        setAppState(true)
        manageChatLocationServiceState(true)
        manageEmergencyLocationService(false)
    }

    override fun onStop(owner: LifecycleOwner) {
        setAppState(false)
        manageChatLocationServiceState(false)
        // onDestroy repeats these steps, so if both callbacks fire, the services get a second stop
        // or start call.
        manageEmergencyLocationService(shouldStart())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        setAppState(false)
        manageChatLocationServiceState(false)
        manageEmergencyLocationService(shouldStart())
    }

    private fun setAppState(isEnabled: Boolean) {
        ChatSharedPreferences.write(KEY_APP_IS_ACTIVE, isEnabled)
    }

    /**
     * If chat streaming is disabled, both mechanisms are stopped. If
     * Versions.isGreaterThan(VersionCode.OREO) holds, foreground updates run while the app is
     * visible and ChatLocationService runs while it is not. Otherwise foreground updates are
     * requested in both states and never stopped here.
     */
    private fun manageChatLocationServiceState(isActive: Boolean) {
        if(locationSettings.isChatStreamingEnabled()) {
            if (Versions.isGreaterThan(VersionCode.OREO)) {
                if (isActive) {
                    // The service is stopped before foreground updates begin, and foreground
                    // updates are stopped before the service starts, so the two are not left
                    // running together.
                    ChatLocationService.stop(application)
                    ChatForegroundLocationUpdates.getInstance().getLocationUpdates(application)
                } else {
                    ChatForegroundLocationUpdates.getInstance().stopLocationUpdates(application)
                    ChatLocationService.start(application)
                }
            } else {
                ChatForegroundLocationUpdates.getInstance().getLocationUpdates(application)
            }
        } else {
            ChatLocationService.stop(application)
            ChatForegroundLocationUpdates.getInstance().stopLocationUpdates(application)
        }
    }

    private fun manageEmergencyLocationService(shouldStart: Boolean) {
        if(shouldStart) {
            EmergencyForegroundLocationService.start(application)
        } else {
            EmergencyForegroundLocationService.stop(application)
        }
    }

    /**
     * Read on each stop or destroy, so a setting changed while the app was visible takes effect
     * when the app is next hidden.
     */
    private fun shouldStart(): Boolean = locationSettings.isEmergencyLocationTrackingEnabled()

    companion object {
        @JvmStatic
        fun isAppActive(): Boolean {
            return ChatSharedPreferences.read(KEY_APP_IS_ACTIVE, false)
        }

        const val KEY_APP_IS_ACTIVE = "app_visible"
    }
}
