package com.ixvirio.raveguardian.mvp.base;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.ixvirio.raveguardian.utils.Logs;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import retrofit2.Response;

/**
 * Base presenter class.
 *
 * Wraps a single view implementation and handles subscribing/unsubscribing of the view
 */
public class RxPresenter<V> extends ViewModel
        implements DefaultLifecycleObserver {

    /**
     * Tracks whether the view is STARTED.
     */
    private final BehaviorSubject<Boolean> mViewReady = BehaviorSubject.createDefault(false);

    /**
     *  Clear it on stop.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * This is the view referenced by this presenter.
     */
    private final V mView;

    /**
     * The view is kept for the whole life of the presenter and is never released here.
     */
    protected RxPresenter(V view) {
        this.mView = view;
    }


    /**
     * Logs errors, adds each subscription to the composite so the next onStop disposes it, and
     * delivers results on the main thread. No subscribeOn is applied here, so the source picks its
     * own thread.
     */
    protected <T> Observable<T> applySchedulers(Observable<T> flowable) {
        return flowable
                .doOnError(Logs::log)
                .doOnSubscribe(this::manageViewDisposables)
                .observeOn(AndroidSchedulers.mainThread());

    }

    protected <T> Single<T> applySchedulers(Single<T> single) {
        return single
                .doOnSubscribe(this::manageViewDisposables)
                .doOnError(Logs::log)
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected Completable applySchedulers(Completable completable) {
        return completable
                .doOnError(Logs::log)
                .doOnSubscribe(this::manageViewDisposables)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Logs::e);

    }

    public <R> MaybeSource<R> applySchedulers(Maybe<R> observable) {
        return observable
                .doOnError(Logs::log)
                .doOnSubscribe(this::manageViewDisposables)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the view referenced by this presenter.
     */
    protected V getView() {
        return mView;
    }

    /**
     * Add the disposables to a composite disposable.
     * @param disposable
     */
    protected void manageViewDisposables(final Disposable disposable) {
        // Adds to whichever composite is current. onStop swaps in a new one, so subscriptions
        // started after a stop are disposed at the next stop.
        compositeDisposable.add(disposable);
    }

    /**
     * Give a ViewModel lifecycle awareness when extending it.
     * @param owner Lifecycle Owner
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        mViewReady.onNext(true);
    }

    /**
     * Clear the composite disposable on activity onStop.
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Marks the view as not started before disposing, so observers of the flag see the stop
        // before the running work ends.
        mViewReady.onNext(false);
        compositeDisposable.clear();
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Complete the BehaviorSubject once this lifecycle ends.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // After completion the subject ignores further values, so an onStart after this has no
        // effect.
        mViewReady.onComplete();
    }

    protected boolean isValidResponse(Response response) {
        // Needs both a successful HTTP status and a non-null body. A 2xx reply with an empty body
        // counts as invalid.
        return response.isSuccessful() && response.body() != null;
    }
}
