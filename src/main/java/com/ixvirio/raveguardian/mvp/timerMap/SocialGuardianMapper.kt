/*
 * Maps a timer status to its social guardians, giving an empty list when the status has no
 * guardian list.
 */
package com.ixvirio.raveguardian.mvp.timerMap

import com.ixvirio.raveguardian.data.timer.Guardian
import com.ixvirio.raveguardian.data.timer.TimerStatus
import io.reactivex.functions.Function

internal object SocialGuardianMapper : Function<TimerStatus, List<Guardian>> {
    override fun apply(status: TimerStatus): List<Guardian> =
            status.guardians?.filter { it.isSocial } ?: listOf()
}
