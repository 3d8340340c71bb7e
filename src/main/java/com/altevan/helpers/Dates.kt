package com.altevan.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Formats the date with the pattern, in UTC: a Date made of a duration in milliseconds shows that duration.
 */
fun Date.format(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(this)

/**
 * True when the time of day is 00:00.
 */
fun Date.isMidnight(): Boolean {
    val calendar = Calendar.getInstance().apply { time = this@isMidnight }
    return calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0
}

/**
 * Moves this date the given minutes back, in place; returns it.
 */
fun Date.minusMinutes(minutes: Int): Date {
    time -= TimeUnit.MINUTES.toMillis(minutes.toLong())
    return this
}

/**
 * These hours in minutes.
 */
fun Long.hoursToMinutes(): Long = TimeUnit.HOURS.toMinutes(this)

/**
 * These minutes in milliseconds.
 */
fun Long.toMillis(): Long = TimeUnit.MINUTES.toMillis(this)
