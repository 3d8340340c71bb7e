package com.ixvirio.raveguardian.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last time each feature fired in a private preferences file. Every method except
 * clearAll needs initPrefs to have run first, because until then sSharedPref is null.
 */
public class ElapsedTimeUtil {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms. It is added to a long stored time, so the sum is
     * computed as a long.
     */
    private static final int TOMORROW = 86400000; //24hours
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms.
     */
    private static final int FOUR_HOURS_IN_MILLS = 14400000; //4 hours
    private static final String PREFS_KEY = "time_since_last_save";
    private static final String KEY_CUSTOM_CONTENT = "current_time";
    private static final String KEY_CUSTOM_CONTENT_DIRECTORY = "current_time_directory";
    private static final String KEY_CUSTOM_CONTENT_DOMAIN_CONTENT = "current_time_domain_content";
    private static final String KEY_CUSTOM_TIMER_EMERGENCY_CALL = "emergency_call_timer";

    private static SharedPreferences sSharedPref;

    /**
     * Only the first context is used; later calls keep the existing preferences instance.
     */
    static void initPrefs(Context context) {
        if (sSharedPref == null) {
            sSharedPref = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        }
    }

    //Initial default stored time = 0. Since 0 never will be a real time this comparision is OK.
    //this isAtLeast24hours relies on the default value as 0L which is the long value of 0 (zero) below.
    public static boolean isAtLeast24hoursButtons() {
        // A true result also stores the current time, so this check changes state. Saved at 10:00,
        // it answers false until 10:00 the next day.
        if (getStoredTimeButtons() == 0 || getCurrentTime() >= getStoredTimeButtons() + TOMORROW) {
            saveCurrentTimeButtons();
            return true;
        } else {
            //within 24 hours
            return false;
        }
    }

    private static void saveCurrentTimeButtons() {
        // apply() writes to disk asynchronously, but the new value is visible at once to the next
        // getLong.
        sSharedPref.edit().putLong(KEY_CUSTOM_CONTENT, getCurrentTime()).apply();
    }

    private static long getStoredTimeButtons() {
        return sSharedPref.getLong(KEY_CUSTOM_CONTENT, 0L);
    }

    public static void clearButtons(){
            sSharedPref.edit().remove(KEY_CUSTOM_CONTENT).apply();
    }

    //Initial default stored time = 0. Since 0 never will be a real time this comparision is OK.
    //this isAtLeast24hours relies on the default value as 0L which is the long value of 0 (zero) below.
    public static boolean isAtLeast24hoursDirectory() {
        if (getStoredTimeDirectory() == 0 || getCurrentTime() >= getStoredTimeDirectory() + TOMORROW) {
            saveCurrentTimeDirectory();
            return true;
        } else {
            //within 24 hours
            return false;
        }
    }

    private static void saveCurrentTimeDirectory() {
        sSharedPref.edit().putLong(KEY_CUSTOM_CONTENT_DIRECTORY, getCurrentTime()).apply();
    }

    private static long getStoredTimeDirectory() {
        return sSharedPref.getLong(KEY_CUSTOM_CONTENT_DIRECTORY, 0L);
    }

    public static void clearDirectory(){
            sSharedPref.edit().remove(KEY_CUSTOM_CONTENT_DIRECTORY).apply();
    }

    //Initial default stored time = 0. Since 0 never will be a real time this comparision is OK.
    //this isAtLeast24hours relies on the default value as 0L which is the long value of 0 (zero) below.
    public static boolean isAtLeast24hoursDomainContent() {
        if (getStoredTimeDomainContent() == 0 || getCurrentTime() >= getStoredTimeDomainContent() + TOMORROW) {
            saveCurrentTimeDomainContent();
            return true;
        } else {
            //within 24 hours
            return false;
        }
    }

    private static void saveCurrentTimeDomainContent() {
        sSharedPref.edit().putLong(KEY_CUSTOM_CONTENT_DOMAIN_CONTENT, getCurrentTime()).apply();
    }

    private static long getStoredTimeDomainContent() {
        return sSharedPref.getLong(KEY_CUSTOM_CONTENT_DOMAIN_CONTENT, 0L);
    }

    public static void clearDomainContent(){
            sSharedPref.edit().remove(KEY_CUSTOM_CONTENT_DOMAIN_CONTENT).apply();
    }

    //this isAtLeast4Hours relies on the default value as 0L which is the long value of 0 (zero) below.
    public static boolean isAtLeast4HoursTimerEmergencyCall() {
        // Unlike the 24-hour checks, this never stores the time; callers must call
        // saveCurrentTimeEmergencyCallTimer themselves. With nothing stored, the default 0 makes
        // this true.
        return getCurrentTime() >= getStoredTimeEmergencyCallTimer()+FOUR_HOURS_IN_MILLS;
    }

    public static void saveCurrentTimeEmergencyCallTimer() {
        sSharedPref.edit().putLong(KEY_CUSTOM_TIMER_EMERGENCY_CALL, getCurrentTime()).apply();
    }

    private static long getStoredTimeEmergencyCallTimer() {
        return sSharedPref.getLong(KEY_CUSTOM_TIMER_EMERGENCY_CALL, 0L);
    }

    public static void clearEmergencyCallTimer(){
            sSharedPref.edit().remove(KEY_CUSTOM_TIMER_EMERGENCY_CALL).apply();
    }

    private static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static void clearAll(Context context){
        initPrefs(context);
        // Calls initPrefs itself, so it works even before any other method has run. It removes all
        // four timestamps at once.
        sSharedPref.edit().clear().apply();
    }
}
