package com.ixvirio.raveguardian.mvp.timerMap

import android.content.Context
import com.ixvirio.raveguardian.R

/**
 * Container class for information about the last official guardian,
 * as well as the formatted countdown time for that guardian's notification.
 */
data class NoGuardiansOfficialCountdown (private val name: String, private val time: String) {
    /**
     * A blank or whitespace-only name falls back to the alternate message, which takes only the
     * time.
     */
    fun officialsWillBeNotified(context: Context) =
        if (name.isBlank())
            context.getString(R.string.timer_no_guardians_msg_official_countdown_alternate, time)
        else
            context.getString(R.string.timer_no_guardians_msg_official_countdown, name, time)
}
