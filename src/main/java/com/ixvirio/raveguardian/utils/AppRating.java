package com.ixvirio.raveguardian.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixvirio.raveguardian.R;

/**
 * This Singleton is create to manage the appRating pop up  according to certain rules
 */

public class AppRating {
    /**
     * indicator that reveals if it should count or not while showing the alert
     */
    private static final String RATINGS_COUNTER_SHOULD_COUNT = "ratings_counter_count";
    /**
     * counter Indicator used to restrict showing the alert
     */
    private static final String RATINGS_SHOWN_COUNTER = "ratings_counter";

    /**
     * Boolean that reveals if it should hide the ratings alert or not
     */
    private static final String SHOULD_HIDE_RATINGS_ALERT = "should_hide_ratings_alert";

    /**
     * Boolean that reveals if it should permanently hide the ratings alert or not
     */
    private static final String SHOULD_PERMANENTLY_HIDE_ALERT = "permanently_hide_alert";

    /**
     * Counter that reveals the first time state of the ratings alert (0 not prepared, 1 pending, 2 shown)
     */
    private static final String SHOULD_SHOW_RATINGS_ALERT_FIRST_TIME_COUNTER = "should_show_ratings_alert_first_time_counter";

    /**
     * Playstore link used to navigate user to rate the application
     **/
    private static final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * Constants defining the lower boundary when the alert should show again
     */
    private static final int APP_RATING_FREQUENCY_LOWER_BOUNDARY = 10;
    /**
     * Constants defining the mid boundary when the alert should show again
     */
    private static final int APP_RATING_FREQUENCY_MID_BOUNDARY = 25;
    /**
     * Constants defining the upper boundary when the alert should show again
     */
    private static final int APP_RATING_FREQUENCY_UPPER_BOUNDARY = 50;

    /**
     * App Rating instance used as singleton
     */
    private static AppRating appRating;
    /**
     * Shared preferences used for storing values
     */
    private SharedPreferences mSharedPreferences;


    /**
     * Singleton provider
     *
     * @return
     */
    public static AppRating getInstance(Context context) {
        // Only the first caller's context is used to open the preferences; later contexts are
        // ignored.
        if (appRating == null)
            appRating = new AppRating(context);
        return appRating;
    }

    /**
     * Private Constructor
     *
     * @param context
     */
    private AppRating(Context context) {
        initSharedPrefs(context);
    }

    private void initSharedPrefs(Context context) {
        mSharedPreferences = context.getSharedPreferences("app_ratings",
                Context.MODE_PRIVATE);
    }

    /**
     * Used to manage the AppRating according to the set boundaries
     */
    public void mangeAppRating() {
        // The first-time counter goes 0 (not prepared), then 1 (pending), then 2 (shown). At 0
        // this only marks the alert pending. Otherwise every call counts once toward the next
        // showing.
        if (isFirstRun())
            prepareDialogForFirstShowingIfNotAlreadyShown();
        else
            showDialogIfAllowed();
    }

    /**
     * Used to start counting the activities to enable showing the Ratings again
     */
    private void showDialogIfAllowed() {
        // Counting is switched back on each time. After a "Later" tap or the upper ceiling, this
        // makes the next call reach the counter logic again.
        setRatingsCounterShouldCount(true);
        manageRatingsCounter();
    }

    /**
     * prepare the app for the first impression
     */
    private void prepareDialogForFirstShowingIfNotAlreadyShown() {
        // Hide is set to true so the regular path stays quiet. The first showing comes only from
        // the pending state in manageDialogDisplay.
        if (firstTimeAlertCounter() == 0) {
            setFirstTimeAlertCounter(1);
            setRatingsCounterShouldCount(true);
            setShouldHideRatingsAlert(true);
        }
    }

