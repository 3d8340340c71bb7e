/*
 * Static wrappers around the shared RxBus.get() instance, used to register and unregister
 * subscriber objects and to post events, optionally under a string tag.
 */
package com.ixvirio.raveguardian.domain

import com.hwangjr.rxbus.RxBus

object Events {

    @JvmStatic
    fun register(events: Any) {
        RxBus.get().register(events)
    }

    @JvmStatic
    fun unregister(events: Any) {
        RxBus.get().unregister(events)
    }

    @JvmStatic
    fun post(event: Any) {
        RxBus.get().post(event)
    }

    @JvmStatic
    fun post(tag: String, event: Any) {
        RxBus.get().post(tag, event)
    }
}
