/*
 * Holds one shared date-time formatter using the default locale's style.
 */
package com.altevan.helpers

import java.text.DateFormat

object Formats {
    val default: DateFormat? = DateFormat.getDateTimeInstance()
}
