// Stand-in for com.haibin.calendarview (not served): a page showing one week.
package com.haibin.calendarview;

import android.content.Context;

public abstract class WeekView extends BaseView {
    /** Its page position in the week pager. */
    int position;

    public WeekView(Context context) {
        super(context);
    }

    /** Shows the seven days starting at first. */
    void setWeek(CalendarDay first) {
        z.clear();
        for (int i = 0; i < 7; i++) {
            z.add(CalendarUtil.plusDays(first, i));
        }
        for (Object o : z) {
            ((CalendarDay) o).j = true;
        }
        updateScheme();
    }
}
