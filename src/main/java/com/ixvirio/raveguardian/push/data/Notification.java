/*
 * Holds a push payload that Gson parses into an aps block, read from either the aps or the
 * rave-aps key, and a type string. The is* predicates classify that type so push handlers can pick
 * their branch. Each predicate returns false for a null or blank type and otherwise compares the
 * type case-insensitively.
 */
package com.ixvirio.raveguardian.push.data;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.raveguardian.utils.StringUtils;

public class Notification {

    @SerializedName(value = "aps", alternate = "rave-aps")
    private Aps aps;
    @SerializedName("type")
    private String type;

    public Aps getAps ()
    {
        return aps;
    }

    /**
     * Returns false when the payload had no aps block, so callers can test this before calling
     * getAlert.
     */
    public boolean hasAlert(){
        return aps != null && aps.hasAlert();
    }

    public void setAps (Aps aps)
    {
        this.aps = aps;
    }

    public String getType ()
    {
        return type;
    }

    public void setType (String type)
    {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "ClassPojo [aps = "+aps+", type = "+type+"]";
    }

    /**
     * Upper-casing first means guardian_alert and Guardian_Alert both match.
     */
    public boolean isGuardianAlert() { return !StringUtils.isBlank(type) && type.toUpperCase().equals("GUARDIAN_ALERT");}

    public boolean isLocationAlert() { return !StringUtils.isBlank(type) && type.toUpperCase().equals("SEND_LOCATION");}

    public boolean isChatNewMessageAlert() { return !StringUtils.isBlank(type) && type.toUpperCase().equals("CHAT_REPLY");}

    public boolean isChatCloseSessionAlert() { return !StringUtils.isBlank(type) && type.toUpperCase().equals("CHAT_CLOSE");}

    public boolean isTimerReminderThreeMinutesLeft() { return !StringUtils.isBlank(type) && type.toUpperCase().equals("TIMER_REMINDER");}

    public boolean isTimerExpired() { return !StringUtils.isBlank(type) && type.toUpperCase().equals("TIMER_EXPIRED");}

    public boolean isTimerExpiredAfterThirtyMinutes() { return !StringUtils.isBlank(type) && type.toUpperCase().equals("TIMER_EXPIRED2");}

    public boolean isTimerArchived() { return !StringUtils.isBlank(type) && type.toUpperCase().equals("TIMER_ARCHIVED");}

    public boolean isTimerClosedByRcv() { return !StringUtils.isBlank(type) && type.toUpperCase().equals("TIMER_CLOSED");}

    /**
     * This check is broader than the others: any type containing timer matches, for example
     * TIMER_REMINDER, TIMER_CLOSED or timer_expired2.
     */
    public boolean isTimer() {return !StringUtils.isBlank(type) && type.toLowerCase().contains("timer");}

    public Alert getAlert(){
        return aps.getAlert();
    }
}
