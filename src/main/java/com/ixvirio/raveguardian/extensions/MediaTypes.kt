/*
 * Parses a string into an OkHttp MediaType; malformed input yields null.
 */
package com.ixvirio.raveguardian.extensions

import okhttp3.MediaType

fun String.toMediaType(): MediaType? = MediaType.parse(this)
