package com.ixvirio.raveguardian.mvp.chat.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class for getting date and time
 */
public class ChatDateUtil {

    /**
     * Each formatter is created on first use and then reused, so it keeps the locale that was
     * current at that moment. DateFormat is not synchronized, so use these from one thread at a
     * time.
     */
    private static DateFormat mOutDateFormatterDate;
    private static DateFormat mOutDateFormatterTime;

    /**
     * @param longTimeMillis is the date and time in Long format
     * @return the date and time formats
     */
    public static String getDateAndTimeFromLongTimeMillis(Long longTimeMillis) {
        mOutDateFormatterDate = mOutDateFormatterDate == null ? DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()) : mOutDateFormatterDate;
        mOutDateFormatterTime = mOutDateFormatterTime == null ? DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()) : mOutDateFormatterTime;

        // A null argument throws NullPointerException.
        Date date = new Date(Long.parseLong(longTimeMillis.toString()));
        // Short date and short time joined by a single space.
        return String.format("%s %s", mOutDateFormatterDate.format(date), mOutDateFormatterTime.format(date));
    }

    /**
     * @param longTimeMillis is the time in Long format
     * @return the time formats
     */
    public static String getTimeFromLongTimeMillis(Long longTimeMillis) {
        mOutDateFormatterTime = mOutDateFormatterTime == null ? DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()) : mOutDateFormatterTime;

        Date date = new Date(Long.parseLong(longTimeMillis.toString()));
        return String.format("%s", mOutDateFormatterTime.format(date));
    }
}
