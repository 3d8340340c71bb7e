/*
 * Stores the official timer's duration in ChatSharedPreferences as separate hour, minute and
 * second entries under the _OFF keys, plus an escalation time. The base class's setCountdown
 * splits milliseconds into these parts and passes them to setTimerDuration, and getCountdown adds
 * them back up.
 */
package com.ixvirio.raveguardian.data.timer

import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import java.util.concurrent.TimeUnit

class TimerStorageOfficial : TimerStorage() {

    override fun setTimerDuration(seconds: Long, minutes: Long, hours: Long) {
        ChatSharedPreferences.write(MINUTES_OFF, minutes)
        ChatSharedPreferences.write(SECONDS_OFF, seconds)
        ChatSharedPreferences.write(HOURS_OFF, hours)
    }

    override fun getCountdown(): Long {
        val time = ChatSharedPreferences.read(SECONDS_OFF, 0L)
        val minutes = ChatSharedPreferences.read(MINUTES_OFF, 0L)
        val hours = ChatSharedPreferences.read(HOURS_OFF, 0L)

        // For example, 1 h, 2 min and 3 s gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms.
        return TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes) + TimeUnit.SECONDS.toMillis(time)
    }

    override var escalationTime: Long
        get() = ChatSharedPreferences.read(ESC_TIME, 0L)
        set(value) {
            ChatSharedPreferences.write(ESC_TIME, value)
        }


    companion object {
        /**
         * These key names differ from the social timer's, so the two timers keep separate values
         * in the same preferences.
         */
        private const val MINUTES_OFF = "MINUTES_OFF"
        private const val SECONDS_OFF = "SECONDS_OFF"
        private const val HOURS_OFF = "HOURS_OFF"
        private const val ESC_TIME = "ESC_TIME"
    }
}
