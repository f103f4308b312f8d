// Stand-in for com.haibin.calendarview (not served): a page showing one month.
package com.haibin.calendarview;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** H = the month pager, K = rows shown, M = days shown from the next month. */
public abstract class MonthView extends BaseView {
    public ViewPager H;
    public int K;
    public int M;
    public int year;
    public int month;

    public MonthView(Context context) {
        super(context);
    }

    void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        z.clear();
        z.addAll(CalendarUtil.monthDays(year, month, b.b, 6));
        K = 6;
        M = 0;
        for (Object o : z) {
            CalendarDay day = (CalendarDay) o;
            if (!day.j && day.year * 12 + day.month > year * 12 + month) {
                M++;
            }
        }
        updateScheme();
        requestLayout();
    }
}
