package com.ixvirio.raveguardian.mvp.timer.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * States of the active Timer, as stored by {@link TimerStoredData#setState(int)}:
 * -1 no timer yet, 0 active, 1 deactivated, 2 expired, 3 expired for 30 minutes, 4 archived.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({TimerState.DEFAULT, TimerState.ACTIVE, TimerState.DEACTIVATED, TimerState.EXPIRED,
        TimerState.EXPIRED_30_MINUTES, TimerState.ARCHIVED})
public @interface TimerState {
    int DEFAULT = -1;
    int ACTIVE = 0;
    int DEACTIVATED = 1;
    int EXPIRED = 2;
    int EXPIRED_30_MINUTES = 3;
    int ARCHIVED = 4;
}
