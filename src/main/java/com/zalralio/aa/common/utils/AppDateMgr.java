package com.zalralio.aa.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers: durations, countdowns and time windows. Date texts use "yyyy-MM-dd HH:mm:ss".
 */
public class AppDateMgr {

    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * Seconds as a clock text: "mm:ss", or "H:mm:ss" from one hour on (e.g. 75 -> "01:15").
     */
    public static String formatHMSString(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * Time left from now until end (both "yyyy-MM-dd HH:mm:ss"), as "d天HH:mm:ss" or "HH:mm:ss";
     * "over" once end is reached or a text cannot be read.
     */
    public static String getTimeDifference(String now, String end) {
        SimpleDateFormat format = new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.CHINA);
        long left;
        try {
            left = format.parse(end).getTime() - format.parse(now).getTime();
        } catch (ParseException | NullPointerException e) {
            return "over";
        }
        if (left <= 0) {
            return "over";
        }
        long seconds = left / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String clock = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        return days > 0 ? days + "天" + clock : clock;
    }

    /**
     * Whether the current time of day lies in [startHour:startMinute, endHour:endMinute]; a window
     * whose end is before its start runs over midnight.
     */
    public static boolean isCurrentInTimeScope(int startHour, int startMinute, int endHour, int endMinute) {
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        if (start <= end) {
            return now >= start && now <= end;
        }
        return now >= start || now <= end;
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String todayYyyyMmDdHhMmSs() {
        return new SimpleDateFormat(YYYY_MM_DD_HH_MM_SS, Locale.CHINA).format(new Date());
    }
}
