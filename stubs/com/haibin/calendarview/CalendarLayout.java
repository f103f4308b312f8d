// Stand-in for com.haibin.calendarview (not served): the layout around a CalendarView that folds the month to the
// week of the chosen row when its content is dragged up, and opens it to the month again when dragged down.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public int selectedRow;
    public int selectedWeek;
    private boolean expanded = true;
    private boolean dragged;
    private float downX;
    private float downY;
    private final int slop;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The chosen day's index in its month page: its row is the week shown when folded. */
    public void g(int position) {
        selectedRow = position / 7;
    }

    /** The chosen day's week (row, 0-based) in its month: the week shown when folded. */
    public void h(int week) {
        selectedWeek = week;
        selectedRow = week;
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                return (CalendarView) getChildAt(i);
            }
        }
        return null;
    }

    /** Folds the month to the week of the chosen row, as the week pager. */
    public boolean shrink() {
        CalendarView calendar = calendarView();
        MonthView page = calendar == null ? null : calendar.f.shownPage();
        if (!expanded || page == null) {
            return false;
        }
        CalendarDay first = (CalendarDay) page.z.get(Math.min(selectedRow, page.K - 1) * 7);
        calendar.e.setCurrentItem(WeekViewPager.position(calendar.b, first), false);
        calendar.f.setVisibility(View.GONE);
        calendar.e.setVisibility(View.VISIBLE);
        expanded = false;
        if (calendar.b.viewChangeListener != null) {
            calendar.b.viewChangeListener.onViewChange(false);
        }
        return true;
    }

    /** Opens the month of the shown week (of its chosen day, if it holds the last chosen one) again. */
    public boolean expand() {
        CalendarView calendar = calendarView();
        WeekView page = calendar == null ? null : calendar.e.shownPage();
        if (expanded || page == null) {
            return false;
        }
        CalendarDay day = page.z.contains(calendar.b.currentDay) ? calendar.b.currentDay : (CalendarDay) page.z.get(0);
        calendar.f.setCurrentItem(MonthViewPager.position(day.year, day.month), false);
        calendar.e.setVisibility(View.GONE);
        calendar.f.setVisibility(View.VISIBLE);
        expanded = true;
        if (calendar.b.viewChangeListener != null) {
            calendar.b.viewChangeListener.onViewChange(true);
        }
        return true;
    }

    /** A vertical drag past the touch slop: up folds, down (with the content at its top) opens. */
    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragged = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dragged || Math.abs(dy) <= slop || Math.abs(dy) <= Math.abs(event.getX() - downX)) {
                    return dragged;
                }
                if (dy < 0 && expanded) {
                    dragged = shrink();
                } else if (dy > 0 && !expanded && !contentCanScrollUp()) {
                    dragged = expand();
                }
                return dragged;
            default:
                return dragged;
        }
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof CalendarView) && canScrollUp(getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }
}
