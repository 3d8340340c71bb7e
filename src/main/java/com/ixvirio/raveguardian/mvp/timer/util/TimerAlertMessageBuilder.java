/*
 * Builds the timer start message from hours and minutes. It colours each amount with colorPrimary
 * when the version check passes and returns a plain string otherwise.
 */
package com.ixvirio.raveguardian.mvp.timer.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.ixvirio.raveguardian.R;
import com.ixvirio.raveguardian.utils.VersionCode;
import com.ixvirio.raveguardian.utils.Versions;

/**
 * Class used to build timer start messages with the hours and minutes set
 * highlighted in the primary color.
 */
public class TimerAlertMessageBuilder {
    private Context context;

    public TimerAlertMessageBuilder(Context context) {
        this.context = context;
    }

    public CharSequence buildTimerMsg(int hours, int minutes) {
        String startMsg = context.getResources().getString(R.string.start_timer_msg) + " ";
        // Each part is the number, a space and the plural resource formatted with the same count.
        String hourString = hours + " " + context.getResources().getQuantityString(R.plurals.hours, hours, hours);
        String minutesString = minutes + " " + context.getResources().getQuantityString(R.plurals.minutes, minutes, minutes);
        String andString = context.getResources().getString(R.string.timer_and);

        // Both branches give the same text, and only this one adds colour. With 2 hours and 30
        // minutes it reads: start text, hours part, ".", and-text, minutes part, ".". Zero hours
        // shows only the minutes part, and zero minutes with hours set shows only the hours part.
        if (Versions.isGreaterThan(VersionCode.LOLLIPOP)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(startMsg);
            if (hours > 0) {
                spanString(builder, hourString);
                if (minutes > 0) {
                    builder.append(andString);
                    spanString(builder, minutesString);
                }
            } else {
                spanString(builder, minutesString);
            }

            return builder;
        } else {
            if (hours > 0) {
                if (minutes > 0) {
                    return startMsg + hourString + "." + andString + minutesString + ".";
                } else {
                    return startMsg + hourString + ".";
                }
            } else {
                return startMsg + minutesString + ".";
            }
        }
    }

    private void spanString(SpannableStringBuilder builder, String str) {
        // Only the amount carries the colour span; the period appended after it is plain.
        builder.append(str, new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), 0)
                .append(".");
    }
}
