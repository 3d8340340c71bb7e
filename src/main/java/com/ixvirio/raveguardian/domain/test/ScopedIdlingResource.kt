/*
 * Wraps an Espresso CountingIdlingResource named by res; decrement is skipped at zero, so surplus
 * decrements are ignored.
 */
package com.ixvirio.raveguardian.domain.test

import android.support.test.espresso.idling.CountingIdlingResource

class ScopedIdlingResource(val res: String) {
    val resource = CountingIdlingResource(res)
    fun increment() = resource.increment()
    fun decrement() {
        if (resource.isIdleNow) return
        resource.decrement()
    }
}
