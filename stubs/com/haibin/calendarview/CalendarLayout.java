// Stand-in for com.haibin.calendarview (not served): the layout around a CalendarView that keeps the chosen row and week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public int selectedRow;
    public int selectedWeek;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The chosen day's index in its month page: its row is kept. */
    public void g(int position) {
        selectedRow = position / 7;
    }

    /** The chosen day's week (row) in its month. */
    public void h(int week) {
        selectedWeek = week;
    }
}
