/*
 * Timer settings read from JSON by Gson field names, with derived checks for which timer modes the
 * allowed flags permit and whether geofence and shift state invalidate the config.
 */
package com.ixvirio.raveguardian.domain.timer

import com.google.gson.annotations.SerializedName
import com.ixvirio.raveguardian.data.timer.Guardian

data class TimerConfig(

    @SerializedName("officialAllowed")
    var isOfficialAllowed: Boolean = false,

    @SerializedName("officialDefault")
    var isOfficialDefault: Boolean = true,

    @SerializedName("mixedAllowed")
    var isMixedAllowed: Boolean = false,

    @SerializedName("socialAllowed")
    var isSocialAllowed: Boolean = false,

    @SerializedName("escalatedNMinutesAfterExpiration")
    var escalateToGuardianTime: Long = 0,

    @SerializedName("guardians")
    var guardians: List<Guardian>? = null,

    @SerializedName("endOfShiftInMillis")
    var endOfShiftInMillis: Long = 0,

    @SerializedName("withinGeoFence")
    var isWithinGeoFence: Boolean = false
) {

    val isSocialOnly: Boolean
        get() = isSocialAllowed and !isOfficialAllowed and !isMixedAllowed

    val isOfficialOnly: Boolean
        get() = !isSocialAllowed and isOfficialAllowed and !isMixedAllowed

    /**
     * True when both modes are allowed but mixed is not; with mixed also set, isOfficialAndSocial
     * holds instead.
     */
    val isOfficialOrSocial: Boolean
        get() = isSocialAllowed and isOfficialAllowed and !isMixedAllowed

    val isOfficialAndSocial: Boolean
        get() = isSocialAllowed and isOfficialAllowed and isMixedAllowed

    /**
     * Takes the last official guardian, or a new default Guardian when the list is null or has
     * none.
     */
    val lastOfficialGuardian: Guardian get() = guardians?.lastOrNull { it.isOfficial } ?: Guardian()

    val guardiansOrEmpty get() = guardians ?: listOf()

    /**
     * Runs body whenever social and official are both allowed, whatever the mixed flag is.
     */
    inline fun runOr(body: () -> Unit) {
        if (isOfficialOrSocial || isOfficialAndSocial) {
            body()
        }
    }

    val isNotInGeofence get() = !isWithinGeoFence

    fun invalidGeofenceAndShift() = isNotInGeofence && isEndOfShift

    /**
     * Zero means the shift has ended, so a default config counts as end of shift and is invalid.
     */
    val isEndOfShift get() = endOfShiftInMillis == 0L

    val isInvalid get() = isNotInGeofence || isEndOfShift
}
