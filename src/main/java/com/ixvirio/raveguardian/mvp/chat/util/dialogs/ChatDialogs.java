/*
 * Builds alert dialogs from inflated layouts and shows a title, message or button only when its
 * text is non-blank. Each button dismisses its dialog and, when the sender string is non-blank,
 * sends a local broadcast whose extra is named by the sender and carries a boolean or string
 * value. The private ten-argument builder does the main work; the public overloads and show
 * helpers fill in its arguments and optionally show the result. The sender picks the layout and
 * the image, and for two specific senders it picks what each button does. Every dialog is built
 * non-cancelable, so it closes through its buttons or a caller's dismiss().
 */
package com.ixvirio.raveguardian.mvp.chat.util.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.mvp.chat.ChatConstants;
import com.ixvirio.raveguardian.mvp.chat.util.text.BulletListUtil;
import com.ixvirio.raveguardian.utils.Permissions;
import com.ixvirio.raveguardian.utils.Settings;
import com.ixvirio.raveguardian.utils.StringUtils;

/**
 * utility class for manipulating the presentation of various alerts and information for the CHAT mvp
 */

public class ChatDialogs {
    /**
     * Non-blank, so buttons in dialogs using this sender still broadcast, with "default_sender" as
     * the boolean extra on the default action.
     */
    public static final String DEFAULT_SENDER = "default_sender";

    /**
     *
     * @param activity
     * @param bullets The first entry is shown as the title, the rest as a bullet list. This can be empty or null.
     * @param positiveActionButtonText (this is required, but can be an empty string, which hides the button)
     * @param negativeActionButtonText
     * @param sender the broadcast key sent when a button is clicked; nothing is sent if it is blank.
     *
     */
    @SuppressLint("InflateParams")
    public static AlertDialog createCustomTripleOptionDialog(@NonNull Activity activity, @Nullable String[] bullets,
                                                              @NonNull String positiveActionButtonText,
                                                              @Nullable String negativeActionButtonText,
                                                              @NonNull String sender) {
        // Unlike the other builder, this one wraps the activity in the light dialog theme and
        // inflates the dual-option layout.
        ContextThemeWrapper dialogStyle = new ContextThemeWrapper(activity, R.style.AlertDialogLight_Theme);
        AlertDialog.Builder  dialogBuilder = new AlertDialog.Builder(dialogStyle);
        View dialogView = (activity).getLayoutInflater().
                inflate(R.layout.dialog_chat_dual_option_selection, null);
        dialogBuilder.setView(dialogView);
        // With cancel and outside-touch cancel both off, only a visible button or a caller's
        // dismiss() closes the dialog.
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // need to set up bullets if bullets are passed in
        if(bullets != null && bullets.length > 0){
            TextView primaryTitle = (TextView) dialogView.findViewById(R.id.chatAlertTitle);
            primaryTitle.setGravity(Gravity.START);
            primaryTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            primaryTitle.setVisibility(View.VISIBLE);
            primaryTitle.setText(bullets[0]);

            // Drops the first entry, which became the title: {"Title","a","b"} gives {"a","b"},
            // and a one-entry array gives an empty list.
            String[] newBullets = new String[bullets.length - 1];
            System.arraycopy(bullets, 1, newBullets, 0, bullets.length - 1);

            CharSequence spannedBullets = BulletListUtil.makeBulletListFromStringArrayResource(20, newBullets);
            TextView alertMessage = (TextView) dialogView.findViewById(R.id.chatAlertMessage);
            alertMessage.setGravity(Gravity.START);
            alertMessage.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            alertMessage.setVisibility(View.VISIBLE);
            alertMessage.setGravity(Gravity.START);
            alertMessage.setText(spannedBullets);
        }

        // The negative click dismisses first and then broadcasts false under the sender key; a
        // blank sender only dismisses.
        if(!StringUtils.isNullOrBlank(negativeActionButtonText)) {
            AppCompatButton negativeButton = (AppCompatButton)dialogView.findViewById(R.id.chatAlertNegativeActionButton);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeActionButtonText);
            negativeButton.setOnClickListener(v -> {
                alertDialog.dismiss();
                if(!StringUtils.isNullOrBlank(sender)){
                    broadcastMessageData(activity, sender, false);
                }
            });
        }

