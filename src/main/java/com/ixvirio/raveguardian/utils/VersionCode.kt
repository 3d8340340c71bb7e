/*
 * An enum of API levels whose after and before run a block depending on the device SDK level.
 */
package com.ixvirio.raveguardian.utils

import android.os.Build

enum class VersionCode(val version: Int) {
    LOLLIPOP(Build.VERSION_CODES.LOLLIPOP),
    NOUGAT(Build.VERSION_CODES.N),
    MARSHMALLOW(Build.VERSION_CODES.M),
    OREO(Build.VERSION_CODES.O);

    fun after(body: () -> Unit) {
        if (Build.VERSION.SDK_INT >= version) {
            body()
        }
    }

    fun before(body: () -> Unit) {
        // The check is strict, so on exactly this level only after runs the block.
        if (Build.VERSION.SDK_INT < version) {
            body()
        }
    }
}
