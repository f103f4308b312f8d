// Stand-in for com.haibin.calendarview (not served): the library's CalendarUtil.getDate, named as the app's callers name it.
package com.haibin.calendarview;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    private DateFormatter() {
    }

    /** The date's field in the given pattern as a number, e.g. "yyyy" gives 2026. */
    public static int format(String pattern, Date date) {
        return Integer.parseInt(new SimpleDateFormat(pattern, Locale.US).format(date));
    }
}
