/*
 * Formats dates for display and tells whether a yyyy-MM-dd string is today or yesterday; both
 * checks go through isDaysAgo and use the device's default time zone.
 */
package com.weldatra.qhkdbox.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 显示用的日期时间格式，如 2024-03-05 14:30:00
     */
    public static String dateFormat(Date date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * 日期（yyyy-MM-dd）是否是今天；无法解析时返回 false
     */
    public static boolean IsToday(String date) {
        return isDaysAgo(date, 0);
    }

    /**
     * 日期（yyyy-MM-dd）是否是昨天；无法解析时返回 false
     */
    public static boolean IsYesterday(String date) {
        return isDaysAgo(date, 1);
    }

    /**
     * Compares calendar year and day of year, not elapsed hours, so any time on the previous
     * calendar day counts as yesterday even one minute after midnight. Calendar.add rolls over
     * month and year, so the first day of a year minus one day is the last day of the year before.
     */
    private static boolean isDaysAgo(String date, int days) {
        Date parsed;
        try {
            parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            // Catching NullPointerException makes a null input return false as well.
            return false;
        }
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_MONTH, -days);
        Calendar given = Calendar.getInstance();
        given.setTime(parsed);
        return target.get(Calendar.YEAR) == given.get(Calendar.YEAR)
                && target.get(Calendar.DAY_OF_YEAR) == given.get(Calendar.DAY_OF_YEAR);
    }
}
