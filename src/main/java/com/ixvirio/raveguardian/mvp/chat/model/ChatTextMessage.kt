/*
 * Gson-mapped chat message holding the text, an anonymity flag and the post time in millis;
 * hasMessage rejects null, empty or whitespace-only text.
 */
package com.ixvirio.raveguardian.mvp.chat.model

import com.google.gson.annotations.SerializedName

class ChatTextMessage(@SerializedName("message") var message: String?,
                      @SerializedName("anonymous") var isAnonymous: Boolean,
                      @SerializedName("postedTimeInMillis") var postedTimeInMillis: Long) {


    fun hasMessage(): Boolean {
        return !message.isNullOrBlank()
    }
}
