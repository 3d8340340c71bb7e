/*
 * Records in shared preferences whether the observed lifecycle is on screen: onStart and onResume
 * write true, while onPause and onStop write false. On start and pause it also moves location
 * updates between the foreground client and ChatLocationService. That move happens only while the
 * location banner flag is set, and depends on the OS version check.
 */
package com.ixvirio.raveguardian.mvp.chat

import android.app.Application
import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner

import com.ixvirio.raveguardian.location.chat.ChatForegroundLocationUpdates
import com.ixvirio.raveguardian.mvp.chat.util.location.ChatLocationService
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import com.ixvirio.raveguardian.utils.VersionCode
import com.ixvirio.raveguardian.utils.Versions

class ChatLifecycleObserver(
    private val application: Application
) : DefaultLifecycleObserver {

    /**
     * Static, so other code can check or change visibility without an observer instance. All three
     * share the one preference key.
     */
    companion object {
        private const val KEY = "chat_visible"
        @JvmStatic
        fun isVisible() = ChatSharedPreferences.read(KEY, false)
        @JvmStatic
        fun hide() = ChatSharedPreferences.write(KEY, false)
        @JvmStatic
        fun show() = ChatSharedPreferences.write(KEY, true)
    }

    override fun onStart(owner: LifecycleOwner) {
        show()
        // Start re-acquires foreground updates; resume only flags visibility.
        manageChatLocationServiceState(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        hide()
    }

    override fun onResume(owner: LifecycleOwner) {
        show()
    }

    override fun onPause(owner: LifecycleOwner) {
        hide()
        // The handoff to the service happens on pause, not on stop.
        manageChatLocationServiceState(false)
    }

    private fun manageChatLocationServiceState(activityVisible: Boolean) {
        // Banner flag off: the service and foreground updates are both stopped, whatever the
        // visibility.
        if (ChatSharedPreferences.read(ChatConstants.KEY_IS_LOCATION_BANNER_VISIBLE, false)) {
            // Example with the flag on and the version check true: onPause stops the foreground
            // client and starts the service. onStart then stops the service and restarts the
            // client.
            if (Versions.isGreaterThan(VersionCode.OREO)) {
                if (activityVisible) {
                    ChatLocationService.stop(application)
                    ChatForegroundLocationUpdates.getInstance().getLocationUpdates(application)
                } else {
                    // In the background, location updates move from the foreground client to the service
                    ChatForegroundLocationUpdates.getInstance().stopLocationUpdates(application)
                    ChatLocationService.start(application)
                }
            } else {
                // When the version check is false, foreground updates are requested in both cases
                // and the service is never started.
                ChatForegroundLocationUpdates.getInstance().getLocationUpdates(application)
            }
        } else {
            ChatLocationService.stop(application)
            ChatForegroundLocationUpdates.getInstance().stopLocationUpdates(application)
        }
    }

}

/**
 * Holds the same string as the companion's KEY.
 */
private const val KEY_CHAT_ACTIVITY_VISIBLE = "chat_visible"
