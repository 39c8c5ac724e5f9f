/*
 * Parses server times in one fixed pattern and reformats them for display. Any text that fails to
 * parse is returned unchanged, so callers get their input back rather than an error.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the servers' times ("yyyy-MM-dd HH:mm:ss") in the app's forms.
 */
public class DateUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** A list time: 刚刚, N分钟前, N小时前, 昨天, else the date. */
    public static String mTranslateDate(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        // Whole minutes elapsed, rounded down; a time in the future gives a negative count and so
        // falls into the first branch.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // For example, 150 minutes gives 2 hours, because integer division drops the rest.
            return minutes / 60 + "小时前";
        } else if (minutes < 48 * 60) {
            return "昨天";
        }
        // From 48 hours on, only the date is shown.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** A detail page's time, to the minute. */
    public static String detailDateTranslate(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** A practice or ticket time: month, day and minute. */
    public static String practiceRecFormat(String time) {
        return format(time, "MM.dd HH:mm");
    }

    private static String format(String time, String pattern) {
        Date date = parse(time);
        // A time that cannot be parsed is shown as it came.
        return date == null ? time : new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String time) {
        try {
            // Null input gives null, which the callers then treat as unparseable.
            return time == null ? null : new SimpleDateFormat(SERVER_FORMAT).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
