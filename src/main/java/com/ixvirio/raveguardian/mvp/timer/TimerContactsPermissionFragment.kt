package com.ixvirio.raveguardian.mvp.timer

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.mvp.timerSocial.TimerSocialFragment
import com.ixvirio.raveguardian.utils.Permissions

/**
 * Asks for the contacts permission before the phone's contacts are listed; once it is granted the contacts
 * screen opens. When the system no longer asks, the app's settings are opened instead.
 */
class TimerContactsPermissionFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.timer_contacts_permission_title)
                .setMessage(R.string.timer_contacts_permission_body)
                .setPositiveButton(R.string.action_continue) { _, _ -> }
                .setNegativeButton(R.string.action_cancel) { _, _ -> dismiss() }
                .create()
                .apply {
                    // The button's listener is replaced once the dialog shows, because a builder
                    // listener always dismisses the dialog. Continue must keep it open until the
                    // permission result arrives.
                    setOnShowListener {
                        getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { requestContacts() }
                    }
                }
    }

    private fun requestContacts() {
        Permissions.requestFor(this, REQUEST_CODE_CONTACTS, Manifest.permission.READ_CONTACTS)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results of any other request are left alone.
        if (requestCode != REQUEST_CODE_CONTACTS) return
        // With no activity attached the result is dropped, as the lines below need one.
        val activity = activity ?: return
        // The dialog closes whatever the answer was.
        dismiss()
        if (Permissions.isGranted(grantResults)) {
            (parentFragment as? TimerSocialFragment)?.showPhoneContactsScreen()
        } else if (Permissions.isDontAskAgain(activity, Manifest.permission.READ_CONTACTS)) {
            // The system no longer asks: the permission can only be given in the app's settings
            Permissions.openAppSettings(activity)
        }
    }

    companion object {
        /**
         * Compared in onRequestPermissionsResult to pick out this request's result.
         */
        private const val REQUEST_CODE_CONTACTS = 11098
    }
}
