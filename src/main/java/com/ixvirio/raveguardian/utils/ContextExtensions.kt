/*
 * Fragment helpers that resolve drawables and colors through the fragment's activity, with a
 * fallback when there is no activity.
 */
package com.ixvirio.raveguardian.utils

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat

fun Fragment.getDrawable(@DrawableRes resId: Int): Drawable? {
  activity?.let { return ContextCompat.getDrawable(it, resId) }
  return null
}

@SuppressLint("ResourceType")
fun Fragment.setTint(drawable: Drawable, @ColorInt resId: Int) {
  // Leaves the drawable untinted when the fragment has no activity, and resolves resId with
  // ContextCompat.getColor.
  activity?.let { DrawableCompat.setTint(drawable, ContextCompat.getColor(it, resId)) }
}

@ColorInt
fun Fragment.getColor(@ColorRes resId: Int): Int {
  // Returns Color.BLACK when the fragment has no activity, rather than failing.
  activity?.let {
    return ContextCompat.getColor(it, resId)
  }
  return Color.BLACK
}
