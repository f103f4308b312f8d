// Stand-in for com.haibin.calendarview (not served): one day of the calendar (the library's Calendar; named as the app's callers name it), with its marks.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/** One day. Field names follow the app's callers: j = in the shown month, m = today, t = weekend, s = marks, u = lunar day. */
public final class CalendarDay implements Serializable {
    public int year;
    public int month;
    public int day;
    public boolean j;
    public boolean m;
    public boolean t;
    public String schemeText = "";
    public ArrayList<CalendarScheme> s;
    public CalendarDay u;
    public String n = "";

    public void addScheme(CalendarScheme scheme) {
        if (s == null) {
            s = new ArrayList<>();
        }
        s.add(scheme);
    }

    /** Has any mark. */
    public boolean b() {
        return (s != null && !s.isEmpty()) || (schemeText != null && !schemeText.isEmpty());
    }

    /** The day at midnight as a java.util.Calendar (month here is 1-based). */
    public java.util.Calendar e() {
        return new GregorianCalendar(year, month - 1, day);
    }

    void mergeScheme(CalendarDay source) {
        schemeText = source.schemeText;
        s = source.s == null ? null : new ArrayList<>(source.s);
    }

    void clearScheme() {
        schemeText = "";
        s = null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).year == year && ((CalendarDay) o).month == month && ((CalendarDay) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
