/*
 * A property delegate that computes its value lazily on first read and can be reset so that the
 * next read computes it again.
 */
package com.ixvirio.raveguardian.utils

import kotlin.Lazy
import kotlin.reflect.KProperty

class ResettableLazy<PROPTYPE>(private val manager: MutableLazyUtil, val init: ()->PROPTYPE) : Resettable {

    @Volatile var lazyHolder: Lazy<PROPTYPE> = makeInitBlock()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): PROPTYPE {
        return lazyHolder.value
    }

    override fun reset() {
        // Swapping in a fresh Lazy means the next getValue runs init again and registers again
        // with the manager.
        lazyHolder = makeInitBlock()
    }

    // Registers with the manager only when the value is first computed
    private fun makeInitBlock(): Lazy<PROPTYPE> = lazy {
        manager.register(this)
        init()
    }
}
