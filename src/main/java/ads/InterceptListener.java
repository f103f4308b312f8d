/*
 * Marks days before today as intercepted on the plan calendar: onCalendarIntercept answers true
 * only when a day's time falls before today's midnight.
 */
package ads;

import app.alarmlist.PlanFragment;

import com.haibin.calendarview.CalendarDay;
import com.haibin.calendarview.CalendarView;

/**
 * The plan calendar's intercept listener: days before today (drawn as past) can't be chosen for a plan.
 */
public final class InterceptListener implements CalendarView.OnCalendarInterceptListener {
    public final PlanFragment fragment;

    public InterceptListener(PlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCalendarIntercept(CalendarDay calendar) {
        return calendar.e().getTimeInMillis() < today();
    }

    @Override
    public void onCalendarInterceptClick(CalendarDay calendar, boolean isClick) {
    }

    private static long today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Only year, month and day are copied, so the time is zero: at 15:30 the result is today's
        // 00:00, and today itself stays choosable.
        return new java.util.GregorianCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH)).getTimeInMillis();
    }
}
