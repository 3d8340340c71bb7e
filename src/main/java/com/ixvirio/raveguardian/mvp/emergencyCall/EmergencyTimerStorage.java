package com.ixvirio.raveguardian.mvp.emergencyCall;

import com.ixvirio.raveguardian.mvp.chat.util.persistence.ChatSharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Keeps when the emergency location sharing began, so that its countdown carries on where it
 * was after the app or the service is started again.
 */
public class EmergencyTimerStorage {

    private static final long EMERGENCY_SHARING_DURATION = TimeUnit.HOURS.toMillis(4);
    private static final String KEY_EMERGENCY_SHARING_STARTED = "emergency_sharing_started";

    /**
     * @return the time left to share the emergency location, in milliseconds
     */
    public long getCountdown() {
        long started = getStartTime();
        if (started == 0L) {
            return EMERGENCY_SHARING_DURATION;
        }
        return Math.max(0L, started + EMERGENCY_SHARING_DURATION - System.currentTimeMillis());
    }

    boolean isStarted() {
        return getStartTime() != 0L;
    }

    void start() {
        if (!isStarted()) {
            ChatSharedPreferences.write(KEY_EMERGENCY_SHARING_STARTED, System.currentTimeMillis());
        }
    }

    void clear() {
        ChatSharedPreferences.clearOnlyThisValue(KEY_EMERGENCY_SHARING_STARTED);
    }

    private long getStartTime() {
        return ChatSharedPreferences.read(KEY_EMERGENCY_SHARING_STARTED, 0L);
    }
}
