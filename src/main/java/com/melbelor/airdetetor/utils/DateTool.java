/*
 * Formats the current time as date-time text. A new SimpleDateFormat is built on every call, so
 * callers on different threads never share a formatter.
 */
package com.melbelor.airdetetor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTool {

    /**
     * The current local date and time, e.g. "2016-05-01 12:30:45".
     */
    public static String getComplectDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date());
    }
}
