/*
 * Receives Firebase Cloud Messaging callbacks. onCreate initialises prefs and logging, then builds
 * a fixed chain of notification handlers. Each incoming message's data map is turned into a
 * Notification with Gson and given to the head of that chain. Refreshed tokens are passed to the
 * device-values use case.
 */
package com.ixvirio.raveguardian.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.push.data.Notification
import com.ixvirio.raveguardian.push.notificationTypes.AlertsChain
import com.ixvirio.raveguardian.push.notificationTypes.Chain
import com.ixvirio.raveguardian.push.notificationTypes.ChatChain
import com.ixvirio.raveguardian.push.notificationTypes.LocationChain
import com.ixvirio.raveguardian.push.notificationTypes.RcvClosed
import com.ixvirio.raveguardian.push.notificationTypes.TimerChain
import com.ixvirio.raveguardian.utils.AppInitHelper
import com.ixvirio.raveguardian.utils.Logs

class PushFcmService : FirebaseMessagingService() {

    /**
     * Assigned only in onCreate, so onMessageReceived depends on onCreate having run first.
     */
    private lateinit var chain: Chain
    private val gson = Gson()

    override fun onCreate() {
        super.onCreate()

        // Runs before any handler is constructed or any Logs call is made.
        AppInitHelper.intPrefsAndLogging(this)

        chain = AlertsChain(this)
        // Handlers are linked in this order: AlertsChain at the head, then LocationChain,
        // ChatChain, RcvClosed and finally TimerChain.
        chain.linkTo(LocationChain(this))
                .linkTo(ChatChain(this))
                .linkTo(RcvClosed(this))
                .linkTo(TimerChain(this))

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {

        // A null message or a null data map is logged and dropped.
        if (remoteMessage?.data != null) {

            // Map.toString gives a form like {type=chat, id=5}, not quoted JSON. Gson's fromJson
            // reads it leniently, accepting = as a separator and unquoted values.
            val notification = gson.fromJson(remoteMessage.data.toString(), Notification::class.java)
            Logs.w(notification.toString())

            chain.handle(notification)

        } else Logs.w("Data is null")
    }

    override fun onNewToken(refreshedTokens: String?) {
        super.onNewToken(refreshedTokens)

        // The token may be null and is forwarded unchanged.
        Injection.cases().provideDeviceValues().execute(refreshedTokens)
    }
}
