/*
 * Turns broadcast intents into calls on a MapsReceiverCallback by inspecting their extras.
 * onReceive tests keys in a fixed order: a chat push array, then the chat-response flag, then the
 * location-messaging flag, then a timer push array. Only the first matching branch runs. The chat
 * array must have exactly 3 entries and the timer array exactly 2, or that broadcast does nothing.
 * An intent with no extras is reported to the optional Lifecycle instead.
 */
package com.ixvirio.raveguardian.mvp.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.chat.ChatActivity
import com.ixvirio.raveguardian.mvp.chat.domain.ChatSession

class HomeNotificationReceiver(val lifecycle: Lifecycle?,
                               val callback: MapsReceiverCallback,
                               val chatSession: ChatSession) : BroadcastReceiver() {

    companion object {

        /**
         * Passed to onChatReply as the sender. A later broadcast that sets this key to true is
         * routed to onChatResponse.
         */
        const val KEY_CHAT_PUSH_MESSAGE_USER_RESPONSE: String = "new_chat_push_message_response"

    }

    interface MapsReceiverCallback {

        fun onChatReply(title: String, body: String, actionPositive: String, actionNegative: String, sender: String, dialogId: Int)

        /**
         * The default opens the chat screen, and implementers may override it.
         */
        fun onChatResponse(context: Context) {
            ChatActivity.start(context)
        }

        fun onLocationBasedMessaging()

        fun onRcvClosed()

        fun onTimerPushReceived(extraRcvAction: String, title: String, body: String, okAction: String)
    }

    override fun onReceive(context: Context, intent: Intent) {

        val extras = intent.extras

        // With no extras there is nothing to match, so the lifecycle is told, if there is one, and
        // processing stops.
        if (extras == null) {
            lifecycle?.noExtras()
            return
        }

        when {
            extras.containsKey("new_chat_push_message") -> {
                // A missing or non-list value becomes empty, which then fails the size check.
                val remoteMessage: List<String> = extras.getStringArrayList("new_chat_push_message") ?: emptyList()

                // Expected layout is [title, body, tag], and the tag picks the button labels. The
                // dialog id is the millisecond clock truncated by toInt, which keeps only its low
                // 32 bits.
                if (remoteMessage.size == 3) {

                    // Chat message selected
                    when (remoteMessage.last()) {

                        "CHAT_REPLY" -> callback.onChatReply(
                                remoteMessage[0],
                                remoteMessage[1],
                                context.getString(R.string.action_reply),
                                context.getString(R.string.action_cancel),
                                KEY_CHAT_PUSH_MESSAGE_USER_RESPONSE,
                                System.currentTimeMillis().toInt()
                        )

                        "CHAT_CLOSE" -> {
                            // Closing shows no dialog, and the return ends onReceive at once.
                            callback.onRcvClosed()
                            return
                        }
                        // Display the chat push notification
                        else -> callback.onChatReply(
                                remoteMessage[0],
                                remoteMessage[1],
                                context.getString(R.string.action_view),
                                context.getString(R.string.action_cancel),
                                KEY_CHAT_PUSH_MESSAGE_USER_RESPONSE,
                                System.currentTimeMillis().toInt()
                        )
                    }
                }
            }

            // getBoolean yields false for an absent key, so this branch fires only on an explicit
            // true.
            extras.getBoolean(KEY_CHAT_PUSH_MESSAGE_USER_RESPONSE) -> callback.onChatResponse(context)

            // This is the same tag that LocationBasedReminder gives its reminder dialog.
            extras.getBoolean("ALLOW_LOCATION_BASED_MESSAGING") -> callback.onLocationBasedMessaging()

            extras.containsKey("push_extra") -> {

                val timerExpired: List<String> = extras.getStringArrayList("push_extra") ?: emptyList()
                // Expected layout is [title, body]. The key name itself is passed on as the
                // action.
                if (timerExpired.size == 2) {
                    callback.onTimerPushReceived(
                            "push_extra",
                            timerExpired[0],
                            timerExpired[1],
                            context.getString(R.string.action_close))
                }
            }
        }
    }

    /**
     * noExtras does nothing by default, so implementers override it only if needed.
     */
    interface Lifecycle {

        fun noExtras() {}

    }
}
