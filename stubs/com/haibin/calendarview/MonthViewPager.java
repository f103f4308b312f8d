// Stand-in for com.haibin.calendarview (not served): pages of months, one page per month from 1971 to 2100.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class MonthViewPager extends ViewPager {
    static final int MIN_YEAR = 1971;
    static final int COUNT = (2100 - MIN_YEAR + 1) * 12;

    MonthViewPager(Context context, final CalendarView calendarView) {
        super(context);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MonthView page = (MonthView) calendarView.newPage(calendarView.monthViewClass);
                page.H = MonthViewPager.this;
                page.setMonth(MIN_YEAR + position / 12, position % 12 + 1);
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
                CalendarDelegate delegate = calendarView.b;
                if (delegate.monthChangeListener != null) {
                    delegate.monthChangeListener.onMonthChange(MIN_YEAR + position / 12, position % 12 + 1);
                }
            }
        });
    }

    static int position(int year, int month) {
        return (year - MIN_YEAR) * 12 + month - 1;
    }

    /** The page of the month shown, or null before it is made. */
    MonthView shownPage() {
        for (int i = 0; i < getChildCount(); i++) {
            MonthView page = (MonthView) getChildAt(i);
            if (position(page.year, page.month) == getCurrentItem()) {
                return page;
            }
        }
        return null;
    }

    /** Brings the marks of every page up to date. */
    public void y() {
        for (int i = 0; i < getChildCount(); i++) {
            ((BaseView) getChildAt(i)).updateScheme();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 6 * (getChildCount() > 0 ? ((BaseView) getChildAt(0)).A : 80);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
