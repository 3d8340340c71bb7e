/*
 * Lays out a vertical, top-to-bottom list whose smoothScrollToPosition uses a LinearSmoothScroller
 * with a fixed speed per inch. Each call builds a new scroller for the target position and hands
 * it to startSmoothScroll.
 */
package com.ixvirio.raveguardian.mvp.alerts.recycler_helper

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics

/**
 * A vertical list whose smooth scrolls to a position run at a steady, unhurried speed.
 */
class RecyclerViewSmoothScroller(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // The result is milliseconds per pixel, so the time per inch is the same at every
            // density. For example, at 400 dpi it is 100 / 400 = 0.25 ms per pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private companion object {
        const val MILLISECONDS_PER_INCH = 100f
    }
}
