/*
 * Drives the timer screen by loading the timer configuration, turning it into LiveData signals and
 * starting a timer with the chosen guardians. refreshConfig fetches the config, caches it in
 * timerConfigObservable and lastOfficialGuardian, and sets the social and official visibility
 * flags. It then runs showScheduleError and checkSchedule for official-only configs; checkError
 * re-runs them on demand. checkSchedule may start a per-minute countdown that feeds maxLimit,
 * which startTimer reads to block official timers longer than the remaining shift. The duration is
 * held in timerMinutes and timerHours, stored on pause and before activation.
 */
package com.ixvirio.raveguardian.mvp.timer

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData

import com.crashlytics.android.Crashlytics
import com.altevan.helpers.hoursToMinutes
import com.ixvirio.raveguardian.api.TimerActivate
import com.ixvirio.raveguardian.data.timer.Guardian
import com.ixvirio.raveguardian.data.timer.TimerConfigStorage
import com.ixvirio.raveguardian.data.timer.TimerRepository
import com.ixvirio.raveguardian.data.timer.TimerStorage
import com.ixvirio.raveguardian.domain.test.EspressoIdlingResource
import com.ixvirio.raveguardian.domain.timer.TimerConfig
import com.ixvirio.raveguardian.mvp.base.RxPresenter
import com.ixvirio.raveguardian.mvp.timer.model.OfficialTimerData
import com.ixvirio.raveguardian.mvp.timer.model.TimerContactsModel
import com.ixvirio.raveguardian.mvp.timer.model.TimerContactsStorage
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData
import com.ixvirio.raveguardian.mvp.timerSchedule.OperationHours
import com.ixvirio.raveguardian.mvp.timerSchedule.ScheduleErrors

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class TimerPresenter(
    private val timerRepository: TimerRepository,
    private val timerContactsStorage: TimerContactsStorage,
    private val timerStorageSocial: TimerStorage,
    private val timerStorageOfficial: TimerStorage,
    private val operationHours: OperationHours,
    private val timerConfigStorage: TimerConfigStorage
) : RxPresenter<TimerContact>(null) {

    /////////////////////////
    // properties
    val timerConfigObservable = MutableLiveData<TimerConfig>()
    /**
     * Filled only when the config is not social-only, so a social-only refresh leaves the earlier
     * guardian in place.
     */
    private val lastOfficialGuardian = MutableLiveData<Guardian>()

    val showOfficialOrSocial = MutableLiveData<Guardian>()
    val showOfficialAndSocial = MutableLiveData<Guardian>()
    val configError = MutableLiveData<Boolean>()
    val maxLimit = MutableLiveData<Long>()

    val showProgress = MutableLiveData<Boolean>()
    val preselectOfficial = MutableLiveData<Boolean>()
    val showSocial = MutableLiveData<Boolean>()
    val showOfficial = MutableLiveData<Boolean>()
    val showOfficialGuardian = MutableLiveData<Guardian>()
    val activateError = MutableLiveData<Boolean>()
    val enableButton = MutableLiveData<Boolean>()
    val resetProgressError = MutableLiveData<Boolean>()
    val hideWarningNotWithinSchedule = MutableLiveData<Boolean>()

    val showError = MutableLiveData<ScheduleErrors>()
    val showWarningNoAvailability = MutableLiveData<Guardian>()
    val showWarningNotWithinSchedule = MutableLiveData<NotInSchedule>()
    val seekbarProgress = MutableLiveData<Long>()
    val showTimerMapScreen = MutableLiveData<TimerActivate>()
    val handleEmptyGridView = MutableLiveData<List<TimerContactsModel>>()
    val configShouldBeUpdated = MutableLiveData<Boolean>()

    /**
     * Both setters expect a total minute count. With 135 this one keeps 135 % 60 = 15, and a value
     * under 60 is kept as it is.
     */
    var timerMinutes: Long = MINUTES_DURATION.toLong() / 2
        set(value) {
            field = if (value >= MINUTES_DURATION) value % MINUTES_DURATION else value
        }

    var timerHours: Long = 0
        set(value) {
            // With 135 this stores 135 / 60 = 2; any total of 59 or less stores 0 hours, not the
            // value passed in.
            field = if (value > 59) value / MINUTES_DURATION else 0
        }

    /**
     * Starts at the middle of a 60-step range, matching the default of 30 minutes.
     */
    var progress: Int = MINUTES_DURATION / 2

    /**
     * Holds the running maxLimit countdown so a new schedule check can dispose it before starting
     * another.
     */
    private var progressiveDisposable: Disposable? = null

    /////////////////////////
    // life cycle

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The config is loaded here only when the stored timer state does not call for the timer
        // map and no tutorial is due.
        if (!TimerStoredData.shouldStartTimerMap() && !timerConfigStorage.shouldShowTutorial()) {
            refreshConfig()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stores the duration and slider position so they are still there the next time the screen
        // is shown.
        timerStorageSocial.setTimerDuration(timerMinutes, timerHours)
        TimerStoredData.setSeekBarProgress(progress)
    }

    /////////////////////////
    // public methods
    fun refreshConfig() {
        // The progress indicator is requested only when no timer is active or expired.
        showProgress.postValue(!shouldStartTimerMap())
        timerRepository.getConfig()
            .compose(::applySchedulers)
            .subscribe({
                showProgress.value = false
                timerConfigObservable.value = it
                if (it.isSocialOnly) {
                    showSocial.value = true
                    showOfficial.value = false
                } else {
                    // Set before the branches below so each getLastOfficialGuardian call reads the
                    // guardian from this response.
                    lastOfficialGuardian.value = it.lastOfficialGuardian
                }
                // The mode checks are separate ifs, so every flag that is true on the config emits
                // its own signals.
                if (it.isOfficialOnly) {
                    showSocial.value = false
                    showOfficialGuardian.value = getLastOfficialGuardian()
                    checkSchedule(it)
                    showScheduleError(it)
                }
                if (it.isOfficialOrSocial) {
                    showOfficialOrSocial.value = getLastOfficialGuardian()
                }
                if (it.isOfficialAndSocial) {
                    showOfficialAndSocial.value = getLastOfficialGuardian()
                }
                if (it.isOfficialOrSocial || it.isOfficialAndSocial) {
                    preselectOfficial.value = it.isOfficialDefault
                }
            }) {
                showProgress.value = false
                configError.value = true
                // log
                Crashlytics.logException(it)
            }
    }

    fun startTimer(guardians: List<Guardian>, destBody: String) {
        maxLimit.value?.let {
            // A null maxLimit means no countdown has started, so this check is skipped. Example: a
            // limit of 40 with 1 hour and 10 minutes chosen and official selected is rejected.
            // Nothing is stored or sent in that case.
            if (it < timerMinutes + timerHours.hoursToMinutes() && timerConfigStorage.isOfficialSelected()) {
                showError.value = ScheduleErrors.NOT_IN_SHIFT
                return
            }
        }

        timerStorageSocial.setTimerDuration(timerMinutes, timerHours)
        Timber.e(
            "Time Countdown Start: Social: %s : %s",
            timerHours,
            timerMinutes
        )
        val timerActivate = TimerActivate()
        timerActivate.message = destBody
        // The countdown is read after the duration above has been stored.
        timerActivate.timerExpiresAtInMillis =
                System.currentTimeMillis() + timerStorageSocial.getCountdown()
        timerActivate.setGuardians(guardians)

        // The idling counter goes up before the request, and doFinally brings it down after
        // success, error or disposal.
        EspressoIdlingResource.increment()
        timerRepository.activateTimer(timerActivate)
            .compose(::applySchedulers)
            .doFinally { EspressoIdlingResource.decrement() }
            .subscribe({
                showTimerMapScreen.value = timerActivate
            }) {
                activateError.value = true
            }
    }

    fun startOfficialTimer(officialTimerData: OfficialTimerData) {
        // Stores the official duration in its own storage, kept apart from the social one.
        timerStorageOfficial.setTimerDuration(officialTimerData.timerMinutes, officialTimerData.timerHours)
        Timber.e(
            "Time Countdown Start: Official: %s : %s",
            officialTimerData.timerHours,
            officialTimerData.timerMinutes
        )
        val timerActivate = TimerActivate()
        timerActivate.timerExpiresAtInMillis =
            System.currentTimeMillis() + timerStorageOfficial.getCountdown()
    }

    fun storeData(contactId: Long) {
        val items = timerContactsStorage.getItems()

        // filter - don't show empty grid view models
        val filterList = items.asSequence()
            .filterNotNull()
            .filter { it.id != contactId }
            .toList()

        // Writes back the list without nulls and without the removed contact, then gives the same
        // list to the view.
        timerContactsStorage.store(filterList as List<TimerContactsModel>)
        handleEmptyGridView.value = filterList
    }

    fun checkError() {
        // Falls back to a default TimerConfig when no config has been loaded yet.
        showScheduleError(getTimerConfig())
        checkSchedule(getTimerConfig())
    }

    fun resetTimerConfig(timerConfig: TimerConfig) {
        timerConfigObservable.value = timerConfig
    }

    /////////////////////////
    // private methods
    private fun showScheduleError(it: TimerConfig) {
        // Turning off the button is independent of the error chosen below. When none of the three
        // cases match, showError keeps its last value.
        if (it.isInvalid) {
            enableButton.postValue(false)
        }
        // The order sets priority: the combined geofence and shift fault is reported first, then
        // geofence, then end of shift.
        if (it.invalidGeofenceAndShift()) {
            showError.value = ScheduleErrors.INVALID
        } else if (it.isNotInGeofence) {
            showError.value = ScheduleErrors.NOT_IN_GEOFENCE
        } else if (it.isEndOfShift) {
            showError.value = ScheduleErrors.NOT_IN_SHIFT
        }
    }

    private fun checkSchedule(it: TimerConfig) {
        var endOfShiftInMillis = it.endOfShiftInMillis
        val timeLeftInMillis = endOfShiftInMillis - System.currentTimeMillis()

        // a shift that has already ended is treated as no end of shift
        if (timeLeftInMillis <= 0) {
            // Tells the view that the cached config has an end of shift already in the past.
            configShouldBeUpdated.value = true
            endOfShiftInMillis = 0
        } else {
            configShouldBeUpdated.value = false
        }

        if (operationHours.doEosOverlap(endOfShiftInMillis)) {
            val byHowMuch = operationHours.byHowMuch(endOfShiftInMillis)

            if (byHowMuch == 0L) {
                showWarningNoAvailability.value = getLastOfficialGuardian()
            } else {
                showWarningNotWithinSchedule.value =
                    NotInSchedule(getLastOfficialGuardian(), byHowMuch)
                progressiveDisposable?.dispose()
                // Emits byHowMuch minus 0, 1, 2 and so on, once a minute with the first one at
                // once, and stops before reaching zero. For 5 it posts 5, 4, 3, 2 and 1. postValue
                // is used because the interval does not emit on the main thread.
                progressiveDisposable = Observable
                    .intervalRange(0, byHowMuch, 0, 1, TimeUnit.MINUTES)
                    .map { (byHowMuch - it) }
                    .subscribe { maxLimit.postValue(it) }
            }
            // Overlaps of 0 to 30 also move the slider, including the no-availability case.
            if (0 <= byHowMuch && byHowMuch <= 30) seekbarProgress.value = byHowMuch
        } else {
            // With no overlap both warnings are cleared, but a countdown that is already running
            // is not disposed.
            hideWarningNotWithinSchedule.value = true
            resetProgressError.value = true
        }
    }

    private fun shouldStartTimerMap() = TimerStoredData.isActive() || TimerStoredData.isExpired()

    fun getTimerConfig(): TimerConfig {
        return timerConfigObservable.value ?: TimerConfig()
    }

    fun getLastOfficialGuardian(): Guardian {
        return lastOfficialGuardian.value ?: Guardian()
    }

    fun byHowMuch(): Long {
        // Throws if it is called before any config has been loaded or reset.
        return operationHours.byHowMuch(timerConfigObservable.value!!.endOfShiftInMillis)
    }

    /**
     * Pairs the guardian shown in the warning with the overlap amount from operationHours.
     */
    data class NotInSchedule(val guardian: Guardian, val byHowMutch: Long)

    companion object {
        /**
         * Minutes per hour, used to split totals into hours and minutes and to size the default
         * slider position.
         */
        private const val MINUTES_DURATION = 60
    }
}