        // Checked with isEmpty rather than blank, so a text of spaces still shows this button, and
        // null text would throw here.
        if(!positiveActionButtonText.isEmpty()){
            AppCompatButton positiveButton = (AppCompatButton)dialogView.findViewById(R.id.chatAlertPositiveActionButton);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveActionButtonText);
            positiveButton.setOnClickListener(v -> {
                alertDialog.dismiss();
                if(!StringUtils.isNullOrBlank(sender)){
                    broadcastMessageData(activity, sender, true);
                }
            });
        }
        return alertDialog;
    }

    /**
     * Core builder shared by all other dialogs here. It picks the layout from the sender, then
     * shows each optional view whose text is present and wires the button clicks. When neutral
     * text is null, the positive and negative buttons broadcast true or false under the sender.
     * When it is non-null, only the low-battery and location-settings senders get special actions.
     * The returned dialog is not shown.
     */
    @SuppressLint("InflateParams")
    private static  AlertDialog createCustomTripleOptionDialog(@NonNull Activity activity, @Nullable Drawable image,
                                                               @Nullable String title, @Nullable String message,
                                                               @Nullable Spanned spannedMessage, @NonNull String positiveActionButtonText,
                                                              @Nullable String negativeActionButtonText,
                                                              @Nullable String neutralActionButtonText,
                                                              @NonNull String sender,
                                                              @Nullable View.OnClickListener okListener) {
        View alertDialogRootView;
        // Senders that ChatConstants counts as location senders get the location soft-ask layout;
        // all others get the triple-option layout.
        if(ChatConstants.isLocationSender(sender)){
            alertDialogRootView = (activity).getLayoutInflater().inflate(R.layout.dialog_chat_location_soft_ask, null);
        } else {
            alertDialogRootView = (activity).getLayoutInflater().inflate(R.layout.dialog_chat_triple_option_selection, null);
        }

        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setView(alertDialogRootView)
                .setCancelable(false)
                .create();

        // Both settings senders make the image visible, but only allow-location-based-messaging
        // swaps in the instant_update drawable; the stream sender keeps the layout's own image.
        if(ChatConstants.isStreamLocationSettings(sender) || ChatConstants.isAllowLocationBasedMessaging(sender)){
            ImageView alertImageView = (ImageView)alertDialogRootView.findViewById(R.id.settingsAlertImageView);
            alertImageView.setVisibility(View.VISIBLE);
            if(ChatConstants.isAllowLocationBasedMessaging(sender)) {
                alertImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.instant_update));
            }
        }

        if(!StringUtils.isNullOrBlank(title)) {
            TextView alertTitle = (TextView)alertDialogRootView.findViewById(R.id.chatAlertTitle);
            alertTitle.setVisibility(View.VISIBLE);
            alertTitle.setText(title);

            // setCompoundDrawables draws with the drawable's current bounds, so they are first set
            // to its minimum size. The image is used only when a title is shown.
            if(image != null){
                image.setBounds(0, 0, image.getMinimumWidth(),image.getMinimumHeight());
                alertTitle.setCompoundDrawables(image, null, null, null);
            }
        }

        // A spanned message takes priority over the plain one; TextUtils.isEmpty treats both null
        // and "" as absent.
        if(!TextUtils.isEmpty(spannedMessage)) {
            TextView textViewMessageView = ((TextView) alertDialogRootView.findViewById(R.id.chatAlertMessage));
            textViewMessageView.setVisibility(View.VISIBLE);
            textViewMessageView.setText(spannedMessage);
        } else {
            if(!StringUtils.isNullOrBlank(message)) {
                TextView textViewMessageView = ((TextView) alertDialogRootView.findViewById(R.id.chatAlertMessage));
                textViewMessageView.setVisibility(View.VISIBLE);
                textViewMessageView.setText(message);
            }
        }

        if(!StringUtils.isNullOrBlank(negativeActionButtonText)) {
            AppCompatButton negativeButton = (AppCompatButton)alertDialogRootView.findViewById(R.id.chatAlertNegativeActionButton);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeActionButtonText);
            negativeButton.setOnClickListener(v -> {
                alertDialog.dismiss();
                if(StringUtils.isNullOrBlank(sender)){
                    return;
                }

                // The test is for null, not blank, so a blank neutral text hides the neutral
                // button but still routes this click through the switch below.
                if(neutralActionButtonText == null) {
                    broadcastMessageData(activity, sender, false);
                    return;
                }

                // With neutral text present, low battery sends the string "CANCEL" under its own
                // key, and location settings sends false under the close-stream-banner key; any
                // other sender sends nothing.
                switch (sender){
                    case "LAUNCH_STREAM_LOW_BATTERY":
                        broadcastMessageData(activity, sender, "CANCEL");
                        break;
                    case "LAUNCH_STREAM_LOCATION_SETTINGS":
                        broadcastMessageData(activity, "CLOSE_STREAM_BANNER", false);
                        break;
                }
            });
        }

        if(!StringUtils.isNullOrBlank(positiveActionButtonText)){
            AppCompatButton positiveButton = (AppCompatButton)alertDialogRootView.findViewById(R.id.chatAlertPositiveActionButton);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveActionButtonText);
            positiveButton.setOnClickListener(v -> {
                alertDialog.dismiss();
                if(StringUtils.isNullOrBlank(sender)){
                    return;
                }
                // With neutral text present, low battery broadcasts "STREAM". Location settings
                // broadcasts nothing and opens the app settings if location permission is denied,
                // otherwise the system location settings.
                if(neutralActionButtonText == null) {
                    broadcastMessageData(activity, sender, true);
                } else {
                    switch (sender) {
                        case "LAUNCH_STREAM_LOW_BATTERY":
                            broadcastMessageData(activity, sender, "STREAM");
                            break;
                        case "LAUNCH_STREAM_LOCATION_SETTINGS":
                            if (((Permissions.isLocationDenied(activity)))) {
                                Settings.openAppSettings(activity);
                            } else {
                                Settings.showLocationSettings(activity);
                            }
                            break;
                    }
                }
                // Runs after the broadcast or settings step for any non-blank sender; a blank
                // sender returns earlier, so the listener is skipped.
                if(okListener != null){
                    okListener.onClick(v);
                }
            });
        }

        if(!StringUtils.isNullOrBlank(neutralActionButtonText)){
            AppCompatButton neutralButton = (AppCompatButton)alertDialogRootView.findViewById(R.id.chatAlertNeutralActionButton);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(neutralActionButtonText);
            neutralButton.setOnClickListener(v -> {
                alertDialog.dismiss();
                if(StringUtils.isNullOrBlank(sender)){
                    return;
                }

                // Low battery sends "SEND" under its own key, and location settings sends true
                // under the close-stream-banner key, so "end stream" is the opposite of the
                // negative button's false.
                switch (sender){
                    case "LAUNCH_STREAM_LOW_BATTERY":
                        broadcastMessageData(activity, sender, "SEND");
                        break;
                    case "LAUNCH_STREAM_LOCATION_SETTINGS":
                        broadcastMessageData(activity, "CLOSE_STREAM_BANNER", true);
                        break;
                }
            });
        }

        return alertDialog;
    }

    @SuppressLint("InflateParams")
    public static AlertDialog createCustomTripleOptionDialog(@NonNull Activity activity, @Nullable Drawable image,
                                                              @Nullable String title, @Nullable String message,
                                                              @Nullable Spanned spannedMessage, @NonNull String positiveActionButtonText,
                                                              @Nullable String negativeActionButtonText,
                                                              @Nullable String neutralActionButtonText,
                                                              @NonNull String sender) {
        // Same as the core builder with no extra listener for the positive button.
        return createCustomTripleOptionDialog(activity, image, title, message, spannedMessage, positiveActionButtonText,
                negativeActionButtonText, neutralActionButtonText, sender, null);
    }

    /**
     * Builds and shows at once, with a plain message only: no image, spanned text or neutral
     * button.
     */
    public static void showCustomAlertWithStringBody(Activity activity,
                                                     @NonNull String sender, String title,
                                                     String message, @NonNull String positiveActionButtonText,
                                                     String negativeActionButtonText){
        AlertDialog alertDialog = createCustomTripleOptionDialog(activity, null, title, message, null,
                positiveActionButtonText, negativeActionButtonText, null, sender);
        alertDialog.show();
    }

    /**
     * The key names both the extra and, for two keys, the action: "ALLOW_LOCATION_BASED_MESSAGING"
     * with true gives action "notifications_update" and extra ALLOW_LOCATION_BASED_MESSAGING=true.
     * Any other key uses the default action. A null context does nothing, and a null key would
     * make the String switch throw.
     */
    private static void broadcastMessageData(Context context, String key, boolean confirmStatus){
        if(context == null){
            return;
        }

        Intent intent;
        switch (key) {
            case "ALLOW_LOCATION_BASED_MESSAGING":
            case "new_chat_push_message_response":
                intent = new Intent("notifications_update");
                break;
            default:
                intent = new Intent("com.zentaza.guardianapp.basic_intent");
                break;
        }

        intent.putExtra(key, confirmStatus);

        // LocalBroadcastManager delivers only inside this app process, to receivers registered
        // with it for the chosen action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The string variant always uses the default action, whatever the key.
     */
    private static void broadcastMessageData(Activity activity, String key, String value){
        if(activity == null){
            return;
        }
        Intent intent;
        intent = new Intent("com.zentaza.guardianapp.basic_intent");
        intent.putExtra(key, value);

        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    /**
     * Returns the dialog unshown so the caller controls when it appears; okListener runs after the
     * positive button's broadcast.
     */
    public static AlertDialog createPushDialogForActiveApp(Activity activity, String title,
                                                             String message, String positiveActionButtonText,
                                                             String negativeActionButtonText, @NonNull String sender,
                                                             View.OnClickListener okListener ){
        return createCustomTripleOptionDialog(activity, null, title, message, null,
                positiveActionButtonText, negativeActionButtonText, null, sender, okListener);
    }

    //loads dialog for location rationale for message send request
    public static void showLocationRationaleDialog(Activity activity) {
        // Sender "SEND": Yes broadcasts SEND=true and No thanks broadcasts SEND=false on the
        // default action.
        showCustomAlertWithStringBody(activity, "SEND", null,
                activity.getString(R.string.chat_new_message_location_not_allowed_header),
                activity.getString(R.string.chat_message_location_permission_rationale),
                null,
                activity.getString(R.string.action_yes),
                activity.getString(R.string.action_no_thanks), null);
    }

    /**
     * A single OK button that broadcasts default_sender=true.
     */
    public static void showLocationSharingDialog(Activity activity){
        showCustomAlertWithStringBody(activity, DEFAULT_SENDER, null,
                activity.getString(R.string.chat_new_message_location_not_allowed_header),
                activity.getString(R.string.chat_new_message_location_not_allowed_body),
                null,
                activity.getString(R.string.action_ok), null, null);
    }

    public static void showStreamDialog(Activity activity) {
        // Same title and message as the rationale dialog; only the sender "STREAM" differs, so
        // receivers tell the two apart by the extra name.
        showCustomAlertWithStringBody(activity, "STREAM", null,
                activity.getString(R.string.chat_new_message_location_not_allowed_header),
                activity.getString(R.string.chat_message_location_permission_rationale),
                null,
                activity.getString(R.string.action_yes),
                activity.getString(R.string.action_no_thanks), null);
    }

    public static void showConversationEndedDialog(Activity activity){
        // Acknowledge-only dialog: its OK button broadcasts default_sender=true.
        showCustomAlertWithStringBody(activity, DEFAULT_SENDER, null,
                activity.getString(R.string.chat_message_session_ended_header),
                activity.getString(R.string.chat_message_session_ended_body_acknowledge),
                null,
                activity.getString(R.string.action_ok), null, null);
    }

    public static void showCustomAlertWithStringBody(Activity activity, @NonNull String sender,
                                                     Drawable image, String title, String message, Spanned spannedMessage,
                                                     String positiveActionButtonText, String negativeActionButtonText,
                                                     String neutralActionButtonText){
        // Shows at once; passing neutral text switches the two known senders to their special
        // button actions.
        AlertDialog alertDialog = createCustomTripleOptionDialog(activity, image, title, message,
                spannedMessage, positiveActionButtonText, negativeActionButtonText, neutralActionButtonText, sender);
        alertDialog.show();
    }

    public static void showCustomAlertWithStringBody(Activity activity,
                                                     @NonNull String sender, Drawable image,
                                                     String title, String message, Spanned spannedMessage,
                                                     String positiveActionButtonText, String negativeActionButtonText,
                                                     String neutralActionButtonText,
                                                     View.OnClickListener okListener){
        // As the overload above, plus okListener, which runs after the positive button's action.
        AlertDialog alertDialog = createCustomTripleOptionDialog(activity, image, title, message, spannedMessage,
                positiveActionButtonText, negativeActionButtonText, neutralActionButtonText, sender, okListener);
        alertDialog.show();
    }

    //loads dialog for leaving anonymous
    public static void showLeaveAnonymousDialog(Activity activity) {
        // OK broadcasts true and Cancel false, both under the leave-anonymous sender key.
        showCustomAlertWithStringBody(activity, "com.zentaza.guardianapp.leave_anonymous", null,
                activity.getString(R.string.chat_category_leave_anonymous_header),
                activity.getString(R.string.chat_category_leave_anonymous_body),
                null,
                activity.getString(R.string.action_ok),
                activity.getString(R.string.action_cancel),
                null);
    }

    //loads dialog with the chat category instructions
    public static void showOptionsMenuDialog(Activity activity) {
        // Instructions dialog with only an OK button.
        showCustomAlertWithStringBody(activity, DEFAULT_SENDER, null,
                activity.getString(R.string.chat_category_instructions_header),
                activity.getString(R.string.chat_category_instructions_body),
                null,
                activity.getString(R.string.action_ok), null, null);
    }

    //shows low storage dialog
    public static void showLowStorageDialog(Activity activity, String message) {
        // The message is supplied by the caller; if it is blank, only the header is shown.
        showCustomAlertWithStringBody(activity, DEFAULT_SENDER, null,
                activity.getString(R.string.chat_message_memory_warning_header),
                message,
                null,
                activity.getString(R.string.action_ok), null, null);
    }

    public static void showLaunchStreamLocationSettingsDialog(Activity activity) {
        // Neutral text is present, so Settings opens a settings screen, No thanks broadcasts
        // CLOSE_STREAM_BANNER=false and End stream broadcasts CLOSE_STREAM_BANNER=true.
        showCustomAlertWithStringBody(activity, "LAUNCH_STREAM_LOCATION_SETTINGS", null,
                activity.getString(R.string.chat_stream_my_location_header),
                activity.getString(R.string.location_off_title),
                null,
                activity.getString(R.string.action_settings),
                activity.getString(R.string.action_no_thanks),
                activity.getString(R.string.action_end_stream));
    }

    public static void showCloseStreamBannerDialog(Activity activity) {
        // No neutral text, so End stream broadcasts CLOSE_STREAM_BANNER=true and Cancel broadcasts
        // false, the same extras the previous dialog's end-stream and no-thanks buttons send.
        showCustomAlertWithStringBody(activity, "CLOSE_STREAM_BANNER", null,
                activity.getString(R.string.chat_stream_my_location_header),
                activity.getString(R.string.chat_message_location_shared_alert_stream_end_challenge),
                null,
                activity.getString(R.string.action_end_stream),
                activity.getString(R.string.action_cancel),
                null);
    }
}
