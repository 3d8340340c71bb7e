/*
 * Stores the social timer's hour, minute and second parts in ChatSharedPreferences under keys
 * without the _OFF suffix, so they stay apart from the official timer's. Its escalation time
 * always reads 0, and writes to it are ignored.
 */
package com.ixvirio.raveguardian.data.timer

import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import java.util.concurrent.TimeUnit

class TimerStorageSocial : TimerStorage() {

    override fun setTimerDuration(seconds: Long, minutes: Long, hours: Long) {
        ChatSharedPreferences.write(MINUTES, minutes)
        ChatSharedPreferences.write(SECONDS, seconds)
        ChatSharedPreferences.write(HOURS, hours)
    }

    /*
        Gets the current countdown time from the stored duration.
     */
    override fun getCountdown(): Long {
        val time = ChatSharedPreferences.read(SECONDS, 0L)
        val minutes = ChatSharedPreferences.read(MINUTES, 0L)
        val hours = ChatSharedPreferences.read(HOURS, 0L)

        // Each part is read with 0 as the default, so a part that was never written adds nothing
        // to the total.
        return TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes) + TimeUnit.SECONDS.toMillis(time)
    }

    // Social timers have no escalation
    override var escalationTime: Long
        get() = 0L
        set(value) {}

    companion object {
        private const val MINUTES = "MINUTES"
        private const val SECONDS = "SECONDS"
        private const val HOURS = "HOURS"
    }
}
