/*
 * Stores the chat session's state as flags and timestamps in ChatSharedPreferences. This covers
 * whether the session and the conversation are active, acknowledgement, location-sharing opt-in,
 * whether a message was posted, termination, and when location streaming was closed from a push or
 * from the home screen. Instances hold no fields of their own: every read and write goes through
 * the shared preferences object or the companion LiveData, so separate instances see the same
 * values. enableSession starts a session unacknowledged, so acknowledge must be called again for
 * each session. closeSession resets the active flags and removes the per-session keys before
 * calling resetCloseChatSession.
 */
package com.ixvirio.raveguardian.mvp.chat.domain

import android.arch.lifecycle.MutableLiveData
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import com.ixvirio.raveguardian.push.notificationTypes.resetCloseChatSession
import java.util.Calendar
import timber.log.Timber

class ChatSession {
    companion object
    {
        private const val KEY_IS_CHAT_CURRENTLY_ACTIVE_GLOBAL = "com.zentaza.guardianapp.active_chat"
        private const val KEY_IS_CHAT_CURRENTLY_ACTIVE_MESSAGES = "com.zentaza.guardianapp.inactive_chat"
        private const val KEY_CHAT_CLOSED_VIA_PUSH_TIMESTAMP = "com.zentaza.guardianapp.chat_timestamp"
        private const val KEY_LOCATION_STREAM_CLOSED_VIA_HOME_SCREEN_TIMESTAMP = "com.zentaza.guardianapp.location_timestamp"
        private const val KEY_IS_CHAT_SESSION_TERMINATED = "com.zentaza.guardianapp.chat_session_terminated"
        private const val KEY_AT_LEAST_ONE_MESSAGE_POSTED = "com.zentaza.guardianapp.message_posted"
        private const val KEY_IS_ACK = "com.zentaza.guardianapp.is_ack"
        private const val KEY_OPT_IN_LOCATION_SHARING = "key_location_sharing"

        // Shared by all instances through the companion; changeSession updates it with postValue,
        // so callers need not be on the main thread and observers only receive the latest posted
        // value.
        @JvmStatic
        var isActiveStream = MutableLiveData<Boolean>()
    }

    /**
     * Reads the per-session key written by changeSession, which is separate from the conversation
     * key written by changeConversation.
     */
    fun isActive() = ChatSharedPreferences.read(KEY_IS_CHAT_CURRENTLY_ACTIVE_MESSAGES, false)

    /**
     * Removing KEY_IS_ACK makes isAcknowledged read its default false until acknowledge is called
     * again.
     */
    fun enableSession() {
        changeSession(true)
        ChatSharedPreferences.clearOnlyThisValue(KEY_IS_ACK)
    }

    fun disableSession() {
        changeSession(false)
    }

    /**
     * An exception from either step is logged and swallowed; if postValue throws, the preference
     * write is skipped and the stored flag keeps its old value.
     */
    fun changeSession(enabled: Boolean) {
        try {
            isActiveStream.postValue(enabled)
            ChatSharedPreferences.write(KEY_IS_CHAT_CURRENTLY_ACTIVE_MESSAGES, enabled)
        } catch (e: Exception) {
            Timber.e("Chat Model Message Ticket Number Exception: %s", e.localizedMessage)
        }
    }

    fun optInLocationSharing(share: Boolean) {
        ChatSharedPreferences.write(KEY_OPT_IN_LOCATION_SHARING, share)
    }

    fun hasOptedInLocationSharing() = ChatSharedPreferences.read(KEY_OPT_IN_LOCATION_SHARING, false)

    fun changeConversation(active: Boolean) {
        ChatSharedPreferences.write(KEY_IS_CHAT_CURRENTLY_ACTIVE_GLOBAL, active)
    }

    fun isServiceRunning(): Boolean {
        return ChatSharedPreferences.read("com.zentaza.guardianapp.chat_location_active", false)
    }

    fun isConversationActive() = ChatSharedPreferences.read(KEY_IS_CHAT_CURRENTLY_ACTIVE_GLOBAL, false)

