/*
 * Sets up preferences and logging, then schedules the PowerConnectionJobService job so that the
 * location check runs soon under JobScheduler.
 */
package com.ixvirio.raveguardian.domain;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.ixvirio.raveguardian.utils.AppInitHelper;

import timber.log.Timber;

public class PowerConnectionReceiver {

    public static void scheduleBackgroundLocationStatusMonitoring(Context mContext){
        Timber.e("Scheduler Started");
        AppInitHelper.intPrefsAndLogging(mContext);
        ComponentName serviceName = new ComponentName(mContext, PowerConnectionJobService.class);


        // Job id 0 is fixed, so scheduling again replaces the earlier pending job. The override
        // deadline runs the job within 15000 ms even if other constraints are unmet, and a
        // persisted job survives a reboot.
        JobInfo.Builder builder = new JobInfo.Builder(0,
                serviceName)
                .setOverrideDeadline(15000)
                .setBackoffCriteria(5000, 1)
                .setRequiresDeviceIdle(false)
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        // The battery-not-low constraint exists only from API 26, so older versions skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setRequiresBatteryNotLow(true);
        }

        JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // If the scheduler service is unavailable, no job is scheduled.
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }
}
