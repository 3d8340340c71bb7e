package com.altevan.helpers

import android.net.Uri

/**
 * Parses the string as a URI.
 */
fun String.toUri(): Uri = Uri.parse(this)
