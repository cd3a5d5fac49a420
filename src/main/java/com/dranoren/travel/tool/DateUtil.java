/*
 * Formats the current date in the device's default time zone and locale, shifted by whole days
 * through Calendar.
 */
package com.dranoren.travel.tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as text.
 */
public class DateUtil {

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getStringDate() {
        return addDateDay(0, "yyyy-MM-dd");
    }

    /**
     * Today plus the given number of days, in the given pattern.
     */
    public static String addDateDay(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Negative days go back, and Calendar rolls over months and years. For example, -1 on 1
        // March gives the last day of February.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
