/*
 * Counts down with RxJava: after each unit of the configured TimeUnit it emits the remaining
 * number of units on the main thread, and when the count runs out it posts true to the expired
 * LiveData. Unit and length default to seconds and 30; interval and take read them when start is
 * called. stop disposes the running subscription.
 */
package com.ixvirio.raveguardian.domain.timer;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountDownTimer implements TimeNotifier, DefaultLifecycleObserver {

    private static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.SECONDS;

    private TimeUnit timeUnit = DEFAULT_TIME_UNIT;

    private long time = 30;

    private Disposable disposable;

    private MutableLiveData<Boolean> expired = new MutableLiveData<>();

    @Override
    public void setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void start() {
        // With time = 30 the interval emits i = 0..29, take ends after 30 emissions, and the map
        // turns them into 29 down to 0; completion then calls onTimeExpired and disposes. start
        // overwrites the stored disposable, so restart calls stop first to end the previous
        // countdown.
        disposable = Observable.interval(1, timeUnit)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .take(time)
               .map(i -> time - i - 1)
               .subscribe(this::onTimeUnitElapsed, this::onErrorOccurred, () -> {
                   onTimeExpired();
                   disposeMyself();
               });
    }


    @Override
    public void stop() {
        disposeMyself();
    }

    @Override
    public void restart() {
        stop();
        start();
    }

    private void disposeMyself() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    public void onTimeExpired() {
        expired.postValue(true);
    }

    public LiveData<Boolean> getExpired() {
        return expired;
    }

    @Override
    public void onErrorOccurred(Throwable t) {
    }

    @Override
    public void onTimeUnitElapsed(Long elapsed) {
    }
}
