package com.brivezo.cias.cms.theater.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类。Units are milliseconds per unit, e.g. 86400000 for days. Unparseable text gives -1
 * millis or a null date.
 */
public final class TimeUtils {

    /** The form of schedule start and end times: "2018-05-20 19:30:00". */
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String[] CHINESE_WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private TimeUtils() {
    }

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static long string2Millis(String time) {
        return string2Millis(time, defaultFormat());
    }

    /**
     * @return the time in millis, or -1 when time does not match format
     */
    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : date.getTime();
    }

    public static Date string2Date(String time) {
        return string2Date(time, defaultFormat());
    }

    /**
     * @return the date, or null when time is null or does not match format
     */
    public static Date string2Date(String time, DateFormat format) {
        if (time == null) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * Whole units from date1 to date2, signed (date2 − date1), rounded down: from today 00:00 to
     * tomorrow 10:00 is 1 day, to yesterday 20:00 is −1 day.
     */
    public static long getTimeSpan(Date date1, Date date2, int unit) {
        return getTimeSpan(date1.getTime(), date2.getTime(), unit);
    }

    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return Math.floorDiv(millis2 - millis1, (long) unit);
    }

    /**
     * Whole units from millis to now: a time 31 days ago gives 31 for unit 86400000.
     */
    public static long getTimeSpanByNow(long millis, int unit) {
        return getTimeSpan(millis, System.currentTimeMillis(), unit);
    }

    public static long getTimeSpanByNow(Date date, int unit) {
        return getTimeSpanByNow(date.getTime(), unit);
    }

    /**
     * 周日…周六 for a time in the default pattern; null when it does not parse.
     */
    public static String getChineseWeek(String time) {
        return getChineseWeek(time, defaultFormat());
    }

    public static String getChineseWeek(String time, DateFormat format) {
        Date date = string2Date(time, format);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return CHINESE_WEEK[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }
}
