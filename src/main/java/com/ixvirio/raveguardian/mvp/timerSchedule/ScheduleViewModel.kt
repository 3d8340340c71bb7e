/*
 * Loads the calendar once when the owner is created and turns it into LiveData rows for today, the
 * regular week and date overrides, plus a flag for whether any overrides exist. Each row pairs a
 * day label with shift text from shiftsToString. Today's row prefers an override dated today;
 * otherwise it uses the regular entry whose day name matches the current weekday.
 */
package com.ixvirio.raveguardian.mvp.timerSchedule

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import com.ixvirio.raveguardian.data.timer.TimerRepository
import com.ixvirio.raveguardian.mvp.base.BaseViewModel
import io.reactivex.SingleTransformer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScheduleViewModel(private val timerRepository: TimerRepository) : BaseViewModel(){

    val todaySchedule = MutableLiveData<ScheduleAdapterData?>()
    val regularSchedule = MutableLiveData<List<ScheduleAdapterData>>()
    val restrictedSchedule = MutableLiveData<List<ScheduleAdapterData>>()
    /**
     * Starts false in onCreate and becomes true only when the loaded overrides list is non-null
     * and non-empty.
     */
    val showRestrictedSchedule = MutableLiveData<Boolean>()

    /**
     * The EEEE pattern gives the full weekday name in the device locale, for example Monday, which
     * is compared case-insensitively with each dayOfWeek.
     */
    private val simpleDateformat = SimpleDateFormat("EEEE", Locale.getDefault())

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        showRestrictedSchedule.value = false

        timerRepository.getCalendar()
            .compose(SingleTransformer<ScheduleCalendar, ScheduleCalendar>(::applySchedulers))
            .subscribe({

                todaySchedule.value = updateTodaySchedule(it)
                regularSchedule.value = updateRegularSchedule(it)

                showRestrictedSchedule.value = !(it.overrides.isNullOrEmpty())
                restrictedSchedule.value = updateRestrictedSchedule(it)

            }, { })
    }

    private fun updateRestrictedSchedule(calendar: ScheduleCalendar): List<ScheduleAdapterData> {
        return (calendar.overrides?: listOf()).map {
            val time = it.shifts.shiftsToString()
            ScheduleAdapterData(it.formatDate(), time)
        }
    }

    private fun updateRegularSchedule(calendar: ScheduleCalendar): List<ScheduleAdapterData> {
        return (calendar.regularSchedule?: listOf()).map {
            val time = it.shifts.shiftsToString()
            ScheduleAdapterData(it.dayOfWeekCapitalized(), time)
        }
    }

    // An override for today takes precedence over the regular schedule
    private fun updateTodaySchedule(calendar: ScheduleCalendar): ScheduleAdapterData? {
        val today = simpleDateformat.format(Date())

        val calendarOverrides = calendar.overrides?: listOf()
        return if (calendarOverrides.isNotEmpty()) {
            // Matching is exact text equality against the yyyy-MM-dd form, so an override date
            // stored in any other shape never matches and the regular schedule is used instead.
            val override = calendarOverrides.find { it.date == SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) }
            override?.let {
                ScheduleAdapterData(it.day, it.shifts.shiftsToString())
            } ?: updateTodayRegular(today, calendar)
        }
        else {
            updateTodayRegular(today, calendar)
        }
    }

    private fun updateTodayRegular(today: String, calendar: ScheduleCalendar): ScheduleAdapterData? {
        val calendarScheduleItems = calendar.regularSchedule ?: listOf()
        return if (calendarScheduleItems.isNotEmpty()) {
            val scheduleItem = calendarScheduleItems.find { today.equals(it.dayOfWeek, true) }
            // If no weekday matches, the whole method returns null, which leaves todaySchedule
            // null.
            val schedule = scheduleItem ?: return null
            ScheduleAdapterData(schedule.dayOfWeek, schedule.shifts.shiftsToString())
        }
        else null
    }

    private fun List<Shift>?.shiftsToString(): String {
        // Null or empty shifts read as CLOSED. Otherwise each 24-hour shift adds its text plus "
        // Hours" with no line break, and each other shift adds its 12-hour text plus a newline, so
        // two ordinary shifts become two lines.
        return if (this == null || this.isEmpty()) {
            "CLOSED"
        } else {
            val builder = StringBuilder()
            for (shift in this) {
                if (shift.is24Hours()) {
                    builder.append(shift.to24Hours())
                    builder.append(" Hours")
                } else {
                    builder.append(shift.to12HourFormat())
                    builder.appendLine()
                }
            }
            // Drops the newline after the last 12-hour shift so the text does not end with a line
            // break.
            builder.removeSuffix("\n").toString()
        }
    }
}
