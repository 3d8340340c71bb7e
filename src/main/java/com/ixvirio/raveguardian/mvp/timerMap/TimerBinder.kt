package com.ixvirio.raveguardian.mvp.timerMap

import android.os.Binder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A [CountDownTimerMap.TimerCallback] that responds to onTick and onFinish by emitting on a [PublishSubject].
 */
class TimerBinder(val service: TimerService) : Binder(), CountDownTimerMap.TimerCallback {
    /**
     * A PublishSubject replays nothing, so subscribers get only ticks emitted after they
     * subscribe.
     */
    private val subject = PublishSubject.create<Long>()

    /**
     * Emit the internal timer value.
     */
    override fun onTick(millisUntilFinished: Long) {
        subject.onNext(millisUntilFinished)
    }

    /**
     * Complete the internal subject.
     */
    override fun onFinish() {
        subject.onComplete()
    }

    /**
     * Observe the internal subject.
     *
     * @return An [Observable] representation of the internal timer value.
     */
    fun observe(): Observable<Long> = subject

    /**
     * Publicly accessible method for disposing of the internal subject.
     */
    fun dispose() {
        // Completion is terminal, so later onTick calls emit nothing and new subscribers complete
        // at once.
        subject.onComplete()
    }
}
