package com.ixvirio.raveguardian.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.ixvirio.raveguardian.model.LocationUpdate

/**
 * Handles persisting location updates
 */
class LocationRepository(private val context: Context) {

    /**
     * The preferences file is opened on first use, not at construction.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "LastknownLocation",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Persist the location in the preferences.
     * @param location the location to be persisted
     */
    fun store(location: LocationUpdate) {
        prefs.edit().putString("kloc", Gson().toJson(location)).apply()
    }

    /**
     * Retrieves a stored location if it exists
     * Otherwise returns an empty [LocationUpdate] object
     *
     * @return a [LocationUpdate] object
     */
    fun restore(): LocationUpdate {
        val str = prefs.getString("kloc", null)
        // A missing key yields a default LocationUpdate, never null.
        return if (str != null) Gson().fromJson(str, LocationUpdate::class.java) else LocationUpdate()
    }
}
