/*
 * Drives the timer map screen's guardian state for a lifecycle owner. On start it feeds the stored
 * watch status, the official countdown and the timer status into LiveData fields, and
 * alertGuardians sends the alarm request. All Rx subscriptions are gathered in one composite
 * disposable and released together when the view model is cleared.
 */
package com.ixvirio.raveguardian.mvp.timerMap

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import com.altevan.helpers.format
import com.ixvirio.raveguardian.api.TimerApi
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage
import com.ixvirio.raveguardian.data.timer.TimerConfigStorage
import com.ixvirio.raveguardian.data.timer.TimerStorage
import com.ixvirio.raveguardian.domain.timer.TimerConfig
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * ViewModel exposing reactive timer information.
 */
class MinuteLeftViewModel(
    private var timerStorage: TimerStorage,
    var timerConfigStorage: TimerConfigStorage,
    private var timerApi: TimerApi
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Read once when the view model is built; the selection checks below combine this snapshot
     * with live storage queries.
     */
    var timerConfig: TimerConfig = timerConfigStorage.getTimer()
    private val disposable = CompositeDisposable()

    internal var isSuccess = MutableLiveData<Boolean>()
    val isWatched = MutableLiveData<Boolean>()

    /** Formatted official countdown. */
    val officialCountdown = MutableLiveData<NoGuardiansOfficialCountdown>()

    /** Has the official countdown reached zero? */
    val officialExpired = MutableLiveData<Boolean>()

    /** How many social guardians are in the current timer status? */
    val socialGuardsNo = MutableLiveData<Int>()

    /** Whether official guardians are selected. */
    val officialSelected = MutableLiveData<Boolean>()

    /** Whether social guardians are selected. */
    private val socialSelected = MutableLiveData<Boolean>()

    /**
     * The request goes to the environment base URL plus timer/alarm; results arrive on the main
     * thread, so setting value directly is allowed.
     */
    internal fun alertGuardians() {
        timerApi.alertGuardians(EnvironmentStorage.environmentURL + "timer/alarm")
            .doOnSubscribe { disposable.add(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Action { isSuccess.value = true },
                Consumer<Throwable> { isSuccess.value = false }
            )
    }

    override fun onStart(owner: LifecycleOwner) {
        TimerStoredData
            .observeIsWatched()
            .observe(owner, Observer {
                // LiveData may deliver null, which is ignored so the previous watched value stays.
                if (null != it)
                    // Watched is true only if social guardians are in use, either alone or as
                    // selected in storage.
                    isWatched.value =
                        it && (timerConfig.isSocialOnly || timerConfigStorage.isSocialSelected())
            })

        formatOfficialCountdown()

        timerStorage.observeTimeMinuteLeft()
        // There is no scheduler switch here, so postValue sets the guardian count from whichever
        // thread the status stream emits on.
        TimerStoredData.observeTimerStatus()
            .doOnSubscribe { disposable.add(it) }
            .map(SocialGuardianMapper)
            .subscribe { socialGuardsNo.postValue(it.size) }

        refreshSelectedVisibility()
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the alarm, countdown and status subscriptions collected above.
        disposable.dispose()
    }

    private fun formatOfficialCountdown() {
        // The countdown runs only for official-only configs or when storage says official
        // guardians are selected; otherwise neither countdown field is ever set.
        if (timerConfig.isOfficialOnly || timerConfigStorage.isOfficialSelected()) {
            if (timerStorage.escalationTime > 0)
                timerStorage.escalationTime

            timerStorage.observeCountdown()
                .doOnSubscribe { disposable.add(it) }
                .subscribe {
                    // Less than one second left counts as expired: 999 ms gives 0 seconds and sets
                    // officialExpired, while 1500 ms gives 1 second and is formatted instead.
                    if (TimeUnit.MILLISECONDS.toSeconds(it) == 0L) {
                        officialExpired.value = true
                    } else {
                        val fmt = Date(it).format("HH:mm:ss")
                        val officialName = timerConfig.lastOfficialGuardian.name
                        officialCountdown.value =
                                NoGuardiansOfficialCountdown(officialName, fmt)
                    }
                }
        }
    }

    /** Update the view model so that it reflects social and official guardian selection state. */
    fun refreshSelectedVisibility() {
        timerConfig.also {
            socialSelected.postValue(it.isSocialOnly)
            officialSelected.postValue(it.isOfficialOnly)
        }
        timerConfig.runOr {
            socialSelected.postValue(timerConfigStorage.isSocialSelected())
            officialSelected.postValue(timerConfigStorage.isOfficialSelected())
        }
    }
}
