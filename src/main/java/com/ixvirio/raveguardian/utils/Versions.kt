/*
 * Static helpers, callable from Java, that run an Action or answer a check against the device SDK
 * level.
 */
package com.ixvirio.raveguardian.utils

import android.annotation.SuppressLint
import android.os.Build

object Versions {
    @JvmStatic
    fun fromApi(versionCode: VersionCode, func: Action) {
        if (Build.VERSION.SDK_INT >= versionCode.version) {
            func.run()
        }
    }

    @JvmStatic
    fun toApi(versionCode: VersionCode, func: Action) {
        // The check is inclusive, unlike VersionCode.before, so on exactly this level both fromApi
        // and toApi run.
        if (Build.VERSION.SDK_INT <= versionCode.version) {
            func.run()
        }
    }

    @JvmStatic
    @SuppressLint("InlinedApi")
    fun isGreaterThan(versionCode: VersionCode): Boolean {
        // Equal levels also return true; for example, SDK 26 checked against OREO gives true.
        return Build.VERSION.SDK_INT >= versionCode.version
    }
}
