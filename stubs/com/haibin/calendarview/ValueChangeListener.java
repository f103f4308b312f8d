// Stand-in for com.haibin.calendarview (not served): the library's CalendarView.OnMonthChangeListener, named as the app's callers name it.
package com.haibin.calendarview;

public interface ValueChangeListener {
    /** The month page shown changed (month 1-based). */
    void onMonthChange(int year, int month);
}
