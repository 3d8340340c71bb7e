package com.ixvirio.raveguardian.mvp.chat.util.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.altevan.helpers.KeyboardUtils;

/**
 * Hides the keyboard when the user starts dragging the messages, so that they can be read.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            KeyboardUtils.hideKeyboard(recyclerView);
        }
    }
}
