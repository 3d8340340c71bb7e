/*
 * Wraps one WorkManager request that runs ArchiveTimeout 24 hours after it is enqueued; start
 * enqueues it and cancel cancels it by the same request ID.
 */
package com.ixvirio.raveguardian.mvp.timerMap;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

class OneTimeArchiveWork {
    private OneTimeWorkRequest archiveWork;

    OneTimeArchiveWork() {
        OneTimeWorkRequest.Builder archiveBuilder = new OneTimeWorkRequest.Builder(ArchiveTimeout.class);
        archiveBuilder.setInitialDelay(24, TimeUnit.HOURS);
        archiveWork = archiveBuilder.build();
    }

    public void cancel() {
        WorkManager.getInstance().cancelWorkById(archiveWork.getId());
    }

    public void start() {
        WorkManager.getInstance().enqueue(archiveWork);
    }
}
