/*
 * Text helpers for blank checks and for building a styled timer duration from localized strings
 * and plurals.
 */
package com.ixvirio.raveguardian.utils;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;

import com.ixvirio.raveguardian.R;

public class StringUtils {

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    public static boolean isBlank(String string) {
        if (string == null) return true;
        return TextUtils.isEmpty(string.trim());
    }

    /**
     * The argument must not be null, since toString is called on it directly.
     */
    public static boolean isBlank(CharSequence editText) {
        return StringUtils.isBlank(editText.toString());
    }

    /**
     * Also treats the literal text "null" in any letter case as empty.
     */
    public static boolean isNullOrBlank(String string) {
        return string == null || string.trim().isEmpty() || string.toLowerCase().equals("null");
    }

    /**
     * Hours and minutes appear only when above zero; when both are zero the minutes branch runs
     * and shows 0 minutes. Plural forms follow each count, and the HTML result is turned into a
     * Spanned.
     */
    public static Spanned progressDuration(Context context, int minutes, int hours){
        boolean showHours = hours > 0;
        boolean showMinutes = minutes > 0;
        String duration;
        if(showHours && showMinutes)
            duration = context.getString(R.string.guardian_timer_set_time_multiple, hours, context.getResources().getQuantityString(R.plurals.hours, hours, hours), minutes, context.getResources().getQuantityString(R.plurals.minutes, minutes, minutes));
        else if (showHours)
            duration = context.getString(R.string.guardian_timer_set_time_single, hours, context.getResources().getQuantityString(R.plurals.hours, hours, hours));
        else
            duration = context.getString(R.string.guardian_timer_set_time_single, minutes, context.getResources().getQuantityString(R.plurals.minutes, minutes, minutes));

        return HtmlStyledText.convertFromHtml(duration);
    }

    public static Spanned progressDuration(Context context, int total){
        // Splits a total in minutes, so 135 becomes 2 hours and 15 minutes.
        int minutes = total % 60;
        int hours = total / 60;
        return progressDuration(context, minutes, hours);
    }
}
