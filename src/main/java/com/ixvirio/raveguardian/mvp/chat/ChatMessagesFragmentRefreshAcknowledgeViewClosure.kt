/*
 * Bottom sheet callback for the session-ended sheet: each change to the expanded state decrements
 * the idling counter that onMessageSent increments, and slide events are ignored.
 */
package com.ixvirio.raveguardian.mvp.chat

import android.support.design.widget.BottomSheetBehavior
import android.view.View

import com.ixvirio.raveguardian.domain.test.EspressoIdlingResource

class ChatMessagesFragmentRefreshAcknowledgeViewClosure internal constructor() : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            EspressoIdlingResource.decrement()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
