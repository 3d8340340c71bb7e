/*
 * Request body for TimerApi.activateTimer; Gson serializes its three fields directly.
 */
package com.ixvirio.raveguardian.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Optional;
import com.ixvirio.raveguardian.data.timer.Guardian;

import java.util.Collections;
import java.util.List;

public final class TimerActivate {

    private long timerExpiresAtInMillis;

    private String message;

    private List<Guardian> guardians;

    @SuppressWarnings("WeakerAccess")
    public long getTimerExpiresAtInMillis() {
        return timerExpiresAtInMillis;
    }

    public void setTimerExpiresAtInMillis(long timerExpiresAtInMillis) {
        this.timerExpiresAtInMillis = timerExpiresAtInMillis;
    }

    @SuppressWarnings("WeakerAccess")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SuppressWarnings("WeakerAccess")
    @NonNull
    public List<Guardian> getGuardians() {
        // Callers never get null here, but Gson reads the field rather than this getter, and it
        // skips nulls by default. So a null list is left out of the JSON instead of being sent as
        // an empty array.
        return Optional.ofNullable(guardians).orElse(Collections.emptyList());
    }

    @SuppressWarnings("unused")
    public void setGuardians(@Nullable List<Guardian> guardians) {
        this.guardians = guardians;
    }
}
