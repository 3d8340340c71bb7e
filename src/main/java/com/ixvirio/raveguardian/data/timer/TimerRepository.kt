/*
 * Wraps the timer API and builds each URL from the environment base URL plus a timer path.
 * getConfig first waits for the last known location and only then requests the configuration,
 * passing latitude, longitude and accuracy. activateTimer and getCalendar call the API directly.
 */
package com.ixvirio.raveguardian.data.timer

import com.ixvirio.raveguardian.api.TimerActivate
import com.ixvirio.raveguardian.api.TimerApi
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage
import com.ixvirio.raveguardian.domain.timer.TimerConfig
import com.ixvirio.raveguardian.location.LastKnownLocation
import com.ixvirio.raveguardian.mvp.timerSchedule.ScheduleCalendar

import io.reactivex.Completable
import io.reactivex.Single

class TimerRepository(private val timerApi: TimerApi, private val lastKnownLocation: LastKnownLocation) {

    /**
     * If the location Single fails, flatMap never makes the API call and the error goes straight
     * to the subscriber.
     */
    fun getConfig(): Single<TimerConfig> {
        return lastKnownLocation.get()
            .flatMap { location ->
                timerApi.getConfig(
                    EnvironmentStorage.getEnvironmentURL() + "timer/config",
                    location.latitudeDouble,
                    location.longitudeDouble,
                    location.accuracy.toDouble()
                )
            }
    }

    fun activateTimer(activate: TimerActivate): Completable {
        return timerApi.activateTimer(
            activate,
            EnvironmentStorage.getEnvironmentURL() + "timer/activate"
        )
    }

    fun getCalendar(): Single<ScheduleCalendar> {
        return timerApi.getCalendar(
            EnvironmentStorage.getEnvironmentURL() + "timer/calendar"
        )
    }
}
