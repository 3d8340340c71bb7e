/*
 * Keeps the active timer's state, seek bar progress, emergency button and no-permission flag in
 * one private SharedPreferences file, and pushes state and status changes to listeners. Every
 * member is static, so the whole app shares one store. initPrefs must run before any other call,
 * because every read and write goes through sSharedPref. State changes are posted on RxBus under
 * TAG_TIMER_STATE. A TimerStatus goes to a BehaviorSubject, to a LiveData of its watched flag and
 * to storage. The is... checks all derive from the stored int state.
 */
package com.ixvirio.raveguardian.mvp.timer.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.SharedPreferences;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.data.timer.TimerStatus;
import com.ixvirio.raveguardian.model.ContentNavigation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Model class to store boundary immediates to be used in the context of the active Timer
 */
public class TimerStoredData {

    public static final String TAG_TIMER_STATE = "TAG_TIMER_STATE";
    public static final String TAG_TIMER_COUNTDOWN = "TAG_TIMER_COUNTDOWN";

    private static final String TAG_TIMER_EMERGENCY = "TAG_TIMER_EMERGENCY";
    private static final String TAG_TIMER_DEACTIVATE_NO_RIGHTS = "TAG_TIMER_DEACTIVATE_NO_RIGHTS";
    private static final String KEY_NO_GUARDIANS = "key_no_guardians";
    private static final String KEY_STATE = "key_states";

    /**
     * A BehaviorSubject replays its latest TimerStatus to each new subscriber, starting from an
     * empty TimerStatus, so observers get a value at once.
     */
    private static Subject<TimerStatus> showNoGuardians = BehaviorSubject.createDefault(new TimerStatus());
    private static SharedPreferences sSharedPref;

    private static MutableLiveData<Boolean> isWatched = new MutableLiveData<>();

    public static void initPrefs(Context context) {
        // Only the first context passed is used; later calls keep the existing preferences.
        if (sSharedPref == null) {
            sSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public static void setSeekBarProgress(int progress) {
        // Resolves to the int overload of write, so the progress is stored with putInt, not as
        // JSON.
        write("PROGRESS", progress);
    }

    public static void setState(@TimerState int uiState) {
        // expired (2, 3) or deactivated (1) states reset the timer status
        if (uiState == 2
                || uiState == 3
                || uiState == 1) {
            // Pushes a fresh TimerStatus to every observer and to storage before the new state is
            // saved.
            timerStatus(new TimerStatus());
        }
        write(KEY_STATE, uiState);
        // apply updates the in-memory preferences at once, so getTimerState already reads the new
        // state when it is posted.
        RxBus.get().post(TAG_TIMER_STATE, getTimerState());
    }

    @TimerState
    public static int getTimerState() {
        // Returns -1 when no state has been written yet.
        return sSharedPref.getInt(KEY_STATE, -1);
    }

    public static void timerStatus(TimerStatus status) {
        // postValue hands the value to the main thread later, so callers may be on any thread; the
        // subject and storage are updated right away.
        isWatched.postValue(status.getWatched());
        showNoGuardians.onNext(status);
        write(KEY_NO_GUARDIANS, status);
    }

    public static Observable<TimerStatus> observeTimerStatus() {
        // Subscribers receive values on the Android main thread, whichever thread called
        // timerStatus.
        return showNoGuardians.observeOn(AndroidSchedulers.mainThread());
    }

    public static LiveData<Boolean> observeIsWatched() {
        return isWatched;
    }

    public static boolean isArchived() {
        return getTimerState() == TimerState.ARCHIVED;
    }

    public static boolean isActive() {
        return getTimerState() == TimerState.ACTIVE;
    }

    public static boolean isExpired() {
        int state = getTimerState();
        return state == TimerState.EXPIRED || state == TimerState.EXPIRED_30_MINUTES;
    }

    public static boolean isExpiredFor30Mins() {
        return getTimerState() == TimerState.EXPIRED_30_MINUTES;
    }

    public static boolean isDeactivated() {
        return getTimerState() == TimerState.DEACTIVATED;
    }

    public static boolean isInactive() {
        return isExpired() || isDeactivated() || isArchived();
    }

    public static boolean isDefault() {
        return getTimerState() == TimerState.DEFAULT;
    }

    public static void setEmergency(ContentNavigation.Button emergency) {
        write(TAG_TIMER_EMERGENCY, emergency);
    }

    public static ContentNavigation.Button getEmergency(Context context) {
        // When Gson yields null, a new button labelled with emergency_call_label is returned
        // instead, so the result is never null.
        ContentNavigation.Button saved = new Gson().fromJson(sSharedPref.getString(TAG_TIMER_EMERGENCY, ""), ContentNavigation.Button.class);
        ContentNavigation.Button defaultEmergency = new ContentNavigation.Button();
        defaultEmergency.setLabel(context.getResources().getString(R.string.emergency_call_label));
        return Optional.ofNullable(saved).orElse(defaultEmergency);
    }

    public static boolean withEmergency(Context context) {
        ContentNavigation.Button emergency = getEmergency(context);
        return emergency != null && emergency.hasUrl();
    }

    public static void clearEmergency() {
        sSharedPref.edit().remove(TAG_TIMER_EMERGENCY).apply();
    }

    public static void deactivateNoPermission(boolean value) {
        // Saving DEACTIVATED also resets the timer status, before the no-permission flag is
        // recorded.
        setState(TimerState.DEACTIVATED);
        write(TAG_TIMER_DEACTIVATE_NO_RIGHTS, value);
    }

    public static void deactivate() {
        setState(TimerState.DEACTIVATED);
    }

    public static boolean isDeactivatedForNoPermission() {
        return sSharedPref.getBoolean(TAG_TIMER_DEACTIVATE_NO_RIGHTS, false);
    }

    public static boolean shouldStartTimerMap() {
        return isActive() || isExpired();
    }

    private static <T> void write(String key, T t) {
        // Objects are stored as JSON strings through Gson. Java picks the boolean and int
        // overloads below over this generic method for primitives.
        String json = new Gson().toJson(t);
        sSharedPref.edit().putString(key, json).apply();
    }

    public static void write(String key, boolean value) {
        sSharedPref.edit().putBoolean(key, value).apply();
    }

    public static void write(String key, int value) {
        sSharedPref.edit().putInt(key, value).apply();
    }
}
