package com.ixvirio.raveguardian.mvp.timerSchedule

import java.util.concurrent.TimeUnit

/**
 * Compares a timer with the end of the official guardian's shift.
 *
 * @param hours the longest a timer can run: an end of shift closer than that limits the timer
 */
class OperationHours(private val hours: Int) {

    /**
     * Whether the shift ends (or has ended: 0 means no shift) before a timer of the longest duration would.
     */
    fun doEosOverlap(endOfShiftInMillis: Long): Boolean {
        return endOfShiftInMillis - System.currentTimeMillis() < TimeUnit.HOURS.toMillis(hours.toLong())
    }

    /**
     * The whole minutes left until the end of the shift, 0 when it has ended.
     */
    fun byHowMuch(endOfShiftInMillis: Long): Long {
        val left = endOfShiftInMillis - System.currentTimeMillis()
        return if (left <= 0) 0 else TimeUnit.MILLISECONDS.toMinutes(left)
    }

    /**
     * Whether a timer running [countdownInMillis] from now would outlast the shift.
     */
    fun doesOverlapWhenAdd(countdownInMillis: Long, endOfShiftInMillis: Long): Boolean {
        return System.currentTimeMillis() + countdownInMillis > endOfShiftInMillis
    }
}
