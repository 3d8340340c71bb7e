package com.ixvirio.raveguardian.mvp.home

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModel
import com.ixvirio.raveguardian.location.LocationSettings
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData
import io.reactivex.subjects.PublishSubject

class HomeViewModel : ViewModel(), DefaultLifecycleObserver {

    val startBgService = PublishSubject.create<Boolean>()
    /**
     * Must be assigned before onStop runs, or the lateinit access throws.
     */
    lateinit var locationSettings: LocationSettings

    /**
     * Emits true so a subscriber can start the background service. Nothing is emitted when none of
     * the conditions holds.
     */
    override fun onStop(owner: LifecycleOwner) {

        // Request the background service if emergency location is being streamed, location is being tracked,
        // the timer expired within 30 minutes or chat is being streamed.
        if (locationSettings.isEmergencyLocationTrackingEnabled()
                || locationSettings.isLocationTrackingEnabled()
                || TimerStoredData.isExpiredFor30Mins()
                || locationSettings.isChatStreamingEnabled()) {

            startBgService.onNext(true)
        }
    }
}
