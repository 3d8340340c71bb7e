/*
 * Adapts a fused-location callback to an RxJava SingleEmitter: the first result completes the
 * Single and is stored in the repository so later LastKnownLocation calls return it directly.
 */
package com.ixvirio.raveguardian.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.ixvirio.raveguardian.data.LocationRepository
import com.ixvirio.raveguardian.model.LocationUpdate

import io.reactivex.SingleEmitter

class LastKnownLocationCallback(private val locationRepository: LocationRepository,
                                val out: SingleEmitter<LocationUpdate>) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        super.onLocationResult(result)

        // A null result is reported as a NullPointerException instead of a value.
        if (result == null) {
            out.onError(NullPointerException())
        } else {
            // Only the newest fix in the batch is used.
            val locationUpdate = LocationUpdate(result.lastLocation)
            locationRepository.store(locationUpdate)
            out.onSuccess(locationUpdate)
        }
    }

}
