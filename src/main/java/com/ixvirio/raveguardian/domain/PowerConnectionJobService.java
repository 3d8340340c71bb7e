/*
 * When run, the job restarts background location updates, but only if location is permitted and
 * enabled, the updates were stopped, and the recorded stop reason was low battery. The battery
 * must also now be above the threshold or charging. The check runs synchronously inside onStartJob
 * and logs the current state at error level through Timber.
 */
package com.ixvirio.raveguardian.domain;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.location.BackgroundLocationUpdates;
import com.ixvirio.raveguardian.utils.Permissions;

import timber.log.Timber;

public class PowerConnectionJobService extends JobService {


    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        checkLocationStatus();
        // Returning false tells the scheduler that all work finished on this thread, so no
        // jobFinished call is needed.
        return false;
    }

    public void checkLocationStatus() {
        if(!Permissions.isLocationDenied(getApplicationContext())
                && !Locations.isLocationDisabled(getApplicationContext())) {
            if(BackgroundLocationUpdates.wasBackgroundLocationStopped() && isAValidReason()) {
                BackgroundLocationUpdates.start(getApplicationContext(), false);
            }
        }
    }

    private boolean isAValidReason() {
        String lastStoppedReason = BackgroundLocationUpdates.getStopLocationTrackingReason();
        generateDebugLogsWithReason(lastStoppedReason);

        // The result is true only when the stored reason is the low-battery reason and the battery
        // now passes the normal-or-charging check. The reason string must not be null, since
        // equals is called on it.
        return !lastStoppedReason.equals("STOPPED_REASON_USER_LOGGED_OUT") && lastStoppedReason.equals("STOPPED_REASON_LOW_BATTERY") && Battery.isNormalBatteryOrIsCharging(getApplicationContext());
    }

    private void generateDebugLogsWithReason(String explanation) {
        Timber.e("Scheduler isLocationDenied: %s, isLocationDisabled: %s", Permissions.isLocationDenied(getApplicationContext()), Locations.isLocationDisabled(getApplicationContext()));
        Timber.e("Background Location Stopped(): %s, Explanation: %s", BackgroundLocationUpdates.wasBackgroundLocationStopped(), explanation);

    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning true asks the scheduler to retry the job if it is stopped before finishing.
        return true;
    }
}
