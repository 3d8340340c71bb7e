/*
 * Kotlin extension helpers used around push notifications. They register and unregister an
 * in-process receiver for NOTIFICATIONS_UPDATE broadcasts and open the system's per-app
 * notification settings. They also set, read and clear a boolean extra marking an Intent as opened
 * from a notification, and report whether notifications are enabled.
 */
@file:JvmName("Notifications")

package com.ixvirio.raveguardian.push

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.LocalBroadcastManager

const val NOTIFICATIONS_UPDATE = "notifications_update"
private const val OPEN_FROM_NOTIFICATION = "EXTRA_FROM_NOTIFICATION"

/**
 * LocalBroadcastManager delivers only within this process, and only intents whose action is
 * NOTIFICATIONS_UPDATE. Each register call should be paired with unregister on the same receiver.
 */
fun Context.register(notificationReceiver: BroadcastReceiver) = LocalBroadcastManager.getInstance(this)
        .registerReceiver(notificationReceiver, IntentFilter(NOTIFICATIONS_UPDATE))

fun Context.unregister(notificationReceiver: BroadcastReceiver) = LocalBroadcastManager.getInstance(this)
        .unregisterReceiver(notificationReceiver)

fun Activity.openNotificationSettings(requestCode: Int) {
    val intent = Intent()
    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
    // Both the legacy app_package/app_uid extras and the platform APP_PACKAGE extra are set,
    // because different Android releases read different keys.
    intent.putExtra("app_package", packageName)
    intent.putExtra("app_uid", applicationInfo.uid)
    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
    // The result comes back through onActivityResult carrying requestCode.
    startActivityForResult(intent, requestCode)
}

fun Intent.isOpenFromNotification() = getBooleanExtra(OPEN_FROM_NOTIFICATION, false)

fun Intent.enableOpenFromNotification() {
    putExtra(OPEN_FROM_NOTIFICATION, true)
}

/**
 * After this call, isOpenFromNotification on the same intent returns false.
 */
fun Intent.disableOpenFromNotification() {
    removeExtra(OPEN_FROM_NOTIFICATION)
}

fun Context?.areNotificationsEanbled(): Boolean {
    // A null context counts as notifications being disabled.
    if (this == null) {
        return false
    }
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

fun Context?.areNotificationsDisabled() = !areNotificationsEanbled()
