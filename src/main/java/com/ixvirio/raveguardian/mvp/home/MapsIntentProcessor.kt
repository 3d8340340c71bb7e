/*
 * Acts on notification flags in the HomeActivity's current intent each time it resumes. An intent
 * opened from a notification logs an analytics event and opens the inbox, while an
 * EXTRA_RCV_CLOSED extra deactivates the timer. Each handler clears its flag after acting, so the
 * same intent does not trigger it again on a later resume.
 */
package com.ixvirio.raveguardian.mvp.home

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.Intent
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData
import com.ixvirio.raveguardian.push.disableOpenFromNotification
import com.ixvirio.raveguardian.push.isOpenFromNotification
import com.ixvirio.raveguardian.utils.logging.Analytics

class MapsIntentProcessor(val activity: HomeActivity) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {

        // Notification extras of the current intent are handled on every resume.
        notificationClickOpenInbox(activity.intent)
        notificationClickRcvClosed(activity.intent)
    }

    private fun notificationClickOpenInbox(intent: Intent) =
            when (intent.isOpenFromNotification()) {
                true -> {
                    Analytics.trigger("Push Open")
                    // The inbox opens with the default label from resources.
                    activity.actionOpenInbox(activity.resources.getString(R.string.default_inbox_message_label))
                    intent.disableOpenFromNotification()
                }
                false -> {
                }
            }

    /**
     * getBooleanExtra returns false when the extra is absent, so ordinary launches take the empty
     * branch.
     */
    private fun notificationClickRcvClosed(intent: Intent) =
            when (intent.getBooleanExtra(EXTRA_RCV_CLOSED, false)) {
                true -> {
                    TimerStoredData.deactivate()
                    intent.removeExtra(EXTRA_RCV_CLOSED)
                }
                false -> {
                }
            }
}
