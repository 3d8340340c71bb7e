/*
 * Keeps a persistent "chat session closed" flag in ChatSharedPreferences. closeChatSession sets
 * it, isChatSessionClosed reads it and returns false when the key is absent, and
 * resetCloseChatSession removes the key so later reads return false again.
 */
package com.ixvirio.raveguardian.push.notificationTypes

import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences

private const val KEY_CHAT_PUSH_MESSAGE_CLOSE_SESSION = "close_rcv_session"

fun closeChatSession() {
    ChatSharedPreferences.write(KEY_CHAT_PUSH_MESSAGE_CLOSE_SESSION, true)
}

fun isChatSessionClosed(): Boolean {
    return ChatSharedPreferences.read(KEY_CHAT_PUSH_MESSAGE_CLOSE_SESSION, false)
}

fun resetCloseChatSession() {
    ChatSharedPreferences.clearOnlyThisValue(KEY_CHAT_PUSH_MESSAGE_CLOSE_SESSION)
}
