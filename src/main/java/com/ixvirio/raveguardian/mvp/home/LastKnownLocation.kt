/*
 * Saves the device's last known location to LocationRepository whenever the observed owner resumes
 * or stops. The fused provider client is created in onCreate. Lifecycle ordering runs onCreate
 * before onResume or onStop, so the lateinit field is set before saveLastKnownLocation reads it.
 */
package com.ixvirio.raveguardian.mvp.home

import android.annotation.SuppressLint
import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.ixvirio.raveguardian.data.LocationRepository
import com.ixvirio.raveguardian.model.LocationUpdate
import com.ixvirio.raveguardian.utils.Permissions

class LastKnownLocation(
        private val context: Context,
        private val locationRepository: LocationRepository) : DefaultLifecycleObserver {

    private lateinit var locProviderClient: FusedLocationProviderClient

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        locProviderClient = LocationServices.getFusedLocationProviderClient(context)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        saveLastKnownLocation()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        saveLastKnownLocation()
    }

    /**
     * Lint cannot see the runtime permission check, hence the suppression. Returning early when
     * location is denied keeps lastLocation from being requested without permission.
     */
    @SuppressLint("MissingPermission")
    private fun saveLastKnownLocation() {
        if (Permissions.isLocationDenied(context)) {
            return
        }
        // The result arrives asynchronously, and only success is listened for.
        locProviderClient.lastLocation.addOnSuccessListener { location ->
            if (null == location) {
                // lastLocation can be null when no fix is cached, and then nothing is stored.
                return@addOnSuccessListener
            }
            locationRepository.store(LocationUpdate(location))
        }
    }
}
