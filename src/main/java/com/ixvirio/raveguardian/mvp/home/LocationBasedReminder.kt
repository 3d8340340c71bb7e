/*
 * On every resume, decides whether to invite the user to enable location-based messaging, using a
 * counter kept in ChatSharedPreferences. The dialog is a candidate only when tracking is off but
 * location permission is granted. Any other combination resets the counter to 1. The dialog is
 * tagged with the key that HomeNotificationReceiver routes to onLocationBasedMessaging.
 */
package com.ixvirio.raveguardian.mvp.home

import android.app.Activity
import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.location.LocationSettings
import com.ixvirio.raveguardian.mvp.chat.util.dialogs.ChatDialogs
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import com.ixvirio.raveguardian.utils.Permissions

class LocationBasedReminder(val activity: Activity,
                            val locationSettings: LocationSettings) :
        DefaultLifecycleObserver {

    companion object {
        /**
         * This is the threshold the stored counter must reach. Because resets write 1, the dialog
         * appears on every fourth qualifying resume.
         */
        private const val SHARE_LOCATION_REQUEST_COUNTER = 4
    }

    override fun onResume(owner: LifecycleOwner) {
        if (shouldShowLocationBasedMessageReminder()) {
            ChatDialogs.createPushDialogForActiveApp(activity,
                    "ALLOW_LOCATION_BASED_MESSAGING",
                    activity.getString(R.string.location_aware_alerts_header),
                    activity.getString(R.string.location_aware_alerts_body),
                    activity.getString(R.string.action_sounds_good),
                    activity.getString(R.string.action_no_thanks),
                    null)
        }
    }

    /**
     * If user don't have the location settings turned on then remind them every 4th time.
     * */
    private fun shouldShowLocationBasedMessageReminder(): Boolean {
        val isLocationTrackingEnabled = locationSettings.isLocationTrackingEnabled()

        return if (!isLocationTrackingEnabled && Permissions.isLocationGranted(activity)) {

            // The default of 1 makes a first run count as the first qualifying resume.
            val requestLocationPermissionCounter =
                    ChatSharedPreferences.read("share_location_request",
                            1)

            // Trace starting from 1: reads of 1, 2 and 3 store 2, 3 and 4 and return false. The
            // read of 4 writes 1 back and returns true.
            return if (requestLocationPermissionCounter >= SHARE_LOCATION_REQUEST_COUNTER) {
                ChatSharedPreferences.write("share_location_request",
                        1)
                true
            } else {
                ChatSharedPreferences.write("share_location_request",
                        requestLocationPermissionCounter + 1)
                false
            }
        } else {
            // Either tracking is already on or permission is missing, so the count starts over
            // once conditions change.
            ChatSharedPreferences.write("share_location_request",
                    1)
            false
        }
    }
}
