// Stand-in for com.haibin.calendarview (not served): a month calendar (pages of months, a hidden week row) with
// several days choosable; the page classes come from the layout's month_view / week_view attributes.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** b = the shared state, e = the week pages, f = the month pages, m = the year pages. */
public class CalendarView extends LinearLayout {
    public final CalendarDelegate b = new CalendarDelegate();
    public final WeekViewPager e;
    public final MonthViewPager f;
    public final YearViewPager m;
    final String monthViewClass;
    final String weekViewClass;

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(CalendarDay calendar);

        void onCalendarInterceptClick(CalendarDay calendar, boolean isClick);
    }

    /**
     * This listener has no methods here, whereas the library's declares callbacks for a selection,
     * an out-of-range day and an exceeded size.
     */
    public interface OnCalendarMultiSelectListener {
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    /** Told of a click on a day: o from a month page, q from a week page. */
    public interface OnInnerDateSelectedListener {
        void o(CalendarDay calendar, boolean isClick);

        void q(CalendarDay calendar, boolean isClick);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String month = null;
        String week = null;
        // Attributes are matched by local name in any namespace, not read as the library's styled
        // attributes.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                month = attrs.getAttributeValue(i);
            } else if ("week_view".equals(attrs.getAttributeName(i))) {
                week = attrs.getAttributeValue(i);
            }
        }
        // With no month_view or week_view attribute the class name stays null, whereas the library
        // falls back to its default month and week views.
        monthViewClass = month;
        weekViewClass = week;
        b.q0 = new OnInnerDateSelectedListener() {
            @Override
            public void o(CalendarDay calendar, boolean isClick) {
                select(calendar);
            }

            @Override
            public void q(CalendarDay calendar, boolean isClick) {
                select(calendar);
            }
        };
        m = new YearViewPager(context);
        e = new WeekViewPager(context, this);
        e.setVisibility(View.GONE);
        f = new MonthViewPager(context, this);
        addView(f, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(e, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(m, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        f.setCurrentItem(MonthViewPager.position(b.today.year, b.today.month), false);
        e.setCurrentItem(WeekViewPager.position(b, b.today), false);
    }

    View newPage(String className) {
        try {
            BaseView page = (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
            page.setup(b, getParent() instanceof CalendarLayout ? (CalendarLayout) getParent() : null);
            return page;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("calendar page class " + className, ex);
        }
    }

    void select(CalendarDay calendar) {
        b.currentDay = calendar;
        b.refresh();
        d();
    }

    /** The chosen days, in date order. */
    public List<CalendarDay> getMultiSelectCalendars() {
        List<CalendarDay> list = new ArrayList<>(b.v0.values());
        Collections.sort(list, new Comparator<CalendarDay>() {
            @Override
            public int compare(CalendarDay a, CalendarDay c) {
                return a.toString().compareTo(c.toString());
            }
        });
        return list;
    }

    /** Redraws every page with the current marks. */
    public void d() {
        m.y();
        e.A();
        f.y();
    }

    /** Shows the month of the given day (month 1-based) and makes it the last chosen day. */
    public void c(int year, int month, int day, boolean smoothScroll) {
        CalendarDay calendar = new CalendarDay();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        CalendarUtils.setToday(calendar);
        b.currentDay = calendar;
        b.refresh();
        f.setCurrentItem(MonthViewPager.position(year, month), smoothScroll);
        e.setCurrentItem(WeekViewPager.position(b, calendar), smoothScroll);
    }

    public int getCurDay() {
        return b.today.day;
    }

    public int getCurMonth() {
        return b.today.month;
    }

    public int getCurYear() {
        return b.today.year;
    }

    public CalendarDay getSelectedCalendar() {
        return b.currentDay;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        b.interceptListener = listener;
        d();
    }

    public void setOnMonthChangeListener(ValueChangeListener listener) {
        b.monthChangeListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        b.p0 = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        b.viewChangeListener = listener;
    }
}
