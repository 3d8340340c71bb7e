/*
 * No-argument, no-result callback that a Kotlin lambda can implement directly.
 */
package com.altevan.helpers

fun interface Consumer {
    fun apply()
}
