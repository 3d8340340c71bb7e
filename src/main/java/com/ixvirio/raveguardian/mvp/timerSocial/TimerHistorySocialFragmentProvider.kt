package com.ixvirio.raveguardian.mvp.timerSocial

internal object TimerSocialFragmentTimerHistorySocialFragmentClosure2 : () -> TimerHistorySocialFragment {
    override fun invoke(): TimerHistorySocialFragment {
        return TimerHistorySocialFragment()
    }
}
