/*
 * Runs the safety timer's social countdown on Android's CountDownTimer and mirrors it into two
 * TimerStorage instances, keeping the official one ahead by the escalation time. Each tick
 * forwards to an optional callback, then either deactivates the timer when location or
 * notification access is lost or saves the remaining time. startTimer must be called to start the
 * ticks, poll the backend status and watch the minutes left; once that reaches zero, a separate
 * per-second ticker counts the official countdown down. onFinish marks the timer expired, and 30
 * minutes later schedules archiving, stops the foreground service and broadcasts the change;
 * cancelCountdown tears all of this down.
 */
package com.ixvirio.raveguardian.mvp.timerMap;

import android.arch.lifecycle.DefaultLifecycleObserver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;

import com.altevan.helpers.Locations;
import com.ixvirio.raveguardian.api.TimerApi;
import com.ixvirio.raveguardian.data.localStorage.EnvironmentStorage;
import com.ixvirio.raveguardian.data.timer.TimerStorage;
import com.ixvirio.raveguardian.mvp.timer.model.TimerState;
import com.ixvirio.raveguardian.mvp.timer.model.TimerStoredData;
import com.ixvirio.raveguardian.utils.Logs;
import com.ixvirio.raveguardian.utils.Permissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountDownTimerMap extends CountDownTimer implements DefaultLifecycleObserver {

    private final Context context;

    private TimerStorage timerStorageSocial;
    private TimerStorage timerStorageOfficial;

    private TimerApi timerApi;

    /**
     * Collects the minutes-left subscription, the official ticker and the 30-minute expiry delay,
     * so one dispose call stops all of them.
     */
    private CompositeDisposable disposable;
    /**
     * Kept apart from the composite so the status poll can stop itself once the timer is watched.
     */
    private Disposable timerStatusDisposable;

    /**
     * Built once per timer, so start and cancel act on the same work request ID.
     */
    private OneTimeArchiveWork archiveWork = new OneTimeArchiveWork();

    public CountDownTimerMap(Context context, long millisInFuture, long countDownInterval,
                             TimerApi timerApi, TimerStorage timerStorageSocial, TimerStorage timerStorageOfficial) {
        // CountDownTimer calls onTick every countDownInterval ms and onFinish once millisInFuture
        // ms have passed.
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.timerApi = timerApi;
        this.timerStorageSocial = timerStorageSocial;
        this.timerStorageOfficial = timerStorageOfficial;
        this.disposable = new CompositeDisposable();
    }

    /**
     * May be null; onTick and onFinish check it, and cancelCountdown clears it.
     */
    private TimerCallback timerCallback;

    public interface TimerCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public void setTimerCallback(TimerCallback timerCallback) {
        this.timerCallback = timerCallback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (timerCallback != null) {
            timerCallback.onTick(millisUntilFinished);
        }
        // Checked on every tick: the social countdown is zeroed, the backend deactivate call runs
        // on the io scheduler, and doFinally stops the foreground service whether the call
        // succeeds or fails.
        if (shouldDeactivate()) {
            TimerStoredData.deactivateNoPermission(true);
            timerStorageSocial.setCountdown(0);
            timerApi
                    .deactivateTimer(EnvironmentStorage.getEnvironmentURL() + "timer/deactivate")
                    .subscribeOn(Schedulers.io())
                    .doFinally(() -> TimerService.stopForegroundService(context))
                    .subscribe(() -> {
                    }, Throwable::printStackTrace);
        } else {
            timerStorageSocial.setCountdown(millisUntilFinished);
            // Keeps the official deadline ahead by the escalation time, e.g. 120000 ms left plus
            // 600000 ms escalation stores 720000 ms.
            timerStorageOfficial.setCountdown(millisUntilFinished + timerStorageOfficial.getEscalationTime());
        }
    }

    public void startTimer() {
        super.start();
        //Pinging backend every minute to get updated status of timer
        Observable.intervalRange(0, TimeUnit.MILLISECONDS.toSeconds(timerStorageSocial.getCountdown()), 25, 60, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> this.timerStatusDisposable = disposable)
                .flatMap(integer -> timerApi.getStatus(EnvironmentStorage.getEnvironmentURL() + "timer/status"))
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timerStatus -> {
                    // A watched status ends polling, but it is still stored on the next line.
                    if (timerStatus.getWatched()) {
                        this.timerStatusDisposable.dispose();
                    }
                    TimerStoredData.timerStatus(timerStatus);
                }, Logs::e);

        timerStorageSocial
                .observeTimeMinuteLeft()
                .doOnSubscribe(disposable::add)
                .subscribe(this::startOfficialTimer);
    }

    private void startOfficialTimer(long minutesLeft) {
        // Positive values are ignored; only a reading of zero or less starts the official ticker.
        if (minutesLeft > 0)
            return;

        // Ticks every second from the start on the computation scheduler, as many times as the
        // official countdown has seconds. Each tick subtracts 1000 ms from the stored value, so
        // 600000 ms reaches 0 after 600 ticks.
        Observable.intervalRange(0, TimeUnit.MILLISECONDS.toSeconds(timerStorageOfficial.getCountdown()), 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(disposable::add)
                .subscribe(ticks -> {
                    long newCountdown = timerStorageOfficial.getCountdown() - TimeUnit.SECONDS.toMillis(1);
                    timerStorageOfficial.setCountdown(newCountdown);
                }, Logs::e);
    }

    private boolean shouldDeactivate() {
        // Any one of the three conditions is enough to deactivate.
        return Permissions.isLocationDenied(context) ||
                Locations.isLocationDisabled(context) ||
                Permissions.areNotificationsDisabled(context);
    }

    @Override
    public void onFinish() {
        // Set before the callback runs, so the callback already sees the expired state.
        TimerStoredData.setState(TimerState.EXPIRED);
        if (timerCallback != null) {
            timerCallback.onFinish();
        }

        //After 30 minutes, archive the timer and start the one time archive work
        Observable.timer(30, TimeUnit.MINUTES)
                .doOnSubscribe(disposable::add)
                .subscribe(aLong -> {
                    // Enqueues the 24-hour archive work. Disposing the composite here also stops
                    // the official ticker and the minutes-left subscription.
                    archiveWork.start();
                    TimerStoredData.setState(TimerState.EXPIRED_30_MINUTES);
                    TimerService.stopForegroundService(context);
                    disposable.dispose();
                    broadcastMessageData();
                });
    }

    void cancelCountdown() {
        cancel();
        disposable.dispose();
        timerStatusDisposable.dispose();
        setTimerCallback(null);
        // Archive work is cancelled only for a timer that has not expired; once expired, the
        // scheduled archive is left to run.
        if (!TimerStoredData.isExpired())
            archiveWork.cancel();
    }

    private void broadcastMessageData() {
        // Sent only within the app through LocalBroadcastManager; receivers read the
        // timer_expired_ui flag.
        Intent intent = new Intent("notifications_update");
        intent.putExtra("timer_expired_ui", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
