/*
 * Wraps Rx streams for view models so that each subscription is recorded in one shared
 * CompositeDisposable and results arrive on the Android main thread, with errors passed to Logs.
 * Subclasses send an Observable, Single, Completable or Maybe through applySchedulers before
 * subscribing. When onStop runs, every subscription recorded since the last stop is disposed and a
 * new container takes over.
 */
package com.ixvirio.raveguardian.mvp.base

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.ixvirio.raveguardian.utils.Logs

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel: ViewModel(), DefaultLifecycleObserver {

    /**
     * This is a var because onStop replaces it, so subscriptions made after a stop are recorded in
     * the new container.
     */
    private var compositeDisposable = CompositeDisposable()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    protected fun <T> applySchedulers(upstream: Observable<T>): Observable<T> {
        // doOnSubscribe passes the Disposable to the container only when the caller subscribes, so
        // nothing is tracked before that. observeOn moves only the downstream delivery to the main
        // thread.
        return upstream
                .doOnError(Logs::log)
                .doOnSubscribe(this::manageViewDisposables)
                .observeOn(AndroidSchedulers.mainThread())
    }

    protected fun <T> applySchedulers(upstream: Single<T>): Single<T> {
        return upstream
                .doOnSubscribe(this::manageViewDisposables)
                .doOnError(Logs::log)
                .observeOn(AndroidSchedulers.mainThread())
    }

    protected fun applySchedulers(upstream: Completable): Completable {
        return upstream
                .doOnError(Logs::log)
                .doOnSubscribe(this::manageViewDisposables)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Logs::e)
    }

    fun <R> applySchedulers(upstream: Maybe<R>): MaybeSource<R> {
        return upstream
                .doOnError(Logs::log)
                .doOnSubscribe(this::manageViewDisposables)
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun manageViewDisposables(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    // Drops all subscriptions made through applySchedulers and starts a fresh container
    override fun onStop(owner: LifecycleOwner) {
        compositeDisposable.clear()
        compositeDisposable = CompositeDisposable()
    }
}
