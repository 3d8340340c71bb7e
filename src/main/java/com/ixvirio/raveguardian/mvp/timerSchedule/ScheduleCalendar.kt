package com.ixvirio.raveguardian.mvp.timerSchedule

import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The official guardian's calendar (GET timer/calendar): the shifts of each day of the week, and the dates
 * whose shifts differ from them.
 */
data class ScheduleCalendar(
        @SerializedName("regularSchedule") var regularSchedule: List<RegularDay>? = null,
        @SerializedName("overrides") var overrides: List<Override>? = null
) {

    /**
     * The shifts of one day of the week, [dayOfWeek] as "MONDAY" … "SUNDAY".
     */
    data class RegularDay(
            @SerializedName("dayOfWeek") var dayOfWeek: String = "",
            @SerializedName("shifts") var shifts: List<Shift>? = null
    ) {
        fun dayOfWeekCapitalized(): String = dayOfWeek.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
    }

    /**
     * The shifts of one date ([date] as "yyyy-MM-dd", [day] its day of the week) that replace the regular ones.
     */
    data class Override(
            @SerializedName("date") var date: String? = null,
            @SerializedName("day") var day: String? = null,
            @SerializedName("shifts") var shifts: List<Shift>? = null
    ) {
        fun formatDate(): String {
            val text = date ?: return day ?: ""
            return try {
                val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text)
                SimpleDateFormat("EEEE, MMM d", Locale.getDefault()).format(parsed)
            } catch (e: ParseException) {
                text
            }
        }
    }
}
