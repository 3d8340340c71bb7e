/*
 * Callback that prints the given throwable's stack trace to standard error.
 */
package com.ixvirio.raveguardian.activities.chat

internal object ChatErrorPrinterFive : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) = p1.printStackTrace()
}
