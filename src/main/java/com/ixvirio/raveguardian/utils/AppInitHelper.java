package com.ixvirio.raveguardian.utils;

import android.content.Context;

import com.ixvirio.raveguardian.GuardianApplication;
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage;
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryStorage;
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentStorage;
import com.ixvirio.raveguardian.mvp.home.utils.ButtonStorage;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;

/**
 * Used to init prefs in multiple modules and remove this responsibility form the application class
 */

public class AppInitHelper {

    /**
     * Initializes all settings prefs, crash reporting and logging
     *
     * @param context
     */
    public static void intPrefsAndLogging(Context context) {
        // Each storage prepares its own preferences here, so this must run before any of them is
        // read. Crash reporting and Timber logging are set up after all the preferences.
        EnvironmentStorage.initPrefs(context);
        ElapsedTimeUtil.initPrefs(context);
        ButtonStorage.initPrefs(context);
        DomainContentStorage.initPrefs(context);
        DirectoryStorage.initPrefs(context);
        TimerStoredData.initPrefs(context);
        ChatSharedPreferences.initPrefs(context);
        GuardianApplication.initCrashlytics(context);
        Logs.plantTimber();
    }

}
