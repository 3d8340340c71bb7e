package com.ixvirio.raveguardian.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.chat.util.location.LocationUpdateStatesSendChat;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The central class for creating dialogues that are reused in more than one fragment in the app
 */
public class DialogUtils {

    /**
     * Creates a progress dialog, with a dynamic title and message based upon the string resources
     *
     * @param _context
     * @param _titleId
     * @param _messageId
     * @return ProgressDialog
     */
    public static ProgressDialog createSpinningDialog(Context _context,
                                                      int _titleId,
                                                      int _messageId) {
        ProgressDialog progressDialog = new ProgressDialog(_context);
        progressDialog.setTitle(_context.getResources().getString(_titleId));
        progressDialog.setMessage(_context.getResources().getString(_messageId));
        progressDialog.setIndeterminate(true);
        // The dialog is returned without being shown; the caller shows it.
        return progressDialog;
    }

    /**
     * Sends a change to the server under a progress dialog: once it is saved, onSaved keeps it on the device and the
     * screen closes; when it fails, the error dialog says so and the screen stays.
     */
    public static void saveThenFinish(Activity activity, Completable save, Action onSaved) {
        ProgressDialog progress = createSpinningDialog(activity, R.string.msg_save_to_server, R.string.loading);
        // Must be called on the main thread, because the dialog is shown in doOnSubscribe on the
        // subscribing thread. On success the steps run in order: dismiss, onSaved, finish. If
        // onSaved throws, the error handler runs instead, so the error dialog appears and the
        // activity stays open.
        save.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> progress.show())
                .doOnTerminate(progress::dismiss)
                .doOnComplete(onSaved)
                .subscribe(activity::finish, e -> createDialog(activity, activity.getString(R.string.failed_saved_to_server),
                        R.string.dialog_error, android.R.drawable.ic_dialog_alert).show());
    }

    /**
     * Creates an AlertDialog object based upon the given layout id and the given context
     *
     * @param _context
     * @param _inflater
     * @param _viewId
     * @return AlertDialog
     */
    public static AlertDialog createAlertDialogFromView(Context _context,
                                                        LayoutInflater _inflater,
                                                        int _viewId) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_context);

        // Add the message and button inside the dialog box
        alertDialogBuilder.setView(_inflater.inflate(_viewId, null));
        // The inflated layout has no button of its own, so OK is what closes the dialog.
        alertDialogBuilder.setPositiveButton(R.string.action_ok, (dialog, id) ->
                dialog.dismiss());

        return alertDialogBuilder.create();
    }

    /**
     * Builds a red alert dialog with an OK button that dismisses it if needed
     *
     * @param _titleId
     * @param _messageId
     * @param _activity
     */
    public static void showRedAlertOkDialog(Activity _activity,
                                            int _titleId,
                                            int _messageId) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(_activity);
        View dialogView = _activity.getLayoutInflater().inflate(R.layout.dialog_error, null);
        dialogBuilder.setView(dialogView);
        final Button neutralButton = dialogView.findViewById(R.id.alert_neutral_button);
        final TextView dialogTitle = dialogView.findViewById(R.id.alertTitle);
        final TextView dialogMessage = dialogView.findViewById(R.id.alertMessage);
        dialogTitle.setText(_titleId);
        dialogMessage.setText(_activity.getString(_messageId));
        AlertDialog dialog = dialogBuilder.create();
        // The layout has its own button, so dismissing is wired by hand. Back still closes the
        // dialog because cancelable is left on.
        neutralButton.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Takes the Activity from which it was called and displays an AlertDialog offering to enable the location settings
     * needed by the app, such as for chat
     *
     * @param _activity
     */
    public static Observable<Boolean> showOpenSettingsDialog(Activity _activity, LocationUpdateStatesSendChat _locationUpdateStatesSendChat) {
        final ContextThemeWrapper ctw = new ContextThemeWrapper(_activity,R.style.AlertDialogLight_Theme);
        final View dialogView = LayoutInflater.from(_activity).inflate(R.layout.dialog_chat_location_alert_settings,null);

        final AlertDialog dialog = new AlertDialog.Builder(ctw)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);

        // The subject only emits to subscribers already present, so subscribe before the user can
        // tap. It never completes, and "negative" closes the dialog without emitting anything.
        final Subject<Boolean> subject = PublishSubject.create();

        dialogView.findViewById(R.id.settingsAlertPositiveActionButton).setOnClickListener(v -> {
            dialog.dismiss();
            // Only values are forwarded. The inner stream completing does not complete the
            // subject.
            showSettingsDialog(_activity,_locationUpdateStatesSendChat,6312).subscribe(subject::onNext);
        });
        dialogView.findViewById(R.id.settingsAlertNegativeActionButton).setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        return subject.subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests enabling location; starts the resolution flow when the failure can be resolved
     * @param _locationUpdateStatesSendChat
     * @return
     */
    public static Observable<Boolean> showSettingsDialog(Activity _activity, LocationUpdateStatesSendChat _locationUpdateStatesSendChat,int requestCode) {
        return Observable.create(emitter -> {
            _locationUpdateStatesSendChat.requestEnableLocation(_activity).subscribe(result -> {
                emitter.onNext(true);
                emitter.onComplete();
            }, e -> {
                // For a resolvable failure the system resolution screen is started. Its outcome
                // reaches the activity's onActivityResult under requestCode, not this stream.
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                        resolvableApiException.startResolutionForResult(_activity, requestCode);
                    } catch (IntentSender.SendIntentException clickException) {
                    }
                }
                // Every failure path completes without emitting, so subscribers get true only when
                // location was enabled directly.
                emitter.onComplete();
            });
        });
    }

    /**
     * Used to manage opening dialog and navigating user to app details
     *
     * @param activity
     * @return
     */
    @SuppressLint("InflateParams")
    public static AlertDialog showOpenAppDetailsDialog(Activity activity) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.AlertDialogLight_Theme);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        // Reuses the chat location layout and its two buttons. The dialog is returned unshown.
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_chat_location_alert_settings, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        final AppCompatButton settingsAlertPositiveActionButton = dialogView.findViewById(R.id.settingsAlertPositiveActionButton);
        settingsAlertPositiveActionButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            Settings.openAppSettings(activity);
        });
        final AppCompatButton settingsAlertNegativeActionButton = dialogView.findViewById(R.id.settingsAlertNegativeActionButton);
        settingsAlertNegativeActionButton.setOnClickListener(v -> alertDialog.dismiss());

        return alertDialog;
    }

    /**
     * Builds an AlertDialog with a custom title and message.
     * This dialog enables the user to either open the given system settings screen or decline to do so, taking no further action.
     *
     * @param settingsActivityName
     */
    public static AlertDialog.Builder showOpenSettingsDialog(Context context, int titleMessageId, int messageId, String settingsActivityName) {
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        text.setPadding(10, 20, 10, 0);
        text.setTypeface(text.getTypeface(), Typeface.BOLD);

        text.setText(titleMessageId);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(text);

        builder
                .setMessage(messageId)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.action_settings),
                        (dialog, id) -> {
                            // settingsActivityName is used as an intent action, so it must be an
                            // action string that a settings screen answers to.
                            Intent i = new Intent(settingsActivityName);
                            context.startActivity(i);
                        })
                .setNegativeButton(context.getString(R.string.action_cancel),
                        (dialog, id) -> {
                            // Do nothing
                        });

        // The builder is returned so callers can adjust it before creating and showing the dialog.
        return builder;
    }

    public static AlertDialog.Builder showDialog(Activity activity, int titleMessageId, int messageId) {

        TextView text = new TextView(activity);
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        text.setPadding(10, 20, 10, 0);
        text.setTypeface(text.getTypeface(), Typeface.BOLD);

        text.setText(titleMessageId);

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(text);

        builder
                .setMessage(messageId)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.action_ok),
                        (dialog, id) -> activity.onBackPressed())
                .setNegativeButton(activity.getString(R.string.action_cancel),
                        (dialog, id) -> {
                            // Do nothing
                        });

        return builder;
    }

    /**
     * Creates an Alert Dialog with a single "positive" button that does nothing but close it
     *
     * @param _context
     * @param _message
     * @param _title
     * @param _icon
     * @return
     */
    public static AlertDialog.Builder createDialog(Context _context, String _message, int _title, int _icon) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(_context);

        builder.setMessage(_message)
                .setTitle(_title)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, (dialog, id) -> {

                })
                .setIcon(_icon);

        return builder;
    }
}
