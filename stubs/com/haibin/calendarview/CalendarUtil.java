// Stand-in for com.haibin.calendarview (not served): date arithmetic of the calendar view.
package com.haibin.calendarview;

public final class CalendarUtil {
    private CalendarUtil() {
    }

    static CalendarDay of(java.util.Calendar c) {
        CalendarDay day = new CalendarDay();
        day.year = c.get(java.util.Calendar.YEAR);
        day.month = c.get(java.util.Calendar.MONTH) + 1;
        day.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        CalendarUtils.setToday(day);
        return day;
    }

    static CalendarDay plusDays(CalendarDay day, int days) {
        java.util.Calendar c = day.e();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return of(c);
    }

    /** The day before. */
    public static CalendarDay q(CalendarDay day) {
        return plusDays(day, -1);
    }

    /** The day after. */
    public static CalendarDay p(CalendarDay day) {
        return plusDays(day, 1);
    }

    /** The row (0-based) of the day within its month's grid, weeks starting on weekStart (1 = Sunday). */
    public static int t(CalendarDay day, int weekStart) {
        int lead = (new java.util.GregorianCalendar(day.year, day.month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        return (lead + day.day - 1) / 7;
    }

    /** The days of a month's grid: lead days of the month before, the month, then days after up to full weeks. */
    static java.util.ArrayList<CalendarDay> monthDays(int year, int month, int weekStart, int lines) {
        java.util.Calendar c = new java.util.GregorianCalendar(year, month - 1, 1);
        int lead = (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        java.util.ArrayList<CalendarDay> days = new java.util.ArrayList<>();
        for (int i = 0; i < lines * 7; i++) {
            CalendarDay day = of(c);
            day.j = day.year == year && day.month == month;
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