    /**
     * A stored 0 or a missing key (default 0L) means not closed; any positive timestamp means
     * closed.
     */
    fun isLocationStreamingClosedFromPush(): Boolean {
        return ChatSharedPreferences.read(KEY_CHAT_CLOSED_VIA_PUSH_TIMESTAMP, 0L) > 0
    }

    fun isLocationStreamingClosedFromHome(): Boolean {
        return ChatSharedPreferences.read(KEY_LOCATION_STREAM_CLOSED_VIA_HOME_SCREEN_TIMESTAMP, 0L) > 0
    }

    /**
     * Returns the raw epoch millis, or 0 when the key was never set, was reset, or was removed by
     * closeSession.
     */
    fun locationSharingClosedFromHome() = ChatSharedPreferences.read(KEY_LOCATION_STREAM_CLOSED_VIA_HOME_SCREEN_TIMESTAMP, 0L)

    fun locationSharingClosedFromPush() = ChatSharedPreferences.read(KEY_CHAT_CLOSED_VIA_PUSH_TIMESTAMP, 0L)

    fun isTerminated() = ChatSharedPreferences.read(KEY_IS_CHAT_SESSION_TERMINATED, false)

    /**
     * Setter overload sharing its name with the getter above; the Boolean argument selects it.
     */
    fun isTerminated(terminated: Boolean) = ChatSharedPreferences.write(KEY_IS_CHAT_SESSION_TERMINATED, terminated)

    /**
     * True stores the current time in epoch millis from Calendar; false writes 0 instead of
     * removing the key, which isLocationStreamingClosedFromPush also reads as not closed.
     */
    fun wasLocationSharingClosedViaPush(shouldClose: Boolean) {
        if (shouldClose) {
            val calendar = Calendar.getInstance()
            ChatSharedPreferences.write(KEY_CHAT_CLOSED_VIA_PUSH_TIMESTAMP, calendar.timeInMillis)
        } else {
            ChatSharedPreferences.write(KEY_CHAT_CLOSED_VIA_PUSH_TIMESTAMP, 0L)
        }
    }

    /**
     * Same scheme as the push variant, but on the home-screen key.
     */
    fun wasLocationSharingClosedViaHomeActivity(shouldClose: Boolean) {
        if (shouldClose) {
            val calendar = Calendar.getInstance()
            ChatSharedPreferences.write(KEY_LOCATION_STREAM_CLOSED_VIA_HOME_SCREEN_TIMESTAMP, calendar.timeInMillis)
        } else {
            ChatSharedPreferences.write(KEY_LOCATION_STREAM_CLOSED_VIA_HOME_SCREEN_TIMESTAMP, 0L)
        }
    }

    fun isAtLeastOneMessagePosted() = ChatSharedPreferences.read(KEY_AT_LEAST_ONE_MESSAGE_POSTED, false)

    fun isAtLeastOneMessagePosted(isPosted: Boolean) = ChatSharedPreferences.write(KEY_AT_LEAST_ONE_MESSAGE_POSTED, isPosted)

    /**
     * Removed keys fall back to their read defaults (false or 0L). KEY_IS_ACK and
     * KEY_IS_CHAT_SESSION_TERMINATED are left as they are, so termination survives a close and
     * acknowledgement is cleared only by enableSession.
     */
    fun closeSession() {
        changeSession(false)
        ChatSharedPreferences.write(KEY_IS_CHAT_CURRENTLY_ACTIVE_GLOBAL, false)
        ChatSharedPreferences.clearOnlyThisValue(KEY_CHAT_CLOSED_VIA_PUSH_TIMESTAMP)
        ChatSharedPreferences.clearOnlyThisValue(KEY_LOCATION_STREAM_CLOSED_VIA_HOME_SCREEN_TIMESTAMP)
        ChatSharedPreferences.clearOnlyThisValue(KEY_OPT_IN_LOCATION_SHARING)
        ChatSharedPreferences.clearOnlyThisValue(KEY_AT_LEAST_ONE_MESSAGE_POSTED)
        resetCloseChatSession()
    }

    fun isAcknowledged(): Boolean {
        return ChatSharedPreferences.read(KEY_IS_ACK, false)
    }

    fun acknowledge() {
        ChatSharedPreferences.write(KEY_IS_ACK, true)
    }
}
