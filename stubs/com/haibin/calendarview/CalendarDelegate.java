// Stand-in for com.haibin.calendarview (not served): the state shared by the calendar view and its pages.
package com.haibin.calendarview;

import java.util.HashMap;
import java.util.Map;

/**
 * Names follow the app's callers: b = week start (1 = Sunday), c = month show mode, x/y = left and
 * right padding, P = mark colour, v0 (also selectedSchemes) = the multi-selected days by key, w0 = their
 * maximum, p0 = the multi-select listener, q0 = the inner day-click listener.
 */
public final class CalendarDelegate {
    public int b = 1;
    public int c = 0;
    public int x = 0;
    public int y = 0;
    public int P = 0xFF4980D9;
    public final HashMap<String, CalendarDay> v0 = new HashMap<>();
    public final HashMap<String, CalendarDay> selectedSchemes = v0;
    public int w0 = Integer.MAX_VALUE;
    public CalendarView.OnCalendarMultiSelectListener p0;
    public CalendarView.OnInnerDateSelectedListener q0;
    public CalendarView.OnCalendarInterceptListener interceptListener;
    public ValueChangeListener monthChangeListener;
    public CalendarView.OnViewChangeListener viewChangeListener;
    /** Marks by day key, as the app sets them. */
    public Map<String, CalendarDay> schemeMap;
    /** The last clicked day (empty, "00000", until one is clicked). */
    public CalendarDay currentDay = new CalendarDay();
    public final CalendarDay today;

    CalendarDelegate() {
        today = CalendarUtil.of(java.util.Calendar.getInstance());
    }

    /** Copies the marks the app set for this day onto it. */
    public void e(CalendarDay day) {
        if (schemeMap == null || schemeMap.isEmpty()) {
            return;
        }
        CalendarDay source = schemeMap.get(day.toString());
        if (source != null) {
            day.mergeScheme(source);
        }
    }

    /** Brings the marks of the last clicked day up to date. */
    public void refresh() {
        if (schemeMap != null && schemeMap.containsKey(currentDay.toString())) {
            currentDay.mergeScheme(schemeMap.get(currentDay.toString()));
        } else {
            currentDay.clearScheme();
        }
    }
}
