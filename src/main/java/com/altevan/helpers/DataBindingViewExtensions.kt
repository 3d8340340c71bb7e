/*
 * Resource lookups through a binding's root view, including formatting one string-array item with
 * a single argument.
 */
package com.altevan.helpers

import android.databinding.ViewDataBinding
import android.support.annotation.ArrayRes
import android.support.annotation.StringRes

fun ViewDataBinding.getString(@StringRes res: Int): CharSequence = root.context.getString(res)

fun ViewDataBinding.getStringArray(@ArrayRes res: Int): Array<String>? = root.resources.getStringArray(res)

/**
 * An out-of-range position throws from the array index.
 */
fun ViewDataBinding.getStringArray(@ArrayRes res: Int, position: Int, arg: String): String {
    return String.format(root.resources.getStringArray(res)[position], arg)
}
