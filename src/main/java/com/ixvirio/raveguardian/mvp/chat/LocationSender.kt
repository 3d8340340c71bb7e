package com.ixvirio.raveguardian.mvp.chat

import android.content.Context

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.chat.util.ChatDateUtil

/**
 * The ways a location goes into the conversation. Each formats the line the sent-message bubble shows for it
 * (ChatRepository.add); the lines of the other ways stay null.
 */
enum class LocationSender {
    SEND_ONCE,
    STREAM_START,
    STREAM_END;

    fun formatSendOnce(context: Context, timeStamp: Long): String? =
            format(context, SEND_ONCE, R.string.chat_message_location_sent, timeStamp)

    fun formatStreamStart(context: Context, timeStamp: Long): String? =
            format(context, STREAM_START, R.string.chat_message_location_stream_started, timeStamp)

    fun formatStreamEnd(context: Context, timeStamp: Long): String? =
            format(context, STREAM_END, R.string.chat_message_location_stream_ended, timeStamp)

    private fun format(context: Context, sender: LocationSender, text: Int, timeStamp: Long): String? =
            if (this == sender) context.getString(text, ChatDateUtil.getTimeFromLongTimeMillis(timeStamp)) else null
}
