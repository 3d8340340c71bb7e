/*
 * Countdown behind the undo-delete snackbar: each tick shows the seconds left in its text and
 * description, and finishing marks the countdown done before deleting the item.
 */
package com.ixvirio.raveguardian.mvp.alerts

import android.os.CountDownTimer
import android.widget.TextView
import com.ixvirio.raveguardian.R

class AlertsFragmentCreateUndoDeleteTimerClosure internal constructor(private val fragment: AlertsFragment, private val snackBarTextView: TextView?, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        fragment.isDeleteItemCountdownCompleted = true
        fragment.deleteItemFromInbox(false)
        // Deletion runs even when the fragment is detached, and only the getString-based view
        // updates are skipped.
        if(!fragment.isAdded) return
        snackBarTextView?.announceForAccessibility(fragment.getString(R.string.snack_bar_text))
        snackBarTextView?.text = fragment.getString(R.string.snack_bar_text)
    }

    override fun onTick(millisUntilFinished: Long) {
        if(!fragment.isAdded) return
        // Integer division truncates, so 4900 ms shows as 4.
        snackBarTextView?.text = fragment.getString(R.string.snack_bar_text_countdown, millisUntilFinished / 1000)
        snackBarTextView?.contentDescription = fragment.getString(R.string.snack_bar_text_countdown_access, millisUntilFinished / 1000)
    }


}
