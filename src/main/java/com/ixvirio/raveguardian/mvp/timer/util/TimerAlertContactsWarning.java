/*
 * Builds a non-cancellable warning dialog about timer contacts and records through
 * ChatSharedPreferences whether the user chose to hide it; shouldShowAlert reads that choice back.
 */
package com.ixvirio.raveguardian.mvp.timer.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;

public class TimerAlertContactsWarning {

    /**
     * Holds the most recently created dialog; the yes button's listener dismisses whichever dialog
     * is stored here.
     */
    private static AlertDialog sAlertDialog;

    private static final String SHOULD_HIDE_WARNING_ALERT = "should_hide_warning_alert";

    public static AlertDialog createWarningDialog(@NonNull Activity activity) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_timer_contact_mobile_device_warning, null);

        Context context = new ContextThemeWrapper(activity, R.style.AlertDialogLight_Theme);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(dialoglayout);
        builder.setMessage(R.string.timer_contacts_mobile_warning);
        builder.setCancelable(false);

        sAlertDialog = builder.create();
        // Neither a back press nor a touch outside closes the dialog, so the user closes it with
        // the yes button.
        sAlertDialog.setCanceledOnTouchOutside(false);

        AppCompatButton yesButton = dialoglayout.findViewById(R.id.chooseMobilePhoneYes);
        yesButton.setOnClickListener(v -> sAlertDialog.dismiss());

        AppCompatCheckBox hideWarning = dialoglayout.findViewById(R.id.chooseMobilePhoneHideCheckBox);
        // Each toggle writes the checkbox state at once, so unchecking the box again before
        // closing turns the warning back on.
        hideWarning.setOnCheckedChangeListener((buttonView, isChecked) -> ChatSharedPreferences.write(SHOULD_HIDE_WARNING_ALERT, isChecked));

        return sAlertDialog;
    }

    public static boolean shouldShowAlert() {
        // The warning shows by default until the box has been checked.
        return !ChatSharedPreferences.read(SHOULD_HIDE_WARNING_ALERT, false);
    }
}
