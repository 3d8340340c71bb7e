package com.ixvirio.raveguardian.data.timer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/*
Responsible for storing data pertaining to the timer including time left
and the duration of the timer itself
 */
abstract class TimerStorage {

    abstract var escalationTime: Long

    /**
     * A PublishSubject replays nothing, so a late subscriber waits for the next setCountdown.
     */
    private val countdownSubject: PublishSubject<Long> = PublishSubject.create()

    // Each timer storage type must implement this
    abstract fun setTimerDuration(seconds: Long, minutes: Long, hours: Long)

    // Sets the duration with zero seconds
    fun setTimerDuration(minutes: Long, hours: Long) = setTimerDuration(0L, minutes, hours)

    /**
     * Hours wrap at 24, so 25h 1m 1s (90,061,000 ms) is stored as 1h 1m 1s and getCountdown then
     * returns 3,661,000 ms, while subscribers still receive 90,061,000.
     */
    fun setCountdown(time: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(time) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(time) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(time) % 60

        setTimerDuration(seconds, minutes, hours)
        // Emitted after storing, so a subscriber calling getCountdown sees the new duration.
        countdownSubject.onNext(time)
    }

    fun observeCountdown(): Observable<Long>
            = countdownSubject.observeOn(AndroidSchedulers.mainThread())


    /*
    Allows for details specifics regarding timer type - official or social.
     */
    abstract fun getCountdown(): Long

    /**
     * Minutes are truncated: 119,999 ms maps to 1, and repeats are dropped.
     */
    fun observeTimeMinuteLeftOfficial(): Observable<Long>
            = countdownSubject
            .subscribeOn(Schedulers.computation())
            .map { TimeUnit.MILLISECONDS.toMinutes(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

    /*
        Emits the whole minutes left on the timer, only when they change.
    */
    fun observeTimeMinuteLeft(): Observable<Long>
            = countdownSubject
            .subscribeOn(Schedulers.computation())
            .map { TimeUnit.MILLISECONDS.toMinutes(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
}
