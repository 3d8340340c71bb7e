/*
 * Broadcast target for background location updates. Its PendingIntent carries the
 * LOCATION_AVAILABLE action, and it forwards both location results and availability changes to the
 * injected BackgroundLocationCallback.
 */
package com.ixvirio.raveguardian.location

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.ixvirio.raveguardian.di.Injection

import timber.log.Timber

class BackgroundReceiver : BroadcastReceiver() {

    companion object {
        @JvmStatic
        fun getPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, BackgroundReceiver::class.java).apply {
                action = BackgroundLocationCallback.LOCATION_AVAILABLE
            }
            // Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on repeated
            // calls, updating its extras rather than creating another.
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * Resolved on the first broadcast this instance handles that carries a result.
     */
    private val callback: BackgroundLocationCallback by lazy {
        Injection.cases().provideBackgroundLocationCallback() }

    override fun onReceive(context: Context, intent: Intent?) {
        intent ?: return
        // Broadcasts with any other action are ignored.
        if (!BackgroundLocationCallback.isActionProcessUpdates(intent)) return

        if (LocationResult.hasResult(intent)) {
            // A null extraction returns early, so availability in the same intent is then not
            // forwarded either.
            val locationResult = LocationResult.extractResult(intent) ?: return
            Timber.e("onReceive")
            callback.onLocationResult(locationResult)
        }

        // One intent can carry both a result and an availability update, so both checks run.
        if (LocationAvailability.hasLocationAvailability(intent)) {
            val locationAvailability = LocationAvailability.extractLocationAvailability(intent) ?: return
            callback.onLocationAvailability(locationAvailability)
        }
    }
}
