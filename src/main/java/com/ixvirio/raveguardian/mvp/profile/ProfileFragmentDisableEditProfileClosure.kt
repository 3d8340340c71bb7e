package com.ixvirio.raveguardian.mvp.profile

import android.app.AlertDialog
import android.view.View

import com.ixvirio.raveguardian.R

/**
 * Defines a click listener to display a dialog information message when accessing a field that should not be editable
 *
 */
object ProfileFragmentDisableEditProfileClosure : View.OnClickListener {

    override fun onClick(view: View) {
        // Shown with the clicked view's context, so the dialog appears over the screen hosting
        // that view.
        AlertDialog.Builder(view.context)
        .setTitle(R.string.disabled)
        .setMessage(R.string.msg_edit_profile_disabled)
        .setPositiveButton(R.string.action_ok) { _, _ -> }
        .show()
    }
}
