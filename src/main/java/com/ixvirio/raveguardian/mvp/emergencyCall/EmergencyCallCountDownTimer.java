/*
 * Times the emergency location sharing after a call using an Android CountDownTimer. Its started
 * state is kept in EmergencyTimerStorage, and its start time is saved through ElapsedTimeUtil.
 * startTimer records a start only when none is stored, so a timer rebuilt for sharing already
 * under way keeps the original start. cancelCountdown and onFinish both clear these records. At
 * the finish, the timer also turns off emergency location tracking and the emergency call state,
 * stops the foreground location service and notifies the static listener.
 */
package com.ixvirio.raveguardian.mvp.emergencyCall;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;

import com.ixvirio.raveguardian.location.EmergencyForegroundLocationService;
import com.ixvirio.raveguardian.location.LocationSettings;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.utils.ElapsedTimeUtil;

import timber.log.Timber;

/**
 * Counts down the time the location is shared after an emergency call; at its end the emergency
 * location sharing stops.
 */
public class EmergencyCallCountDownTimer extends CountDownTimer {

    public interface EmergencyCountDownTimerListener {
        void onEmergencyCountDownFinished();
    }

    /**
     * This listener is static, so every timer shares it, and it stays set until it is replaced.
     * When it is null, no one is told.
     */
    private static EmergencyCountDownTimerListener countDownTimerListener;

    private final Context context;
    private final EmergencyTimerStorage storage;

    public EmergencyCallCountDownTimer(@NonNull Context context, long millisInFuture, long countDownInterval,
                                       @NonNull EmergencyTimerStorage storage) {
        super(millisInFuture, countDownInterval);
        // The application context is kept, so the timer holds no reference to a screen.
        this.context = context.getApplicationContext();
        this.storage = storage;
    }

    /**
     * Set who is told when the emergency location sharing time is over.
     */
    public static void initEmergencyCountDownTimerListener(EmergencyCountDownTimerListener listener) {
        countDownTimerListener = listener;
    }

    public static boolean isEmergencyTimerRunning(@NonNull Context context) {
        ChatSharedPreferences.initPrefs(context);
        return new EmergencyTimerStorage().isStarted();
    }

    public void startTimer() {
        // Only the first start is recorded. Starting again restarts the countdown from the full
        // time given to the constructor but keeps the stored start.
        if (!storage.isStarted()) {
            storage.start();
            ElapsedTimeUtil.saveCurrentTimeEmergencyCallTimer();
        }
        start();
    }

    public void cancelCountdown() {
        cancel();
        storage.clear();
        ElapsedTimeUtil.clearEmergencyCallTimer();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Timber.v("Emergency location sharing ends in %d s", millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        storage.clear();
        ElapsedTimeUtil.clearEmergencyCallTimer();

        new LocationSettings(context).setEmergencyLocationTrackingState(false);
        LocationSettings.setEmergencyCallActiveState(false);
        EmergencyForegroundLocationService.stop(context);

        if (countDownTimerListener != null) {
            countDownTimerListener.onEmergencyCountDownFinished();
        }
    }
}
