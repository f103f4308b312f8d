// Stand-in for com.haibin.calendarview (not served): pages of weeks, shown when the calendar is folded to one week.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class WeekViewPager extends ViewPager {
    WeekViewPager(Context context, final CalendarView calendarView) {
        super(context);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MonthViewPager.COUNT * 31 / 7;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                WeekView page = (WeekView) calendarView.newPage(calendarView.weekViewClass);
                page.position = position;
                page.setWeek(CalendarUtil.plusDays(first(calendarView.b), position * 7));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Paging weeks while folded reports the month of the week's first day.
                CalendarDay day = CalendarUtil.plusDays(first(calendarView.b), position * 7);
                if (getVisibility() == View.VISIBLE && calendarView.b.monthChangeListener != null) {
                    calendarView.b.monthChangeListener.onMonthChange(day.year, day.month);
                }
            }
        });
    }

    /** The page of the week shown, or null before it is made. */
    WeekView shownPage() {
        for (int i = 0; i < getChildCount(); i++) {
            if (((WeekView) getChildAt(i)).position == getCurrentItem()) {
                return (WeekView) getChildAt(i);
            }
        }
        return null;
    }

    /** The first shown day of the first week: on or before 1 January 1971, on the week start. */
    static CalendarDay first(CalendarDelegate delegate) {
        CalendarDay jan1 = CalendarUtil.of(new java.util.GregorianCalendar(MonthViewPager.MIN_YEAR, 0, 1));
        int lead = (jan1.e().get(java.util.Calendar.DAY_OF_WEEK) - delegate.b + 7) % 7;
        return CalendarUtil.plusDays(jan1, -lead);
    }

    static int position(CalendarDelegate delegate, CalendarDay day) {
        long days = (day.e().getTimeInMillis() - first(delegate).e().getTimeInMillis() + 43200000L) / 86400000L;
        return (int) (days / 7);
    }

    /** Brings the marks of every page up to date. */
    public void A() {
        for (int i = 0; i < getChildCount(); i++) {
            ((BaseView) getChildAt(i)).updateScheme();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getChildCount() > 0 ? ((BaseView) getChildAt(0)).A : 80;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
