/*
 * Tracks whether the user is logged in through one boolean in a private preferences file, and on
 * logout wipes the app's stored data, stops the location and timer services, resets the app
 * component and the cache directory, then opens the next screen. login sets the flag and
 * isLoggedIn reads it. logOut clears the whole file, so isLoggedIn reads false afterwards. The
 * action string picks where the app goes after logout.
 */
package com.ixvirio.raveguardian.data

import android.content.Context

import com.ixvirio.raveguardian.data.branding.BrandingRepository
import com.ixvirio.raveguardian.data.localStorage.EncryptionStorage
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage
import com.ixvirio.raveguardian.data.myProfile.MyProfileStorage
import com.ixvirio.raveguardian.data.myProfile.ProfilePhotoStorage
import com.ixvirio.raveguardian.data.settings.SettingsRepository
import com.ixvirio.raveguardian.data.siteLocation.SiteLocalStorage
import com.ixvirio.raveguardian.di.Injection
import com.ixvirio.raveguardian.location.BackgroundLocationUpdates
import com.ixvirio.raveguardian.location.EmergencyForegroundLocationService
import com.ixvirio.raveguardian.location.ForegroundLocationService
import com.ixvirio.raveguardian.location.LocationSettings
import com.ixvirio.raveguardian.location.chat.ChatForegroundLocationUpdates
import com.ixvirio.raveguardian.mvp.callDirectory.model.DirectoryStorage
import com.ixvirio.raveguardian.mvp.chat.util.location.ChatLocationService
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import com.ixvirio.raveguardian.mvp.customContent.model.DomainContentStorage
import com.ixvirio.raveguardian.mvp.home.utils.ButtonStorage
import com.ixvirio.raveguardian.mvp.register.RegisterActivity
import com.ixvirio.raveguardian.mvp.register.identity.IdentityStorage
import com.ixvirio.raveguardian.mvp.splash.SplashActivity
import com.ixvirio.raveguardian.mvp.timerMap.TimerLocationsStorage
import com.ixvirio.raveguardian.mvp.timerMap.TimerService
import com.ixvirio.raveguardian.utils.ElapsedTimeUtil
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

private const val KEY_LOGGED_IN = "KEY_LOGGED_IN"

class UserSession(
    private val context: Context
) {

    /**
     * Opened lazily on first use; KEY_LOGGED_IN serves as both the preferences file name and the
     * key inside it.
     */
    private val prefs by lazy {
        context.getSharedPreferences(KEY_LOGGED_IN, Context.MODE_PRIVATE)
    }

    /**
     * Reads false when the key is absent, as on a fresh install or after logOut has cleared the
     * file.
     */
    val isLoggedIn: Boolean get() = prefs.getBoolean(KEY_LOGGED_IN, false)

    fun login() {
        // apply writes to disk asynchronously, but the in-memory value is updated at once, so
        // isLoggedIn returns true right after this call.
        prefs.edit().putBoolean(KEY_LOGGED_IN, true).apply()
    }

    fun logOut(@LogOutAction action: String) {
        // Clearing the whole file, not just the key, is what makes isLoggedIn fall back to its
        // false default.
        prefs.edit().clear().apply()
        MyProfileStorage(context).clear()
        ProfilePhotoStorage(context).clear()
        BrandingRepository(context).clearAll(context)
        ButtonStorage.clearAll(context)
        DirectoryStorage.clearAll(context)
        DomainContentStorage.clearAll(context)
        ElapsedTimeUtil.clearAll(context)
        EncryptionStorage.getInstance(context).reset()
        SettingsRepository(context).clear()
        SiteLocalStorage(context).clear()
        IdentityStorage.get(context).clear()
        ChatSharedPreferences.clearAll(context)
        EnvironmentStorage.clearEnvironmentUrl()
        PreferenceUtils.getInstance(context).clear()
        TimerLocationsStorage.get(context).clearStorage()
        // The location, chat and timer services are stopped only after all stored data has been
        // cleared.
        BackgroundLocationUpdates.stop(context)
        ForegroundLocationService.stop(context)
        ChatForegroundLocationUpdates.getInstance().stopLocationUpdates(context)
        ChatLocationService.stop(context)
        TimerService.stopForegroundService(context)
        EmergencyForegroundLocationService.stop(context)
        LocationSettings.setEmergencyCallActiveState(false)
        Injection.resetAppComponent()
        // Deletes the cache directory's contents and the directory itself.
        context.cacheDir.deleteRecursively()

        // ACTION_RELAUNCH_APP_SOFT opens SplashActivity; ACTION_LAUNCH_APP_REGISTER, or any other
        // string, falls through to RegisterActivity.
        when (action) {
            LogOutAction.ACTION_RELAUNCH_APP_SOFT -> SplashActivity.startActivity(context)
            else -> RegisterActivity.start(context)
        }
    }

    /**
     * With SOURCE retention the annotation only marks which constants logOut expects; it is not
     * kept in compiled code, so nothing checks the value at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LogOutAction {
        companion object {
            const val ACTION_RELAUNCH_APP_SOFT = "ACTION_RELAUNCH_APP_SOFT"
            const val ACTION_LAUNCH_APP_REGISTER = "ACTION_LAUNCH_APP_REGISTER"
        }
    }
}
