/*
 * Opens a URI in a Custom Tab with a given toolbar colour.
 */
package com.altevan.helpers

import android.content.Context
import android.net.Uri
import android.support.customtabs.CustomTabsIntent
import android.support.v4.app.Fragment

fun Context.openInBrowser(uri: Uri, hexColor: Int): Boolean {
    val builder = CustomTabsIntent.Builder()
    builder.setToolbarColor(hexColor)
    val customTabsIntent = builder.build()
    customTabsIntent.launchUrl(this, uri)
    return true
}

/**
 * False when the fragment or its context is null; otherwise true.
 */
fun Fragment?.openInBrowser(uri: Uri, hexColor: Int) =
    this?.context?.openInBrowser(uri, hexColor) ?: false
