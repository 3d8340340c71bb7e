/*
 * Keeps the fragment's delete state in step with a snackbar. While it is shown, the long-pressed
 * position stays selected, isDeleteUserVisible is true and the host's send button accessibility is
 * off. On dismissal all three are reset.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

import android.support.design.widget.BaseTransientBottomBar
import android.support.design.widget.Snackbar

internal class GuardianSnackbarCallback(private val closure: TimerSocialFragmentSetupGridViewClosure, private val position: Int) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        closure.fragment.isDeleteUserVisible = false
        // -1 means no cell is highlighted; notifyDataSetChanged makes the grid redraw the cleared
        // selection.
        closure.fragment.adapter.selectedPosition = -1
        closure.fragment.adapter.notifyDataSetChanged()
        closure.fragment.callback.enableSendButtonAccessibility(true)
    }

    override fun onShown(transientBottomBar: Snackbar?) {
        super.onShown(transientBottomBar)
        closure.fragment.isDeleteUserVisible = true
        closure.fragment.adapter.selectedPosition = position
        closure.fragment.adapter.notifyDataSetChanged()
        closure.fragment.callback.enableSendButtonAccessibility(false)
    }
}
