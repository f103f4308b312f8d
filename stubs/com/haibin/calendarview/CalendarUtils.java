// Stand-in for com.haibin.calendarview (not served): the library's LunarCalendar.setupLunarCalendar (named as the app's
// callers name it): fills a day's today/weekend flags and its lunar day.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

public final class CalendarUtils {
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private CalendarUtils() {
    }

    /**
     * Only the today, weekend and lunar-day fields are filled; the library's setupLunarCalendar
     * also sets solar terms, festivals and leap months.
     */
    public static void setToday(CalendarDay day) {
        java.util.Calendar date = day.e();
        java.util.Calendar now = java.util.Calendar.getInstance();
        day.m = now.get(java.util.Calendar.YEAR) == day.year && now.get(java.util.Calendar.MONTH) + 1 == day.month
                && now.get(java.util.Calendar.DAY_OF_MONTH) == day.day;
        int weekDay = date.get(java.util.Calendar.DAY_OF_WEEK);
        day.t = weekDay == java.util.Calendar.SATURDAY || weekDay == java.util.Calendar.SUNDAY;
        ChineseCalendar chinese = new ChineseCalendar(date.getTime());
        int lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        CalendarDay lunar = new CalendarDay();
        lunar.year = chinese.get(ChineseCalendar.EXTENDED_YEAR);
        lunar.month = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.day = lunarDay;
        lunar.n = lunarDay == 1 ? lunar.month + "月"
                : lunarDay == 10 ? "初十" : lunarDay == 20 ? "二十" : lunarDay == 30 ? "三十" : TENS[lunarDay / 10] + UNITS[lunarDay % 10];
        day.u = lunar;
        day.n = lunar.n;
    }
}
