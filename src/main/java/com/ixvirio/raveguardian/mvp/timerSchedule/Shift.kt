/*
 * Keeps a shift as two "H:mm" strings for Gson and renders them as a 12-hour range, a raw range or
 * the start hour; the transient formatters stay out of the JSON.
 */
package com.ixvirio.raveguardian.mvp.timerSchedule

import com.google.gson.annotations.SerializedName
import com.altevan.helpers.isMidnight
import com.altevan.helpers.minusMinutes
import java.text.SimpleDateFormat
import java.util.Locale

data class Shift(
        @SerializedName("startTime")  var startTime : String? = null,
        @SerializedName("endTime")    var endTime : String? = null
) {
    @Transient private val simpleDateFormat = SimpleDateFormat("H:mm", Locale.getDefault())
    @Transient private val date12Format = SimpleDateFormat("h:mm a", Locale.getDefault())
    /**
     * Pattern "k" prints hours 1 to 24, so to24Hours turns "0:00" into "24" and "9:30" into "9".
     */
    @Transient private val date24Format = SimpleDateFormat("k", Locale.getDefault())

    fun to12HourFormat(): String {
        if (startTime != null && endTime != null) {
            val start = simpleDateFormat.parse(startTime)
            val end = simpleDateFormat.parse(endTime)
            if (end.isMidnight()) {
                end.minusMinutes(1)
            }
            return "${date12Format.format(start)} - ${date12Format.format(end)}"
        }
        // If either end is missing, the result is an empty string rather than half a range.
        return ""
    }

    fun toSimpleFormat(): String {
        return "$startTime - $endTime"
    }

    fun to24Hours() : String {
        return date24Format.format(simpleDateFormat.parse(startTime))
    }

    fun is24Hours() : Boolean{
        // Equal strings, including both null, mean a round-the-clock shift.
        return startTime == endTime
    }
}
