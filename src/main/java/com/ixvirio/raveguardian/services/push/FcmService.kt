/*
 * Turns Firebase push traffic into local notifications by acting as the view of a PushPresenter.
 * Message data and refreshed tokens go to the presenter, and the presenter calls back through the
 * PushView methods to show inbox, chat or timer notifications, stop a location service, broadcast
 * a model or create a channel. onCreate must inject dependencies, fetch the NotificationManager
 * and attach the view before any callback can arrive. Each show method builds a task-stack
 * PendingIntent to its screen, builds the notification through buildNotification and posts it with
 * ID 0, so a newer push replaces the one on screen.
 */
package com.ixvirio.raveguardian.services.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.PermissionStateManager
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.activities.chat.ChatMessageActivity
import com.ixvirio.raveguardian.activities.inbox.InboxActivityNew
import com.ixvirio.raveguardian.activities.timer.TimerMapActivity
import com.ixvirio.raveguardian.constants.permission.PermissionNames
import com.ixvirio.raveguardian.di.component.DaggerActivityComponent
import com.ixvirio.raveguardian.domain.model.DeviceInfo
import com.ixvirio.raveguardian.domain.model.chat.category.ChatMessageModel
import com.ixvirio.raveguardian.domain.model.notification.NotificationModel
import com.ixvirio.raveguardian.presenters.push.PushPresenter
import com.ixvirio.raveguardian.services.LocationService
import com.ixvirio.raveguardian.viewmodels.NotificationViewModel
import com.ixvirio.raveguardian.views.push.PushView
import d.d.a.b_2
import javax.inject.Inject

class FcmService : FirebaseMessagingService(), PushView {
    @Inject lateinit var presenter: PushPresenter
    @Inject lateinit var permissionStateManager: PermissionStateManager
    /**
     * Set in onCreate; the ?. calls below post nothing while it is still null.
     */
    private var notificationManager: NotificationManager? = null

    private fun buildNotification(notificationViewModel: NotificationViewModel): NotificationCompat.Builder {
        // The priority only applies below API 26, where channel importance does not exist.
        // Auto-cancel dismisses the notification when it is tapped.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, notificationViewModel.notificationChannelId)
                .setSmallIcon(notificationViewModel.notificationIconId)
                .setContentTitle(notificationViewModel.notificationTitle)
                .setContentText(notificationViewModel.notificationDescription)
                .setColor(ContextCompat.getColor(this, notificationViewModel.notificationColorId))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
        // Each built notification is reported to the presenter, along with whether the device is
        // on API 26 or later, the first level with notification channels.
        presenter.onNotificationCreated(
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O,
            notificationViewModel
        )
        return builder
    }

    private fun createPendingIntent(intent: Intent): PendingIntent? {
        val builder: TaskStackBuilder = TaskStackBuilder.create(this)
        builder.addNextIntent(intent)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces an earlier matching pending intent, so
        // the newest extras are the ones delivered.
        return builder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    private fun injectDependencies() {
        DaggerActivityComponent.builder()
            .appComponent(GuardianApplication.getAppComponent())
            .build()
            .inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        injectDependencies()
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Attaching last means the presenter only reaches this view once injection and the
        // NotificationManager are ready.
        presenter.attachView(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        presenter.onDataReceived(remoteMessage.data)
    }

    override fun onNewToken(refreshedTokens: String) {
        super.onNewToken(refreshedTokens)
        GuardianApplication.setFcmToken(refreshedTokens)
        val osVersion: String = Build.VERSION.RELEASE
        // Location counts as granted only when the stored state string equals the GRANTED value.
        val isLocationGranted: Boolean = permissionStateManager.getPermissionState("location_permission") == PermissionNames.GRANTED.getValue()
        // Packs the token, a fixed platform name, the OS release, a fixed version string and the
        // location flag for the presenter.
        val deviceInfo =
            DeviceInfo(refreshedTokens, "android", osVersion, "3.1.0 300000031", isLocationGranted)
        presenter.onTokenRefreshed(deviceInfo)
    }

    override fun showInboxNotification(notificationViewModel: NotificationViewModel) {
        val intent: Intent = InboxActivityNew.newIntent(this)
        intent.putExtra("TITLE", getString(R.string.default_inbox_message_label))
        val pendingIntent: PendingIntent? = createPendingIntent(intent)
        val builder: NotificationCompat.Builder = buildNotification(notificationViewModel)
        builder.setContentIntent(pendingIntent)
        // Every notification this class posts shares ID 0, so each one replaces whatever push is
        // still shown.
        notificationManager?.notify(0, builder.build())
    }

    override fun showChatNotification(notificationViewModel: NotificationViewModel) {
        val intent: Intent = ChatMessageActivity.newIntent(this)
        intent.putExtra("category_model", ChatMessageModel("PUSH"))
        val pendingIntent: PendingIntent? = createPendingIntent(intent)
        val builder: NotificationCompat.Builder = buildNotification(notificationViewModel)
        builder.setContentIntent(pendingIntent)
        notificationManager?.notify(0, builder.build())
    }

    override fun showTimerNotification(notificationViewModel: NotificationViewModel) {
        val pendingIntent: PendingIntent? =
            createPendingIntent(TimerMapActivity.newIntent(this))
        val builder: NotificationCompat.Builder = buildNotification(notificationViewModel)
        builder.setContentIntent(pendingIntent)
        notificationManager?.notify(0, builder.build())
    }

    /**
     * Takes a subclass because LocationService is abstract. Stopping it runs its onDestroy, which
     * removes its notification and stops tracking.
     */
    override fun stopLocationService(locationService: Class<out LocationService>) {
        val serviceIntent: Intent = Intent(this, locationService)
        stopService(serviceIntent)
    }

    override fun broadcastNotification(notificationModel: NotificationModel) {
        b_2.a().h("notificationBroadcast", notificationModel)
    }

    override fun createNotificationChannel(chanelId: String, chanelName: String) {
        // High importance lets the notification appear as heads-up.
        val importance: Int = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(chanelId, "App", importance)
        channel.enableLights(true)
        channel.setLightColor(Color.BLUE)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        // The pattern alternates between waiting and vibrating, in milliseconds: start at once,
        // vibrate 250, pause 250, vibrate 250.
        channel.setVibrationPattern(longArrayOf(0, 250, 250, 250))
        notificationManager?.createNotificationChannel(channel)
    }
}
