/*
 * Checks the stored timer flags each time the observed owner resumes. When the timer was switched
 * off, it resets the state to DEFAULT and shows a one-button alert that cannot be cancelled. The
 * no-permission case is tested first and wins if both flags hold, and it also clears its own flag.
 * The plain deactivated case instead records the receiver as closed in TimerConfigStorage.
 */
package com.ixvirio.raveguardian.mvp.home

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v7.app.AlertDialog
import com.ixvirio.raveguardian.R
import com.ixvirio.raveguardian.data.timer.TimerConfigStorage
import com.ixvirio.raveguardian.mvp.timer.model.TimerState
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData

class HomeTimerUsecase(val context: Context) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        when {
            TimerStoredData.isDeactivatedForNoPermission() -> {
                TimerStoredData.setState(TimerState.DEFAULT)
                TimerStoredData.deactivateNoPermission(false)
                // AlertDialog needs a context that can host a window, so context must be an
                // Activity here. setCancelable(false) means only OK dismisses the alert.
                AlertDialog.Builder(context).
                        setMessage(R.string.timers_deactivate_no_rights).
                        setPositiveButton(R.string.action_ok, { dialog, _ -> dialog.dismiss() }).
                        setCancelable(false).
                        show()
            }
            TimerStoredData.isDeactivated() -> {
                // Unlike the branch above, this one marks the receiver closed before resetting the
                // state.
                TimerConfigStorage(context).setRcvClosed()
                TimerStoredData.setState(TimerState.DEFAULT)
                AlertDialog.Builder(context).
                        setTitle(R.string.app_name).
                        setMessage(R.string.timer_deactivated).
                        setPositiveButton(R.string.action_ok, { dialog, _ -> dialog.dismiss() }).
                        setCancelable(false).
                        show()
            }
        }
    }
}
