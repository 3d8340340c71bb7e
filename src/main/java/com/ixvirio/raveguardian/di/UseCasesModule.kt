/*
 * Builds location and device-update use cases for one Context. LocationWithAlarm, NetworkModule,
 * LocationModule and UserSession are created once with the module and shared by every object it
 * returns, while LocationSettings is created anew on each provide call. Location sharing gets its
 * API from locationModule and device values from networkModule, and reset() forwards only to those
 * two modules.
 */
package com.ixvirio.raveguardian.di

import android.content.Context
import com.ixvirio.raveguardian.data.UserSession
import com.ixvirio.raveguardian.domain.UpdateDeviceValues
import com.ixvirio.raveguardian.location.BackgroundLocationCallback
import com.ixvirio.raveguardian.location.LocationSettings
import com.ixvirio.raveguardian.location.LocationSharing
import com.ixvirio.raveguardian.location.LocationWithAlarm
import com.ixvirio.raveguardian.location.chat.ChatForegroundLocationCallback
import com.ixvirio.raveguardian.utils.persistence.PreferenceUtils

class UseCasesModule(private val context: Context) {

    /**
     * This one instance goes into every LocationSharing, so the background and chat callbacks
     * share it.
     */
    private val locationWithAlarm: LocationWithAlarm = LocationWithAlarm(context)
    private val networkModule = NetworkModule(context)
    private val locationModule = LocationModule(context)
    val userSession = UserSession(context)

    fun reset() {
        networkModule.reset()
        locationModule.reset()
    }

    fun provideLocationSettings(): LocationSettings {
        return LocationSettings(context)
    }

    /**
     * Each call returns a new LocationSharing, and both callback providers call it, so the two
     * callbacks never share one.
     */
    fun provideLocationSharing(): LocationSharing {
        return LocationSharing(
            locationModule.provideApiWithToken(),
            provideLocationSettings(),
            locationWithAlarm
        )
    }

    fun provideDeviceValues(): UpdateDeviceValues {
        return UpdateDeviceValues(
            userSession,
            PreferenceUtils.getInstance(context),
            networkModule.provideApiWithToken(),
            provideLocationSettings()
        )
    }

    fun provideBackgroundLocationCallback(): BackgroundLocationCallback {
        return BackgroundLocationCallback(
            context,
            provideLocationSharing(),
            provideLocationSettings()
        )
    }

    fun provideChatForegroundLocationCallback(): ChatForegroundLocationCallback {
        return ChatForegroundLocationCallback(
            provideLocationSharing(),
            provideLocationSettings()
        )
    }
}
