/*
 * Holds the profile-sharing flag and serializes itself to JSON with Gson.
 */
package com.ixvirio.raveguardian.data.myProfile

import com.google.gson.Gson

data class ShareProfile(var shared: Boolean = false) {

    fun toJson(): String = Gson().toJson(this)
}
