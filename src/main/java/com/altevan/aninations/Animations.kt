/*
 * Starts a view animation loaded from an animation resource; a null view is silently ignored.
 */
package com.altevan.aninations

import android.support.annotation.AnimRes
import android.view.View
import android.view.animation.AnimationUtils

fun View?.startAnimate(@AnimRes res: Int) {
    this?.run {
        startAnimation(
            AnimationUtils.loadAnimation(
                context,
                res
            )
        )
    }
}
