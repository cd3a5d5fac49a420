/*
 * Turns a Gregorian day into a lunar month, day and leap flag by setting a Gregorian Calendar to
 * noon of that day and handing its instant to an android.icu ChineseCalendar, then matches the
 * result against fixed lunar and Gregorian festival tables. Both calendars are fields reused by
 * every call, so one instance must not be used from two threads at once.
 */
package com.dranoren.travel.widget;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * 公历转农历：the Chinese (lunar) date of a Gregorian day, worked out by the Chinese calendar of
 * android.icu, and the festivals that fall on it. Months are 1-based here.
 */
public class GregorianToLunarCalendarUtils {

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};

    /**
     * Lunar festivals, keyed by lunar month * 100 + lunar day.
     */
    private static final int[] LUNAR_FESTIVAL_DAYS = {101, 115, 505, 707, 815, 909, 1208};
    /**
     * Same index as LUNAR_FESTIVAL_DAYS: 815 is lunar 8/15 and maps to 中秋, so the two arrays must
     * keep the same length and order.
     */
    private static final String[] LUNAR_FESTIVALS = {"春节", "元宵", "端午", "七夕", "中秋", "重阳", "腊八"};

    /**
     * Gregorian festivals, keyed by month * 100 + day.
     */
    private static final int[] FESTIVAL_DAYS = {101, 214, 308, 312, 401, 501, 504, 601, 701, 801, 910, 1001, 1224, 1225};
    /**
     * Matched by index with FESTIVAL_DAYS, so 10 September (910) gives 教师节.
     */
    private static final String[] FESTIVALS = {"元旦", "情人节", "妇女节", "植树节", "愚人节", "劳动节", "青年节",
            "儿童节", "建党节", "建军节", "教师节", "国庆节", "平安夜", "圣诞节"};

    private final ChineseCalendar chineseCalendar = new ChineseCalendar();
    private final Calendar gregorian = Calendar.getInstance();

    /**
     * The lunar text shown for a day: its lunar festival (除夕 on the last day of the year), else the
     * lunar month's name on the month's first day; empty on other days.
     */
    public String getChinaCalendarMsg(int year, int month, int day) {
        int[] lunar = toLunar(year, month, day);
        // Festivals and 除夕 apply only outside a leap month, so the fifth day of a leap fifth month
        // is not read as 端午.
        if (lunar[2] == 0) {
            String festival = find(LUNAR_FESTIVAL_DAYS, LUNAR_FESTIVALS, lunar[0] * 100 + lunar[1]);
            if (!festival.isEmpty()) {
                return festival;
            }
            // The last day of lunar month 12 can be day 29 or 30, so it is found by asking whether
            // the next day is the first day of the new year; day + 1 may pass the month end, and
            // the lenient Calendar rolls 31 January into 1 February.
            if (lunar[0] == 12 && isLunarNewYear(year, month, day + 1)) {
                return "除夕";
            }
        }
        if (lunar[1] == 1) {
            return (lunar[2] == 1 ? "闰" : "") + LUNAR_MONTHS[lunar[0] - 1];
        }
        return "";
    }

    /**
     * The Gregorian festival of a day, or empty.
     */
    public String getFestival(int year, int month, int day) {
        return find(FESTIVAL_DAYS, FESTIVALS, month * 100 + day);
    }

    /**
     * Lunar month (1-12), lunar day (1-30) and 1 for a leap month, else 0. The day after the last day
     * of a Gregorian month is allowed and rolls over.
     */
    private int[] toLunar(int year, int month, int day) {
        gregorian.clear();
        // Noon keeps the moment away from midnight, so both calendars read the same day.
        gregorian.set(year, month - 1, day, 12, 0, 0);
        chineseCalendar.setTimeInMillis(gregorian.getTimeInMillis());
        // ChineseCalendar counts MONTH from 0, hence the + 1.
        return new int[]{chineseCalendar.get(ChineseCalendar.MONTH) + 1,
                chineseCalendar.get(ChineseCalendar.DAY_OF_MONTH),
                chineseCalendar.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    private boolean isLunarNewYear(int year, int month, int day) {
        int[] lunar = toLunar(year, month, day);
        return lunar[0] == 1 && lunar[1] == 1 && lunar[2] == 0;
    }

    private static String find(int[] keys, String[] names, int key) {
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] == key) {
                return names[i];
            }
        }
        return "";
    }
}
