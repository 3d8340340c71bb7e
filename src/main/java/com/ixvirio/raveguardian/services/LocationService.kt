/*
 * Runs location tracking as a started and bound service that posts its own notification. onCreate
 * injects the LocationTracker, sets up a silent channel and hands a prepared builder to the
 * subclass through showForegroundNotification. onStartCommand reads LocationRequestSettings from
 * the "locationSettings" extra and starts tracking only when fine location permission is granted.
 * onDestroy removes the notification and stops tracking, and both later steps depend on the
 * injection done in onCreate.
 */
package com.ixvirio.raveguardian.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.ixvirio.raveguardian.GuardianApplication
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.di.component.DaggerDashboardComponent
import com.ixvirio.raveguardian.location.LocationTracker
import com.ixvirio.raveguardian.viewmodels.LocationRequestSettings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
abstract class LocationService : Service() {
    /**
     * Filled by injectDependencies in onCreate; as a lateinit it throws if onStartCommand or
     * onDestroy read it before that.
     */
    @Inject lateinit var locationManager: LocationTracker
    /**
     * Subclasses post the notification; onCreate calls this with 1338 as the ID and a builder that
     * already carries channel, title, text, icon and color.
     */
    abstract fun showForegroundNotification(baseNotificationId: Int, builder: NotificationCompat.Builder)

    /**
     * LocationBinder adds nothing to Binder, so a bound client gets a handle but no method to
     * reach the service through it.
     */
    private val binder: IBinder = LocationBinder()

    private fun injectDependencies() {
        DaggerDashboardComponent.builder()
                .appComponent(GuardianApplication.getAppComponent())
                .build()
                .inject(this)
    }

    protected fun createPendingIntent(intent: Intent): PendingIntent? {
        val builder: TaskStackBuilder = TaskStackBuilder.create(this)
        builder.addNextIntent(intent)
        // With FLAG_CANCEL_CURRENT, an existing PendingIntent with request code 1 and a matching
        // intent is cancelled and replaced, so the new intent's extras take effect.
        return builder.getPendingIntent(1, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        injectDependencies()
        val notificationChannelId = "com.ixvirio.raveguardian.message.location"
        var notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // NotificationChannel exists only from API 26; below that, the builder's priority decides
        // how the notification shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel: NotificationChannel = NotificationChannel(notificationChannelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_NONE)
            notificationChannel.enableLights(false)
            notificationChannel.enableVibration(false)
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val builder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, notificationChannelId)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(getString(R.string.background_location_update))
                        .setPriority(NotificationCompat.PRIORITY_MIN)
                        .setSmallIcon(R.drawable.ic_small_notification)
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setChannelId(notificationChannelId)
        showForegroundNotification(1338, builder)
    }

    override fun onDestroy() {
        stopForeground(true)
        locationManager.stopTracking()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // A START_STICKY restart redelivers a null intent, so a restart returns here and
            // tracking stays off until a start with settings arrives.
            if (intent?.extras?.get("locationSettings") == null) return Service.START_STICKY
            val permissionCheck: Int = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                stopSelf()
                return Service.START_STICKY
            }
            if (intent != null) {
                // The cast throws if the extra is not a LocationRequestSettings; the catch below
                // then stops the service.
                locationManager.startTracking(intent.extras?.get("locationSettings") as LocationRequestSettings)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            stopSelf()
        }
        return Service.START_STICKY
    }

    inner class LocationBinder : Binder()
}
