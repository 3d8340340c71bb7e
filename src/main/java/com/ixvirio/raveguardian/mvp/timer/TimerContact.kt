package com.ixvirio.raveguardian.mvp.timer

/**
 * The timer screen as its guardian type selection ([TimerGuardianTypesFragment]) and [TimerPresenter] see it:
 * which kinds of guardians watch the timer.
 */
interface TimerContact {
    fun enableOfficial()

    fun disableOfficial()

    fun enableSocial()

    fun disableSocial()

    /**
     * Only social guardians are selected: the official guardian's schedule no longer limits the timer.
     */
    fun socialOnlySelected()
}
