/*
 * Declares a file-private copy of the logged-in preference key.
 */
package com.ixvirio.raveguardian.data

private const val KEY_LOGGED_IN = "KEY_LOGGED_IN"
