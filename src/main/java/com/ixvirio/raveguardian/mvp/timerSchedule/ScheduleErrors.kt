package com.ixvirio.raveguardian.mvp.timerSchedule

/**
 * Why the official guardian can't watch a timer now.
 */
enum class ScheduleErrors {
    /** Outside the organisation's geofence and outside its shift. */
    INVALID,
    /** Outside the organisation's geofence. */
    NOT_IN_GEOFENCE,
    /** Outside the official guardian's shift, or the timer would run past its end. */
    NOT_IN_SHIFT
}
