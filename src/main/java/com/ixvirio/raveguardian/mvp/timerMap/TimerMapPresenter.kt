/*
 * Watches the social timer's remaining time to switch a less-than-a-minute message on the view,
 * and sends deactivate and adjust requests to the timer API. Adding and subtracting minutes both
 * start from the stored social countdown and clamp the result against a bound from the caller. On
 * success, both stored countdowns are rewritten, with the official one offset by its escalation
 * time, and the value is posted on the RxBus under "TAG_TIMER_COUNTDOWN". Both adjust paths close
 * the loading dialog when they finish.
 */
package com.ixvirio.raveguardian.mvp.timerMap

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData

import com.hwangjr.rxbus.RxBus
import com.altevan.helpers.toMillis
import com.ixvirio.raveguardian.api.TimerApi
import com.ixvirio.raveguardian.api.TimersAdjust
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage
import com.ixvirio.raveguardian.data.timer.TimerConfigStorage
import com.ixvirio.raveguardian.data.timer.TimerStorage
import com.ixvirio.raveguardian.mvp.base.RxPresenter
import com.ixvirio.raveguardian.mvp.timerSchedule.OperationHours
import com.ixvirio.raveguardian.utils.Logs

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Timer's comunications
 */
class TimerMapPresenter(
    view: TimerMapsView,
    private val timerApi: TimerApi,
    private val timerStorageOfficial: TimerStorage,
    private val timerStorageSocial: TimerStorage,
    private val operationHours: OperationHours,
    private val timerConfigStorage: TimerConfigStorage
) : RxPresenter<TimerMapsView>(view) {

    /**
     * Set to true only by addTime, when an official timer's new end overlaps operation hours;
     * nothing here sets it back to false.
     */
    val timeOverlaps = MutableLiveData<Boolean>()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The subscription is handed to manageViewDisposables on subscribe, and results are
        // delivered on the main thread before the view is touched.
        timerStorageSocial
            .observeTimeMinuteLeft()
            .doOnSubscribe(::manageViewDisposables)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { millis ->
                // Only display less than a minute message when long has a value and has reached zero
                if (millis == null || millis != 0L) view.hideLessThanMinuteFlow()
                else view.showLessThanMinuteFlow()
            }
    }

    fun deactivate() {
        // The request URL is the environment base plus "timer/deactivate"; a failure is only
        // logged and the view is not told.
        timerApi.deactivateTimer(EnvironmentStorage.getEnvironmentURL() + "timer/deactivate")
            .compose(::applySchedulers)
            .subscribe({
                view.afterOnDeactivateClick()
            }, Logs::e)
    }

    fun addTime(minutes: Long, max: Long) {
        // max is an upper bound, so the result is min(countdown + minutes, max); e.g. countdown
        // 1,000,000 ms plus 5 minutes gives 1,300,000, and with max 1,200,000 the request uses
        // 1,200,000.
        var maxSafed = max
        //Add selected time to actual time
        val time = (timerStorageSocial.getCountdown())
        var timerAdjust = Date(time + TimeUnit.MINUTES.toMillis(minutes))
        //Validate timer doesn't pass maximum time
        if (timerAdjust.time < maxSafed)
            maxSafed = timerAdjust.time

        val appliedTimer = timerConfigStorage.getTimer()
        val isOfficial = appliedTimer.isOfficialOnly || timerConfigStorage.isOfficialSelected()
        // Only an official-only or official-selected timer is checked for overlap; on overlap no
        // request is sent, so the dialog must be closed here because adjustTime's doFinally never
        // runs.
        if (isOfficial) {
            val endOfShift = appliedTimer.endOfShiftInMillis
            if (operationHours.doesOverlapWhenAdd(maxSafed, endOfShift)) {
                timeOverlaps.value = true
                view.closeLoadingDialog()
                return
            }
        }
        adjustTime(maxSafed)
    }

    private fun adjustTime(time: Long) {
        timerApi.adjust(
            TimersAdjust(time),
            EnvironmentStorage.getEnvironmentURL() + "timer/adjust"
        )
            .compose(::applySchedulers)
            .doFinally {
                view.closeLoadingDialog()
            }.subscribe({
                //Set new value on preferences and broadcast the new countdown
                timerStorageSocial.setCountdown(time)
                // The official countdown is the new social time plus escalationTime converted to
                // milliseconds.
                timerStorageOfficial.setCountdown(time + timerStorageOfficial.escalationTime.toMillis())
                RxBus.get().post("TAG_TIMER_COUNTDOWN", time)
            }, { e ->
                view.showAdjustAddError()
            })
    }

    fun subtract(minutes: Int, min: Long) {
        var minSafed = min
        //Preparation of time
        //if less than a minute is left, subtracting is refused
        val storageTime = timerStorageSocial.getCountdown()
        // Subtracting is refused below 60,000 ms: 59,999 ms gives 0 minutes and is refused, while
        // 60,000 ms gives 1 minute and passes.
        if (TimeUnit.MILLISECONDS.toMinutes(storageTime) == 0L && TimeUnit.MILLISECONDS.toSeconds(storageTime) <= 60) {
            view.showNegativeSubtract()
            view.closeLoadingDialog()
            return
        }
        val timerAdjust = Date(storageTime - TimeUnit.MINUTES.toMillis(minutes.toLong()))
        // min is a lower bound, so the result is max(countdown - minutes, min); e.g. 600,000 ms
        // minus 5 minutes gives 300,000, raised to 400,000 when min is 400,000.
        if (timerAdjust.time > minSafed)
            minSafed = timerAdjust.time
        val actualTime = minSafed
        timerApi.adjust(
            TimersAdjust(actualTime),
            EnvironmentStorage.getEnvironmentURL() + "timer/adjust"
        )
            .compose(::applySchedulers)
            .doFinally {
                view.closeLoadingDialog()
            }.subscribe({
                // Here the broadcast happens before the stored countdowns change, the reverse of
                // the order in adjustTime.
                RxBus.get().post("TAG_TIMER_COUNTDOWN", actualTime)
                //Set new value on preferences
                timerStorageSocial.setCountdown(actualTime)
                timerStorageOfficial.setCountdown(actualTime + timerStorageOfficial.escalationTime.toMillis())
            }, { e ->
                view.showAdjustSubtractError()
                Logs.e(e)
            })
    }
}
