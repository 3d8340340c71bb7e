/*
 * Request body that turns a relative countdown into an absolute expiry time once, at construction.
 */
package com.ixvirio.raveguardian.api;

import com.google.gson.annotations.SerializedName;

public class TimersAdjust {

    @SerializedName("timerExpiresAtInMillis")
    private String timerExpiresAtInMillis;

    public TimersAdjust(long countdownInMillis) {
        // E.g. a countdown of 60000 when the clock reads 1000000 gives "1060000". Any time spent
        // before the request is sent shortens the real countdown.
        timerExpiresAtInMillis = String.valueOf(countdownInMillis + System.currentTimeMillis());
    }

    public String getTimerExpiresAtInMillis() {
        return timerExpiresAtInMillis;
    }

    public void setTimerExpiresAtInMillis(String timerExpiresAtInMillis) {
        this.timerExpiresAtInMillis = timerExpiresAtInMillis;
    }
}
