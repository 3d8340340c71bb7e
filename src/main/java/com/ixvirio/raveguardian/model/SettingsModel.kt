/*
 * Carries notification and quiet-hours settings, and notificationRadius() converts large radii
 * from meters to kilometers.
 */
package com.ixvirio.raveguardian.model

data class SettingsModel(
    val notificationRadius: Int,
    val isQuietHours: Boolean,
    val quietHoursStart: Int = 0,
    val quietHoursEnd: Int = 0
) {
    var primaryOrganizationId: Int = 0
        private set
    var deleteExpiredAlertsAfterNDays = 3
        set

    fun notificationRadius(): Int {
        // Values above 10 are taken as meters, so 2500 becomes 2.5 and rounds to 3, while 10 or
        // less passes through unchanged.
        return if (notificationRadius > 10) {
            // meters to kilometers, rounded to the nearest whole value
            Math.round(notificationRadius.toFloat() / RADIUS_DIVIDER)
        } else notificationRadius
    }

    companion object {
        private const val RADIUS_DIVIDER = 1000
    }
}
