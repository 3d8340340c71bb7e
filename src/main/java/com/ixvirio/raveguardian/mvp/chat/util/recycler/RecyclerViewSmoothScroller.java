/*
 * Lays out a vertical, top-to-bottom list. Each call to smoothScrollToPosition builds a new
 * LinearSmoothScroller for the target position, and that scroller moves at a fixed speed per inch.
 */
package com.ixvirio.raveguardian.mvp.chat.util.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A vertical list whose smooth scrolls (to the newest message) run at a steady, unhurried speed.
 */
public class RecyclerViewSmoothScroller extends LinearLayoutManager {

    /**
     * This is the time to scroll one inch. calculateSpeedPerPixel divides it by the screen
     * density; for example, 100 / 480 dpi is about 0.21 ms per pixel.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public RecyclerViewSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        // The layout manager runs the scroller, which replaces any smooth scroll already under
        // way.
        startSmoothScroll(scroller);
    }
}
