/*
 * Turns epoch milliseconds into text in the device's time zone, either by a fixed pattern or, in
 * format(long), as a relative day name.
 */
package com.zalvovan.turun.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds.
 */
public class DateUtil {

    private static String format(String pattern, long time) {
        // A new formatter each call, as SimpleDateFormat must not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Same format as the server's class dates.
     */
    public static String getDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getDate3(long time) {
        return format("MM月dd日", time);
    }

    /**
     * The year as digits.
     */
    public static String getDate4(long time) {
        return format("yyyy", time);
    }

    public static String getDate5(long time) {
        return format("yyyy年MM月dd日", time);
    }

    public static String getDate6(long time) {
        // Month and day with a 24-hour time and no year.
        return format("MM-dd HH:mm", time);
    }

    public static String getDate7(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * "今天", "昨天", "前天", or "很多天" for any other day.
     */
    public static String format(long time) {
        // Whole calendar days between local midnights; rounding absorbs days of 23 or 25 hours at
        // clock changes. E.g. 23:00 yesterday seen at 09:00 today is one midnight apart, 1 gives
        // "昨天"; a future time gives a negative count and "很多天".
        long days = Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(time)) / (24 * 60 * 60 * 1000.0));
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        }
        return "很多天";
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
