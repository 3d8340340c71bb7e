package com.ixvirio.raveguardian.data.localStorage

import android.content.Context
import android.content.SharedPreferences
import com.ixvirio.raveguardian.api.ServerConfig
import com.ixvirio.raveguardian.api.ServerConfig.Environments

/**
 * The server environment the app talks to: its name (one of [ServerConfig.Environments]) and its
 * base URL. Until one is chosen it is the US production environment.
 */
object EnvironmentStorage {

    private const val PREFS_KEY = "environment_storage"
    private const val KEY_ENVIRONMENT = "key_environment"
    private const val KEY_ENVIRONMENT_URL = "key_environment_url"

    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun initPrefs(context: Context) {
        if (preferences == null) {
            preferences = context.applicationContext.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)
        }
    }

    @JvmStatic
    fun getEnvironment(): String =
        preferences?.getString(KEY_ENVIRONMENT, null) ?: Environments.SERVER_PRODUCTION_US

    /**
     * The base URL, ending with "/" so that paths can be appended to it. Without a stored URL it is
     * the URL of the stored environment.
     */
    @JvmStatic
    fun getEnvironmentURL(): String {
        val url = preferences?.getString(KEY_ENVIRONMENT_URL, null) ?: urlOf(getEnvironment())
        return if (url.endsWith("/")) url else "$url/"
    }

    /** [getEnvironmentURL] for property-style access. */
    val environmentURL: String
        @JvmName("environmentURL") get() = getEnvironmentURL()

    @JvmStatic
    fun saveEnvironmentData(environment: String, url: String) {
        preferences?.edit()
            ?.putString(KEY_ENVIRONMENT, environment)
            ?.putString(KEY_ENVIRONMENT_URL, url)
            ?.apply()
    }

    /**
     * Forgets the stored URL but keeps the environment, whose own URL is used from then on.
     */
    @JvmStatic
    fun clearEnvironmentUrl() {
        preferences?.edit()?.remove(KEY_ENVIRONMENT_URL)?.apply()
    }

    private fun urlOf(environment: String): String = when (environment) {
        Environments.SERVER_PRODUCTION_CA -> ServerConfig.getProductionUrlCa()
        Environments.SERVER_QA -> ServerConfig.getQaUrlUs()
        Environments.SERVER_BIRDCOW -> ServerConfig.getQaUrlCa()
        Environments.SERVER_RAVE_DEV -> ServerConfig.getRaveDevUrl()
        Environments.SERVER_QA_RAVE -> ServerConfig.getQaRaveUrl()
        else -> ServerConfig.getProductionUrlUs()
    }
}
