package com.ixvirio.raveguardian.model

import android.os.Build

import com.ixvirio.raveguardian.location.LocationSettings

data class AccountSettings(
    val appDeviceToken: String?,
    val appLocationTracking: Boolean
) {
    /**
     * A null token makes hasFcmTokenChanged true, so settings built this way always report
     * outdated.
     */
    constructor() : this(null, false)

    var appVersion = "2.3.0.200000228"

    var appOsType = "Android".lowercase()

    var appOsVersion = Build.VERSION.RELEASE.toString()

    var isAppLocationTracking = false

    /**
     * The OS type has changed
     */
    private val hasOsTypeChanged: Boolean
        get() = appOsType.isNotBlank() && appOsType != "Android".lowercase()

    /**
     * The OS version has changed
     */
    private val hasSdkVersionChanged: Boolean
        get() = appVersion.isNotBlank() && appOsVersion != Build.VERSION.RELEASE.toString()

    /**
     * The app version has changed
     */
    private val hasVersionCodeChanged: Boolean
        get() = appVersion.isNotBlank() && appVersion != "2.3.0.200000228"

    /**
     * This checks if the FCM token has changed
     */
    private fun hasFcmTokenChanged(currentToken: String): Boolean {
        // A missing or blank stored token counts as changed, even when the current token is also
        // blank.
        return appDeviceToken == null || appDeviceToken.isBlank() || appDeviceToken != currentToken
    }

    /**
     * This checks if the current setting for location tracking has changed
     */
    private fun hasLocationTrackingChanged(locationSettings: LocationSettings): Boolean {
        return isAppLocationTracking != locationSettings.isLocationTrackingEnabled()
    }

    /**
     * True if any stored value differs from the current device, token or tracking state. Any
     * single mismatch is enough, and the checks stop at the first one found.
     */
    fun isOutdated(locationSettings: LocationSettings, fcmToken: String): Boolean = hasLocationTrackingChanged(locationSettings) ||
        hasFcmTokenChanged(fcmToken) ||
        hasVersionCodeChanged ||
        hasSdkVersionChanged ||
        hasOsTypeChanged
}
