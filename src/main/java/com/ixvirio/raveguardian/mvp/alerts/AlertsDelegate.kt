/*
 * Property delegate that keeps a Boolean in an AtomicBoolean, so reads and writes are atomic
 * across threads, and it logs every assigned value.
 */
package com.ixvirio.raveguardian.mvp.alerts

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KProperty
import timber.log.Timber

class AlertsDelegate {

    val source = AtomicBoolean()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return source.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        source.set(value)
        Timber.i("Can Swipe ? %s", value)
    }
}