    /**
     * Shows the aler
     *
     * @param _context
     */
    public void manageDialogDisplay(Context _context) {
        // The first-time dialog takes priority. After it is shown the state moves to 2 and
        // counting starts, so it appears only once.
        if (shouldShowFirstTimeDialog()) {
            createRatingsDialog(_context).show();
            setFirstTimeAlertCounter(2);
            manageRatingsCounter();
        } else if (shouldShowRatingsDialog()) {
            createRatingsDialog(_context).show();
        }
    }

    /**
     * Creates ratings dialog
     *
     * @return AlertDialog
     */
    private AlertDialog createRatingsDialog(Context _context) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        final View view = inflater.inflate(R.layout.dialog_rate_app, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(_context, R.style.CustomRatingsDialog);
        adb.setView(view);
        // Back and outside taps cannot close it. The user has to pick one of the two buttons, and
        // only those update the stored state.
        adb.setCancelable(false);
        final AlertDialog alertDialog = adb.create();
        alertDialog.setCanceledOnTouchOutside(false);

        ((TextView) view.findViewById(R.id.rateBody)).setText(_context.getString(R.string.ratings_body));
        final Button rateYes = view.findViewById(R.id.rateYes);
        rateYes.setOnClickListener(v -> onPositiveClick(v, alertDialog));

        final Button rateLater = view.findViewById(R.id.rateLater);
        rateLater.setOnClickListener(v -> onNegativeClick(alertDialog));
        return alertDialog;
    }

