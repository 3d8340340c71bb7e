package com.ixvirio.raveguardian.mvp.alerts.recycler_helper

import android.support.v7.widget.RecyclerView

/**
 * Tells its listener when the user starts moving the list, and how it moves (dragged or settling).
 */
class RecyclerScrollListener : RecyclerView.OnScrollListener() {

    fun interface OnRecyclerScrolledListener {
        fun onRecyclerViewScrolled(newState: Int)
    }

    private var listener: OnRecyclerScrolledListener? = null

    fun setOnRecyclerScrolledListener(listener: OnRecyclerScrolledListener) {
        this.listener = listener
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            listener?.onRecyclerViewScrolled(newState)
        }
    }
}
