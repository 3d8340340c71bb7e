/*
 * Reports whether location services are on, falling back to checking individual providers before
 * API 28.
 */
@file:JvmName("Locations")

package com.altevan.helpers

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.support.v4.app.Fragment

/**
 * Either the GPS or the network provider being enabled suffices; an exception from a provider
 * check counts as disabled.
 */
fun LocationManager.isLocationAvailable(): Boolean {
    return try {
        isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (ex: Exception) {
        false
    } || try {
        isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (ex: Exception) {
        false
    }
}

fun Context?.isLocationAvailable(): Boolean {
    // A null context or missing location service yields false.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        (this?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isLocationEnabled ?: false
    } else {
        (this?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isLocationAvailable() ?: false
    }
}

fun Fragment.isLocationAvailable(): Boolean {
    return context?.isLocationAvailable() ?: false
}

fun Context.isLocationDisabled(): Boolean {
    return !this.isLocationAvailable()
}

/**
 * A fragment without a context counts as disabled.
 */
fun Fragment.isLocationDisabled(): Boolean {
    return !this.isLocationAvailable()
}
