/*
 * Persists the timer configuration and a few UI flags in one private SharedPreferences file, whose
 * name is also the entry that holds the configuration as JSON. store serializes a TimerConfig with
 * Gson, and getTimer parses it back. The official and social selection flags combine with the
 * stored configuration's isOfficialAndSocial or isOfficialOrSocial in the is…Selected queries. A
 * nullable closed message marks the closed state, and shouldShowTutorial checks permissions and
 * location services.
 */
package com.ixvirio.raveguardian.data.timer

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.altevan.helpers.isLocationDisabled
import com.ixvirio.raveguardian.domain.timer.TimerConfig
import com.ixvirio.raveguardian.utils.Permissions

class TimerConfigStorage(val context: Context) {

    private var mGson: Gson
    private var preferences: SharedPreferences
    private val key = "TIMER_CONFIG_KEY"

    init {
        mGson = Gson()
        this.preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
    }

    fun store(config: TimerConfig) {
        val json = mGson.toJson(config)
        preferences.edit().putString(key, json).apply()
    }

    fun getTimer(): TimerConfig {
        // With nothing stored, json is "" and Gson returns null for empty input, so the elvis
        // operator supplies a default TimerConfig.
        val json: String? = preferences.getString(key, "")
        return mGson.fromJson(json, TimerConfig::class.java) ?: TimerConfig()
    }

    fun isOfficialSelected(isSelected: Boolean) {
        preferences.edit().putBoolean(KEY_IS_OFFICIAL_SELECTED, isSelected).apply()
    }

    fun isOfficialSelected() = preferences.getBoolean(KEY_IS_OFFICIAL_SELECTED, false)

    fun isSocialSelected(isSelected: Boolean) {
        preferences.edit().putBoolean(KEY_IS_SOCIAL_SELECTED, isSelected).apply()
    }

    fun isSocialSelected() = preferences.getBoolean(KEY_IS_SOCIAL_SELECTED, false)

    /**
     * Each of these five checks calls getTimer and so parses the JSON again. For example, with
     * isOfficialAndSocial true, official selected and social not selected, this returns true and
     * isAndBothSelected returns false.
     */
    fun isAndButOnlyOfficialSelected(): Boolean {
        return getTimer().isOfficialAndSocial && isOfficialSelected() && !isSocialSelected()
    }

    fun isAndButOnlySocialSelected(): Boolean {
        return getTimer().isOfficialAndSocial && !isOfficialSelected() && isSocialSelected()
    }

    fun isAndBothSelected(): Boolean {
        return getTimer().isOfficialAndSocial && isOfficialSelected() && isSocialSelected()
    }

    fun isOrButOnlyOfficialSelected(): Boolean {
        return getTimer().isOfficialOrSocial && isOfficialSelected() && !isSocialSelected()
    }

    fun isOrButOnlySocialSelected(): Boolean {
        return getTimer().isOfficialOrSocial && !isOfficialSelected() && isSocialSelected()
    }

    /**
     * Calling with no argument stores null, which SharedPreferences treats as removing the entry,
     * so isRcvClosed then returns false.
     */
    @JvmOverloads
    fun setRcvClosed(message: String? = null) {
        preferences.edit().putString(KEY_RCV_CLOSED, message).apply()
    }

    /**
     * Any stored string counts as closed, including an empty one.
     */
    fun isRcvClosed(): Boolean {
        return preferences.getString(KEY_RCV_CLOSED, null) != null
    }

    fun getRcvClosed(): String {
        return preferences.getString(KEY_RCV_CLOSED, null) ?: ""
    }

    /**
     * Returns true as soon as any one of the three conditions holds.
     */
    fun shouldShowTutorial(): Boolean {
        return Permissions.isLocationDenied(context)
                || Permissions.areNotificationsDisabled(context)
                || context.isLocationDisabled()
    }

    companion object {
        private const val KEY_IS_OFFICIAL_SELECTED = "IS_OFFICIAL_SELECTED"
        private const val KEY_IS_SOCIAL_SELECTED = "IS_SOCIAL_SELECTED"
        private const val KEY_RCV_CLOSED = "RCV_CLOSED"
    }

}
