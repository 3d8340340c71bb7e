/*
 * Handles push messages saying a timer was closed, and only for logged-in users. It posts a timer
 * notification, stores the message text in TimerConfigStorage, and broadcasts the text locally to
 * either the official-only or the official-and-social receivers. Screens subscribe through the
 * companion's register functions and read the text with getText. Messages of other types go to the
 * next link, but while the user is logged out nothing is forwarded at all. The notification uses
 * its own Timer channel and a PendingIntent request code different from AlertsChain's, but the
 * same notification id.
 */
package com.ixvirio.raveguardian.push.notificationTypes

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.support.v4.app.NotificationCompat
import com.altevan.helpers.color
import com.altevan.helpers.localBroadcastManager
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.UserSession
import com.ixvirio.raveguardian.data.timer.TimerConfigStorage
import com.ixvirio.raveguardian.domain.timer.TimerConfig
import com.ixvirio.raveguardian.mvp.home.HomeActivity
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData
import com.ixvirio.raveguardian.push.data.Notification
import com.ixvirio.raveguardian.utils.StringUtils
import com.ixvirio.raveguardian.utils.VersionCode

class RcvClosed(context: Context) : Chain(context) {

    private val userSession: UserSession = UserSession(context)

    companion object {

        const val OFFICIAL_ONLY_ACTION = "com.ixvirio.raveguardian_OFFICIAL_ONLY_ACTION"
        const val OFFICIAL_AND_SOCIAL_ACTION = "com.ixvirio.raveguardian_OFFICIAL_AND_SOCIAL_ACTION"
        private const val TEXT_KEY = "TEXT_KEY"

        @JvmStatic
        fun registerOfficialOnly(context: Context, receiver: BroadcastReceiver) {
            context.localBroadcastManager().registerReceiver(receiver, IntentFilter(OFFICIAL_ONLY_ACTION))
        }

        @JvmStatic
        fun registerOfficialAndSocial(context: Context, receiver: BroadcastReceiver) {
            context.localBroadcastManager().registerReceiver(receiver, IntentFilter(OFFICIAL_AND_SOCIAL_ACTION))
        }

        @JvmStatic
        fun unregister(context: Context, receiver: BroadcastReceiver) {
            // LocalBroadcastManager removes every filter registered for this receiver, whichever
            // register function added it.
            context.localBroadcastManager().unregisterReceiver(receiver)
        }

        @JvmStatic
        fun getText(intent: Intent): String {
            // Expects an intent sent by broadcastOfficialOnly or broadcastOfficialAndSocial, both
            // of which set TEXT_KEY.
            return intent.getStringExtra(TEXT_KEY)
        }

    }

    override fun handle(notification: Notification) {
        if(!userSession.isLoggedIn) return

        if(notification.isTimerClosedByRcv) {
            handle()
        } else {
            checkNext(notification)
        }
    }

    private fun handle() {
        // Deactivated, archived or default timers get no notification, no storage update and no
        // broadcast.
        if(shouldDoNothing()) return

        val timerStorage = TimerConfigStorage(context)
        val dynamicStageConfigs = timerStorage.getTimer()

        // Despite its name, handleOfficialOnly runs for every timer type and posts the
        // notification as a side effect. The notification is therefore already shown if the
        // empty-text check below returns early.
        val text = handleOfficialOnly(dynamicStageConfigs)
        if(text.isEmpty()) return

        timerStorage.setRcvClosed(text)

        // Anything that is not clearly official-only goes to the official-and-social receivers
        when {
            // Branches are checked in order and the first match wins. For example, an
            // official-and-social timer with both official and social selected fails the third
            // branch and reaches else. So does an official-or-social timer without official
            // selected.
            dynamicStageConfigs.isOfficialOnly -> broadcastOfficialOnly(text)
            dynamicStageConfigs.isOfficialOrSocial && timerStorage.isOfficialSelected() -> broadcastOfficialOnly(text)
            dynamicStageConfigs.isOfficialAndSocial && timerStorage.isOfficialSelected() && !timerStorage.isSocialSelected() ->
                broadcastOfficialOnly(text)
            else -> broadcastOfficialAndSocial(text)
        }
    }

    private fun handleOfficialOnly(timerStorage: TimerConfig): String {
        var name = timerStorage.lastOfficialGuardian.name
        lateinit var text: String

        // A null or blank guardian name switches to the alternate message, which takes no name
        // argument.
        if(StringUtils.isNullOrBlank(name))
            text = context.resources.getString(R.string.timer_no_guardians_msg_official_not_monitoring_alternate)
        else text = context.resources.getString(R.string.timer_no_guardians_msg_official_not_monitoring, name)

        val title = context.getString(R.string.app_name)
        val notification = createNotification(title, text)
        createNotificationChannel()

        openOnClick(notification)
        notificationManager?.notify(id, notification.build())
        return text
    }

    private fun openOnClick(notification: NotificationCompat.Builder) {
        val stackBuilder = android.support.v4.app.TaskStackBuilder.create(context)

        // addNextIntentWithParentStack also adds HomeActivity's declared parent activities, so
        // Back from the opened screen follows that stack.
        stackBuilder.addNextIntentWithParentStack(HomeActivity.getStartIntent(context))

        // Request code 1 keeps this PendingIntent apart from AlertsChain's code 0.
        // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent with the same code.
        notification.setContentIntent(stackBuilder.getPendingIntent(1, PendingIntent.FLAG_CANCEL_CURRENT))
    }

    private fun broadcastOfficialOnly(text: String) {
        val intent = Intent(OFFICIAL_ONLY_ACTION)
        intent.putExtra(TEXT_KEY, text)
        context.localBroadcastManager().sendBroadcast(intent)
    }

    private fun broadcastOfficialAndSocial(text: String) {
        val intent = Intent(OFFICIAL_AND_SOCIAL_ACTION)
        intent.putExtra(TEXT_KEY, text)
        context.localBroadcastManager().sendBroadcast(intent)
    }

    @SuppressLint("InlinedApi")
    private fun createNotificationChannel() {
        VersionCode.OREO.after {

            val importance = NotificationManager.IMPORTANCE_HIGH
            // Must match the channel id in createNotification, or on Oreo and later the timer
            // notification has no channel to appear on.
            val channelId = "com.ixvirio.raveguardian.Timer"
            val channel = NotificationChannel(channelId, context.resources.getString(R.string.timer_channel_name), importance)
            channel.enableLights(true)
            channel.lightColor = Color.BLUE
            channel.enableVibration(true)
            channel.setShowBadge(true)
            // The pattern alternates off and on durations in milliseconds: no delay, vibrate 250,
            // pause 250, vibrate 250.
            channel.vibrationPattern = longArrayOf(0, 250, 250, 250)

            notificationManager?.createNotificationChannel(channel)
        }
    }

    private fun createNotification(title: String, body: String): NotificationCompat.Builder {
        val channelId = "com.ixvirio.raveguardian.Timer"
        return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_small_notification)
                .setContentTitle(title)
                .setContentText(body)
                .setColor(context.color(R.color.colorPrimary))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
    }

    private fun shouldDoNothing() = TimerStoredData.isDeactivated() ||
            TimerStoredData.isArchived() || TimerStoredData.isDefault()
}
