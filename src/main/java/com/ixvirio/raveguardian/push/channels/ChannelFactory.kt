/*
 * Creates a notification channel with the given id, named after the app, with no lights or
 * vibration and private lockscreen visibility.
 */
package com.ixvirio.raveguardian.push.channels

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.utils.VersionCode

@SuppressLint("NewApi")
fun Context.createChannel(channelId: String) {
    // NotificationChannel needs API 26, which is why NewApi is suppressed above for code inside
    // this block.
    VersionCode.OREO.after {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        val channel = NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_NONE)
        channel.apply {
            enableLights(false)
            enableVibration(false)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
        // If the manager lookup returns null, no channel is created. Repeating the call with an
        // existing id does not create a duplicate channel.
        notificationManager?.createNotificationChannel(channel)
    }
}
