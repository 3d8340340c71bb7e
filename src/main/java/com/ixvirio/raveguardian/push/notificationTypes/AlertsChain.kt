/*
 * Posts a system notification for push messages flagged as guardian alerts and passes all other
 * messages to the next chain link. For an alert with a title and body, it builds the notification,
 * makes sure the app channel exists, attaches a tap intent that opens HomeActivity, and posts it
 * under the id inherited from Chain. It then sends a local broadcast so in-app listeners know the
 * notifications changed. A guardian alert whose aps or alert is null stops here, with no
 * notification and no forwarding.
 */
package com.ixvirio.raveguardian.push.notificationTypes

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.app.NotificationCompat
import android.support.v4.app.TaskStackBuilder
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.home.HomeActivity
import com.ixvirio.raveguardian.push.enableOpenFromNotification
import com.ixvirio.raveguardian.push.data.Notification
import com.ixvirio.raveguardian.utils.VersionCode

class AlertsChain(context: Context) : Chain(context) {

    /**
     * Must equal the id of the channel created in createNotificationChannel, because on Oreo and
     * later a notification is only shown on a channel that exists.
     */
    private val channelId = "com.ixvirio.raveguardian.App"

    override fun handle(notification: Notification) {

        if(notification.isGuardianAlert) {
            notification.aps?.alert?.let {

                val notification = createNotification(it.title, it.body)
                // The channel is created before notify is called in openNotification. Creating a
                // channel again with unchanged settings does nothing on the platform, so calling
                // this for every alert is harmless.
                createNotificationChannel()
                // id comes from Chain and is the same for every subclass, so this notification
                // replaces any earlier one the app posted with that id, including a timer
                // notification from RcvClosed.
                openNotification(notification, id)

                sendNotificationUpdate()
            }
        } else {
            checkNext(notification)
        }
    }

    private fun createNotification(title: String, body: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_small_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
    }

    private fun openNotification(notification: NotificationCompat.Builder, id: Int) {

        val resultNotification = TaskStackBuilder.create(context)

        val intent = Intent(context, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.enableOpenFromNotification()

        resultNotification.addNextIntent(intent)

        // Request code 0 with FLAG_CANCEL_CURRENT cancels a matching earlier PendingIntent and
        // creates a new one carrying this intent.
        notification.setContentIntent(resultNotification.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT))

        notificationManager?.notify(id, notification.build())
    }

    private fun sendNotificationUpdate() {
        // The broadcast carries no extras, so in-process receivers registered for this action only
        // learn that something changed.
        val intent = Intent("notifications_update")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @SuppressLint("NewApi")
    private fun createNotificationChannel() {
        VersionCode.OREO.after {

            val importance = NotificationManager.IMPORTANCE_HIGH
            val name = "App"
            val channel = NotificationChannel(channelId, name, importance)
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            channel.enableVibration(true)
            channel.setShowBadge(true)
            channel.vibrationPattern = longArrayOf(0, 250, 250, 250)

            notificationManager?.createNotificationChannel(channel)
        }
    }
}
