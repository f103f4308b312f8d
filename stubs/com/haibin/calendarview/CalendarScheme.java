// Stand-in for com.haibin.calendarview (not served): a mark on a day (the library's Calendar.Scheme; named as the app's callers name it).
package com.haibin.calendarview;

import java.io.Serializable;

/** e = its kind, b = its type, f = its text. */
public final class CalendarScheme implements Serializable {
    public String e;
    public int b;
    public String f;
}
