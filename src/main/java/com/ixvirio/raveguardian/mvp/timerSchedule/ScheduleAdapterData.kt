package com.ixvirio.raveguardian.mvp.timerSchedule

/**
 * One row of the official guardian's schedule: the day and its shifts as text.
 */
data class ScheduleAdapterData(val day: String?, val time: String)
