/*
 * Checks periodically, through WorkManager, whether background location updates should resume
 * after a low-battery stop. initPeriodicWorker cancels earlier work under the class tag, then
 * enqueues a 30-minute periodic request that needs a connected network. Each run logs its input
 * and returns early if location permission is denied or location is off. Otherwise it restarts
 * updates on the main thread, but only when the battery is normal, updates were stopped and the
 * stored low-battery flag is set.
 */
package com.ixvirio.raveguardian.domain

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.altevan.helpers.isLocationDisabled
import com.ixvirio.raveguardian.location.BackgroundLocationUpdates
import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences
import com.ixvirio.raveguardian.utils.Permissions

import java.util.concurrent.TimeUnit

import timber.log.Timber

class PowerConnectionWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        /**
         * The same tag is used to cancel old requests and to label the new one, so repeated calls
         * to initPeriodicWorker replace the schedule instead of stacking it.
         */
        private val TAG = PowerConnectionWorker::class.java.simpleName
        private var ARG_EXTRA_PARAM = "ARG_EXTRA_PARAM"
        private var WAS_LOW_BATTERY_PREVIOUSLY = "WAS_LOW_BATTERY_PREVIOUSLY"
    }

    val constraints: Constraints =  Constraints.Builder()
            .setRequiresCharging(false)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    val data = Data.Builder()

    override fun doWork(): Result {
        Timber.e("Worker Test: doWork() called & param = %s", inputData.getString(ARG_EXTRA_PARAM))
        checkLocationStatus()
        return Result.success()
    }

    private fun checkLocationStatus() {
        val applicationContext = applicationContext
        if (
                Permissions.isLocationDenied(applicationContext) ||
                applicationContext.isLocationDisabled()
                ) return

        // The low-battery flag defaults to true when it was never written, so the first check can
        // restart updates. Inside the posted block the flag is rewritten with the current
        // low-battery state before updates start.
        if (Battery.isNormalBattery(applicationContext) && // not Low battery
                BackgroundLocationUpdates.wasBackgroundLocationStopped() && // not running
                ChatSharedPreferences.read(WAS_LOW_BATTERY_PREVIOUSLY, true)) {
            // restart location updates on the main thread
            Handler(Looper.getMainLooper()).post{
                ChatSharedPreferences.write(WAS_LOW_BATTERY_PREVIOUSLY, Battery.isLowBattery(applicationContext))
                BackgroundLocationUpdates.start(applicationContext, false)
            }
        }
    }

    fun initPeriodicWorker() {
        val workManager = WorkManager.getInstance()
        workManager.cancelAllWorkByTag(TAG)
        val workerRequest = PeriodicWorkRequest.Builder(PowerConnectionWorker::class.java,
                30L, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag(TAG)
                .build()
        workManager.enqueue(workerRequest)
    }
}
