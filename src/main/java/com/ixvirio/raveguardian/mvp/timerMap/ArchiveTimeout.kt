/*
 * Background work job that moves stored timer data to the archived state once it has expired, and
 * reports success whether or not anything changed.
 */
package com.ixvirio.raveguardian.mvp.timerMap

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixvirio.raveguardian.mvp.timer.model.TimerState
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData

class ArchiveTimeout(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        if (TimerStoredData.isExpired()) {
            TimerStoredData.setState(TimerState.ARCHIVED)
        }
        return ListenableWorker.Result.success()
    }
}
