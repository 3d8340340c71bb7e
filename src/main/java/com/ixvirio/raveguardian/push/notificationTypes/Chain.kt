/*
 * Base of a chain of responsibility for push notifications. Each subclass handles the types it
 * recognises and passes the rest on through checkNext, along the links set with linkTo. The
 * constructor fetches the NotificationManager and sets the shared notification id.
 */
package com.ixvirio.raveguardian.push.notificationTypes

import android.app.NotificationManager
import android.content.Context
import com.ixvirio.raveguardian.push.data.Notification

abstract class Chain(protected val context: Context) {

    var notificationManager: NotificationManager? = null

    private var next: Chain? = null

    protected var id = 0

    abstract fun handle(notification: Notification)

    init {
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        id = 1237093
    }

    /**
     * Returns the argument rather than this, so a.linkTo(b).linkTo(c) builds the chain a, then b,
     * then c.
     */
    fun linkTo(chain: Chain): Chain {
        next = chain
        return chain
    }

    /**
     * With no next link, the notification is dropped without any effect.
     */
    fun checkNext(notification: Notification) {
        next?.apply {
            handle(notification)
        }
    }
}
