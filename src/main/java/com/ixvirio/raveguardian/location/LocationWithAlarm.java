package com.ixvirio.raveguardian.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the dynamic location sharing alive when the OS stops delivering background updates:
 * every dynamic upload arms an alarm, and when no newer upload has re-armed it in time the alarm
 * starts {@link ForegroundLocationService}, which fetches a single location and uploads it.
 */
public class LocationWithAlarm {

    private static final int REQUEST_CODE = 1338;
    private static final long ALARM_DELAY = TimeUnit.MINUTES.toMillis(15);

    private final Context context;

    public LocationWithAlarm(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * (Re)arm the alarm, replacing any pending one.
     */
    void set() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }

        long triggerAt = SystemClock.elapsedRealtime() + ALARM_DELAY;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, getPendingIntent());
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, getPendingIntent());
        }
    }

    /**
     * Remove the pending alarm, once location sharing is no longer wanted.
     */
    void cancel() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(getPendingIntent());
        }
    }

    private PendingIntent getPendingIntent() {
        Intent service = new Intent(context, ForegroundLocationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, REQUEST_CODE, service, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getService(context, REQUEST_CODE, service, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