    /**
     * In case the user clicked on Rate the app visit the Play store and permanently hide the alert
     *
     * @param _view
     * @param _alertDialog
     */
    private void onPositiveClick(View _view, AlertDialog _alertDialog) {
        final Intent viewIntent =
                new Intent("android.intent.action.VIEW",
                        Uri.parse(PLAY_STORE_LINK + _view.getContext().getPackageName()));
        // Targets the Play Store app directly. If it is not installed, startActivity throws and
        // the catch below takes over.
        viewIntent.setPackage("com.android.vending");
        // Opens the store in its own task and keeps it off the back stack once the user leaves it.
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            _view.getContext().startActivity(viewIntent);
            // State changes only after the launch succeeds, so a failed launch never hides the
            // alert for good.
            onClickHelper(_alertDialog, false);
            setShouldPermanentlyHideDialog(true);
        } catch (Exception e) {
            // A failed launch counts as "Later", so the prompt comes back at the next boundary.
            onNegativeClick(_alertDialog);
            CustomToastMessage.showToastError(_view.getContext(), _view.getContext().getString(R.string.play_store_unavailable));
        }
    }

    /**
     * Used to Hide Dialog
     *
     * @param _alertDialog
     */
    private void onNegativeClick(AlertDialog _alertDialog) {
        setShouldPermanentlyHideDialog(false);
        onClickHelper(_alertDialog, true);
    }

    /**
     * Used to helps disuse duplicate code
     *
     * @param _alertDialog
     * @param _countAgain
     */
    private void onClickHelper(AlertDialog _alertDialog, boolean _countAgain) {
        // "Later" keeps counting toward the next boundary. "Rate" stops counting and is also
        // marked as permanently hidden.
        _alertDialog.dismiss();
        setShouldHideRatingsAlert(true);
        setRatingsCounterShouldCount(_countAgain);
    }

    /**
     * Used to manage the counting for the dialog with the defined boundaries
     */
    private void manageRatingsCounter() {
        if (shouldPermanentlyHideDialog())
            return;
        if (shouldCount()) {
            int numberOfTimesShown = numberOfTimesShown();
            // Each call adds one to the counter, and the alert is unhidden only as it crosses a
            // boundary. Going 10→11, 25→26 and 50→51 unhides it, so it can show at most three more
            // times. Past 50 counting stops.
            if (numberOfTimesShown < APP_RATING_FREQUENCY_LOWER_BOUNDARY) {
                manageRatingsCounterHelper(true);
            } else if (numberOfTimesShown == APP_RATING_FREQUENCY_LOWER_BOUNDARY) {
                manageRatingsCounterHelper(false);
            } else if (numberOfTimesShown < APP_RATING_FREQUENCY_MID_BOUNDARY) {
                manageRatingsCounterHelper(true);
            } else if (numberOfTimesShown == APP_RATING_FREQUENCY_MID_BOUNDARY) {
                manageRatingsCounterHelper(false);
            } else if (numberOfTimesShown < APP_RATING_FREQUENCY_UPPER_BOUNDARY) {
                manageRatingsCounterHelper(true);
            } else if (numberOfTimesShown == APP_RATING_FREQUENCY_UPPER_BOUNDARY) {
                manageRatingsCounterHelper(false);
            } else {
                // user should no longer be prompted after hitting upper frequency ceiling
                setShouldHideRatingsAlert(true);
                setRatingsCounterShouldCount(false);
            }
        }
    }

    /**
     * Used to help with managing the counters
     *
     * @param _shouldHideAlert indicate if it should show the alert again or not
     */
    private void manageRatingsCounterHelper(boolean _shouldHideAlert) {
        setNumberOfTimesAlertShown(numberOfTimesShown() + 1);
        setShouldHideRatingsAlert(_shouldHideAlert);
    }

    /**
     * Used to check if we should show the alert or not
     *
     * @return True if it should, false otherwise
     */
    private boolean shouldShowRatingsDialog() {
        return !shouldHideAlert() && shouldCount();
    }

    /**
     * Used to check if we should show the alert or not for the first time
     *
     * @return True if it should, false otherwise
     */
    private boolean shouldShowFirstTimeDialog() {
        return firstTimeAlertCounter() == 1;
    }

    /**
     * Check if it is the first run alert or not
     *
     * @return TRUE if it's the first time, false otherwise
     */
    private boolean isFirstRun() {
        return firstTimeAlertCounter() == 0;
    }

    /**
     * Used to return the read operation for should count
     *
     * @return
     */
    private boolean shouldCount() {
        // Defaults to false, so nothing is counted until a flow turns counting on.
        return read(RATINGS_COUNTER_SHOULD_COUNT, false);
    }

    private void setRatingsCounterShouldCount(boolean countAgain) {
        write(RATINGS_COUNTER_SHOULD_COUNT, countAgain);
    }

    private int numberOfTimesShown() {
        return read(RATINGS_SHOWN_COUNTER);
    }

    private void setNumberOfTimesAlertShown(int value) {
        write(RATINGS_SHOWN_COUNTER, value);
    }

    private int firstTimeAlertCounter() {
        return read(SHOULD_SHOW_RATINGS_ALERT_FIRST_TIME_COUNTER);
    }

    private void setFirstTimeAlertCounter(int value) {
        write(SHOULD_SHOW_RATINGS_ALERT_FIRST_TIME_COUNTER, value);
    }

    private boolean shouldHideAlert() {
        // Defaults to true, so the regular dialog stays hidden until the counter unhides it.
        return read(SHOULD_HIDE_RATINGS_ALERT, true);
    }

    private void setShouldHideRatingsAlert(boolean value) {
        write(SHOULD_HIDE_RATINGS_ALERT, value);
    }

    private boolean shouldPermanentlyHideDialog() {
        return read(SHOULD_PERMANENTLY_HIDE_ALERT, false);
    }

    private void setShouldPermanentlyHideDialog(boolean value) {
        write(SHOULD_PERMANENTLY_HIDE_ALERT, value);
    }

    private boolean read(String key, boolean defValue) {
        return mSharedPreferences.getBoolean(key, defValue);
    }

    private int read(String key) {
        // Missing ints read as 0, which is also the "not prepared" first-time state.
        return mSharedPreferences.getInt(key, 0);
    }

    private void write(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so the next read
        // sees the new value.
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    private void write(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Used to clear all values
     */
    public void clearAll() {
        // Everything returns to its default, so the next mangeAppRating treats this as a first
        // run.
        mSharedPreferences.edit().clear().apply();
    }

    /**
     * Does nothing; kept for testing call sites.
     */
    public void resetValuesForTesting(boolean initialValue) {
    }
}
