/*
 * Gives month lengths from fixed tables plus the Gregorian leap-year rule.
 */
package com.dranoren.travel.tool;

import java.util.Calendar;

/**
 * Calendar helpers for the date picker.
 */
public class CalendarUtils {

    /**
     * Number of days of a month; month is 0-based, as Calendar.MONTH.
     */
    public static int getDaysInMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // A leap year is divisible by 4 but not by 100, or divisible by 400. So 2024 and
                // 2000 give 29, and 1900 gives 28.
                return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0) ? 29 : 28;
            default:
                // Thrown for any month outside 0 to 11, for example 12 passed as a 1-based
                // December.
                throw new IllegalArgumentException("Invalid Month");
        }
    }
}
