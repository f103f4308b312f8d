package viewchange;

import app.alarmlist.PlanFragment;

import com.haibin.calendarview.CalendarView;

/**
 * The plan calendar's view-change listener: when the calendar folds to a week or opens to a month, the
 * marks are drawn again on the pages now shown.
 */
public final class ViewChangeListener implements CalendarView.OnViewChangeListener {
    public final PlanFragment fragment;

    public ViewChangeListener(PlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        fragment.refreshCalendar();
    }
}
