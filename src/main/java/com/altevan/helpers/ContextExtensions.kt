/*
 * Small conveniences around Android contexts, views, fragments and drawables: resource lookups, a
 * recursive tag search over a view tree, unit conversions between dp, sp and pixels, and launching
 * the location source settings screen. Each helper stands alone; the fragment variants resolve
 * their context through the fragment's layout inflater.
 */
package com.altevan.helpers

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.graphics.drawable.DrawableCompat
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

fun Context.localBroadcastManager(): LocalBroadcastManager {
    return LocalBroadcastManager.getInstance(this)
}

/**
 * Depth-first search: for each child, matches inside it are added before the child itself; the
 * receiver is never tested, and a non-group receiver yields an empty list.
 */
fun View.getChildsByTag(tag: String): List<View> {
    val result = mutableListOf<View>()
    if (this !is ViewGroup) return result
    (0 until childCount).forEach { i ->
        getChildAt(i).also { v ->
            if (v is ViewGroup) result += v.getChildsByTag(tag)
            v.tag?.let { if (it == tag) result += v }
        }
    }
    return result
}

fun View.getChildsByTag(@StringRes tag: Int): List<View> {
    return getChildsByTag(context.getString(tag))
}

fun Context.color(@ColorRes tag: Int): Int {
    return ContextCompat.getColor(this, tag)
}

fun Context.openSettingsScreen() {
    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

fun Fragment.openSettingsScreen(reqCode: Int) {
    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), reqCode)
}

/**
 * Rounds down via toInt, unlike the sp and px conversions, which add 0.5 first; e.g. 3 dp at
 * density 1.75 is 5.25, giving 5.
 */
fun Number.dp2px(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(), context.resources?.displayMetrics
).toInt()

fun Number.sp2px(context: Context) = (this.toFloat() * context.resources?.displayMetrics?.scaledDensity!! + 0.5f).toInt()

fun Number.px2sp(context: Context) = (this.toFloat() / context.resources?.displayMetrics?.scaledDensity!! + 0.5f).toInt()

/**
 * Rounds to nearest: 25 px at density 2.0 is 12.5, plus 0.5 gives 13.
 */
fun Number.px2dp(context: Context) = (this.toFloat() / context.resources.displayMetrics.density + 0.5f).toInt()

fun Fragment.getDrawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(layoutInflater.context, resId)
}

fun Drawable?.setTint(context: Context, @ColorRes resId: Int) {
    this?.let {
        DrawableCompat.setTint(this, ContextCompat.getColor(context, resId))
    }
}

fun Drawable?.setTint(fragment: Fragment, @ColorRes resId: Int) {
    this?.let {
        DrawableCompat.setTint(this, ContextCompat.getColor(fragment.layoutInflater.context, resId))
    }
}
