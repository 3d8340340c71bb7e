/*
 * Creates a fresh TimerHistorySocialFragment on every invocation as a function.
 */
package com.ixvirio.raveguardian.mvp.timerSocial

internal object TimerHistorySocialFragmentProvider : () -> TimerHistorySocialFragment {
    override fun invoke(): TimerHistorySocialFragment {
        return TimerHistorySocialFragment()
    }
}
