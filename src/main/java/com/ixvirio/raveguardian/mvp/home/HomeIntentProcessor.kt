/*
 * Holds the intent extra key that MapsIntentProcessor checks before deactivating the timer.
 */
package com.ixvirio.raveguardian.mvp.home

const val EXTRA_RCV_CLOSED = "EXTRA_RCV_CLOSED"
