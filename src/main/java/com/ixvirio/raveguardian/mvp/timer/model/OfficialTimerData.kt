/*
 * Splits one total-minutes count into hours and leftover minutes; both setters expect that same
 * total, so assigning 135 to each gives 2 hours and 15 minutes.
 */
package com.ixvirio.raveguardian.mvp.timer.model

class OfficialTimerData {

    var timerMinutes: Long = 0L
        set(value) {
            field = if (value >= MINUTES_DURATION) value % MINUTES_DURATION
            else {
                value
            }
        }
    var timerHours: Long = 0L
        set(value) {
            field =
                    if (value > 59) {
                        (value / MINUTES_DURATION)
                    } else {
                        0L
                    }
        }

    companion object {
        private const val MINUTES_DURATION = 60
    }
}
