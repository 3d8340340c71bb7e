/*
 * Registers the fragment with the RxBus singleton while its view exists and adds helpers for
 * observing LiveData. Each onViewCreated makes a fresh container, which onDestroyView disposes.
 */
package com.ixvirio.raveguardian.mvp.base

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.hwangjr.rxbus.RxBus

import io.reactivex.disposables.CompositeDisposable

abstract class LifecycleFragment: Fragment() {

    private lateinit var disposable: CompositeDisposable

    // Observes liveData bound to this owner, skipping null values
    fun <T, L: LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T.() -> Unit)) = liveData.observe(this, Observer { it?.body() })

    /**
     * This needs a different JVM name because the receiver extension above compiles to the same
     * signature. Here the value arrives as an argument rather than as a receiver.
     */
    @JvmName("observeWith")
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) = owner.observe(liveData) { body(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposable = CompositeDisposable()
        RxBus.get().register(this)
    }

    override fun onDestroyView() {
        RxBus.get().unregister(this)
        disposable.dispose()
        super.onDestroyView()
    }
}
