/*
 * Answers any click with an alert built from the disabled title and the edit-profile-disabled
 * message, with one OK button whose listener does nothing.
 */
package com.ixvirio.raveguardian.mvp.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ixvirio.raveguardian.R;

final class EditDisabledClickListener implements View.OnClickListener {
    public static final EditDisabledClickListener INSTANCE = new EditDisabledClickListener();

    EditDisabledClickListener() {
    }

    @Override
    public final void onClick(View it) {
        // The dialog is built on the clicked view's context, so one shared instance works on any
        // screen.
        Context context = it.getContext();
        new AlertDialog.Builder(context)
                .setTitle(R.string.disabled)
                .setMessage(R.string.msg_edit_profile_disabled)
                .setPositiveButton(R.string.action_ok, DialogNoOpListener.INSTANCE)
                .show();
    }
}
