/*
 * Handles the acknowledge button on the session-ended sheet. Polling stops and the send, photo and
 * share-location buttons are disabled before the confirmation dialog opens; the send button
 * changes only while the fragment is STARTED. Only the click listener passed to the dialog closes
 * and acknowledges the fragment's session, and nothing here enables the buttons again.
 */
package com.ixvirio.raveguardian.mvp.chat

import android.view.View

import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.chat.util.dialogs.ChatDialogs

internal class EndSessionClickListener(private val fragment: ChatMessagesFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.stopItemsFetch()
        fragment.sendButtonEnabled(false)
        fragment.screen.takePhotoButton.isEnabled = false
        fragment.screen.shareLocationButton.isEnabled = false

        ChatDialogs.showCustomAlertWithStringBody(
                fragment.activity,
                "com.zentaza.guardianapp.session_ended",
                null,
                fragment.getString(R.string.chat_message_session_ended_header),
                fragment.getString(R.string.chat_message_session_ended_body),
                null,
                fragment.getString(R.string.action_ok),
                fragment.getString(R.string.action_cancel),
                null,
                View.OnClickListener {
                    fragment.session.closeSession()
                    fragment.session.acknowledge()
                })
    }
}
