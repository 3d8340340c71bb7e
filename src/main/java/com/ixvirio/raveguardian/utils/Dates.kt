/*
 * Formats an epoch-millisecond time, or the current time, as weekday, day, month, year and 24-hour
 * time in the default locale.
 */
package com.ixvirio.raveguardian.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The receiver is milliseconds since the epoch.
 */
fun Long.getCurrentDate() =
  SimpleDateFormat(
    "EEE, d MMM yyyy HH:mm:ss",
    Locale.getDefault()
  ).format(
    Date(this)
  )

fun getCurrentDate() =
  SimpleDateFormat(
    "EEE, d MMM yyyy HH:mm:ss",
    Locale.getDefault()
  ).format(
    Date()
  )

fun formatTimestampWithSeconds(timestamp: Long) =
  SimpleDateFormat(
    "EEE, d MMM yyyy HH:mm:ss",
    Locale.getDefault()
  ).format(
    Date(timestamp)
  )
