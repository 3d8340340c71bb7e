/*
 * Runs the timer countdown inside a foreground service. The start action posts an ongoing
 * notification and then creates a CountDownTimerMap from the social storage's countdown, with the
 * TimerBinder as its callback. The stop action cancels the countdown, removes the notification and
 * stops the service. onCreate registers the service with RxBus and attaches TimerLocationUpdates
 * and TimerLocationsStorage as lifecycle observers, so their work follows the service's lifecycle.
 * A TAG_TIMER_COUNTDOWN event cancels the running countdown and builds a new one from the stored
 * value.
 */
package com.ixvirio.raveguardian.mvp.timerMap;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.LifecycleService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.annimon.stream.Optional;
import com.google.android.gms.location.LocationServices;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.api.TimerApi;
import com.ixvirio.raveguardian.data.timer.TimerStorage;
import com.ixvirio.raveguardian.di.Injection;
import com.ixvirio.raveguardian.location.BackgroundLocationUpdates;

public class TimerService extends LifecycleService {
    private static final String ACTION_START_FOREGROUND_SERVICE = "action.start.foreground.timer.service";
    private static final String ACTION_STOP_FOREGROUND_SERVICE = "action.stop.foreground.timer.service";

    /**
     * Null whenever no countdown is running; startCountDown creates one only when this is null,
     * and resetTimer sets it back to null.
     */
    private CountDownTimerMap downTimer;
    /**
     * Created in onCreate, passed to the countdown as its callback, returned from onBind, and
     * disposed and nulled in onDestroy.
     */
    private TimerBinder mBinder;

    /**
     * The notification builder and the channel share this id, so on Android O and later the
     * notification lands in the channel created just before startForeground.
     */
    private static final String CHANNEL_ID = "com.ixvirio.raveguardian.Timer";

    @Override
    public void onCreate() {
        super.onCreate();
        RxBus.get().register(this);

        mBinder = new TimerBinder(this);

        TimerLocationUpdates locationSharing = new TimerLocationUpdates(TimerLocationsStorage.get(this),
                LocationServices.getFusedLocationProviderClient(this),
                Injection.cases().provideLocationSettings(),
                Injection.cases().provideLocationSharing(),
                this);
        // As lifecycle observers, the location updater and the storage receive the service's
        // lifecycle events from here on.
        getLifecycle().addObserver(locationSharing);
        getLifecycle().addObserver(TimerLocationsStorage.get(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent has no action, so it is handed straight to the superclass without starting
        // or stopping anything.
        if (intent == null) {
            return super.onStartCommand(null, flags, startId);
        }

        // A missing action becomes the empty string, which matches no case, so unknown or missing
        // actions are ignored.
        String action = Optional.ofNullable(intent.getAction()).orElse("");
        switch (action) {
            case ACTION_START_FOREGROUND_SERVICE:
                // The notification is posted before the countdown starts; a service launched
                // through ContextCompat.startForegroundService must call startForeground promptly.
                startForeground();
                startCountDown();
                break;
            case ACTION_STOP_FOREGROUND_SERVICE:
                stopForeground();
                break;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        resetTimer();
        resetBinder();
    }

    @Subscribe(tags = {
            @Tag("TAG_TIMER_COUNTDOWN")
    })
    public void adjustTimer(Long millisUntilFinished) {
        adjustTimer();
    }

    private void resetBinder() {
        mBinder.dispose();
        mBinder = null;
    }

    private void startCountDown() {
        // A repeated start action keeps the existing countdown instead of creating a second one.
        if (downTimer != null) return;
        //        The countdown is always read from the social storage
        TimerStorage timerStorageSocial = Injection.repo().timerStorageSocial();
        TimerStorage timerStorageOfficial = Injection.repo().timerStorageOfficial();
        TimerApi api = Injection.net().provideTimerApi();

        long countdown = timerStorageSocial.getCountdown();
        downTimer = new CountDownTimerMap(this, countdown, 1000, api, timerStorageSocial, timerStorageOfficial);
        downTimer.setTimerCallback(mBinder);
        downTimer.startTimer();
    }

    private void stopForeground() {
        resetTimer();
        // stopForeground(true) also removes the notification; onDestroy then calls resetTimer
        // again, which does nothing because downTimer is already null.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return mBinder;
    }

    private void startForeground() {
        Intent notificationIntent = new Intent(this, TimerMapActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing TimerMapActivity to the front instead of
        // stacking a new one; the intent carries no title extra, so the activity uses its stored
        // title.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(getString(R.string.timer_notification_title))
                        .setContentText(getString(R.string.timer_notification_body))
                        .setSmallIcon(R.drawable.ic_small_notification)
                        .setContentIntent(pendingIntent)
                        .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        .setAutoCancel(false)
                        .setTicker(getString(R.string.timer_notification_ticker))
                        .build();
        // The channel has to exist before startForeground posts the notification on Android O and
        // later.
        createNotificationChannel();
        startForeground(8372, notification);
    }

    public static void startForegroundService(Context context) {
        Intent intent = new Intent(context, TimerService.class);
        intent.setAction(TimerService.ACTION_START_FOREGROUND_SERVICE);
        ContextCompat.startForegroundService(context, intent);
    }

    public static void stopForegroundService(Context context) {
        // stopService does not pass this intent to onStartCommand, so the stop action is never
        // seen there; the service ends through onDestroy, which still cancels the countdown and
        // disposes the binder.
        BackgroundLocationUpdates.start(context, false);
        Intent intent = new Intent(context, TimerService.class);
        intent.setAction(ACTION_STOP_FOREGROUND_SERVICE);
        context.stopService(intent);
    }

    private void createNotificationChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return;

        // Notification channels exist only from Android O; on older versions nothing is created
        // and the channel id is unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID, "Timers", NotificationManager.IMPORTANCE_DEFAULT);
//                No light show
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
//                 No vibrate
            notificationChannel.enableVibration(false);
//                 Don't Show dot
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * The reset must come first, because startCountDown does nothing while a countdown exists; the
     * new countdown then reads the updated stored value.
     */
    public void adjustTimer() {
        resetTimer();
        startCountDown();
    }

    private void resetTimer() {
        // Safe to call repeatedly: with no countdown it returns at once, so onDestroy after
        // stopForeground does no double cancel.
        if (downTimer == null) return;
        downTimer.cancelCountdown();
        downTimer = null;
    }
}
