/*
 * Produces a single last-known LocationUpdate. It returns the repository's stored value if one
 * exists. Otherwise it waits on LocationSharing's last non-dynamic update, and on timeout it asks
 * the fused provider for one fresh fix through LastKnownLocationCallback, which stores the result.
 */
package com.ixvirio.raveguardian.location

import android.annotation.SuppressLint
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.ixvirio.raveguardian.data.LocationRepository
import com.ixvirio.raveguardian.model.LocationUpdate

import io.reactivex.Single

import java.util.concurrent.TimeoutException

class LastKnownLocation(private val locationRepository: LocationRepository,
                        private val locationProvider: FusedLocationProviderClient,
                        private val locationSettings: LocationSettings) {

    @SuppressLint("MissingPermission")
    fun get() : Single<LocationUpdate> {
        // The repository is read when get() is called, not on subscription.
        val locationUpdate = locationRepository.restore()
        return if (locationUpdate.isEmpty()) {
            LocationSharing.lastNotDynamicUpdate
                    .onErrorResumeNext { error ->
                        // On timeout, request a single fresh fix instead
                        return@onErrorResumeNext if (error is TimeoutException) {
                             // The emitter is passed to the callback, which completes it on the
                             // first result, delivered on the main looper.
                             Single.create{
                                 locationProvider.requestLocationUpdates(
                                         locationSettings.createSingleRequest(),
                                         LastKnownLocationCallback(locationRepository, it),
                                         Looper.getMainLooper())
                             }

                        } else {
                            // Errors other than a timeout are passed through unchanged.
                            Single.error(error)
                        }
                    }

        } else {
            Single.just(locationUpdate)
        }
    }
}
