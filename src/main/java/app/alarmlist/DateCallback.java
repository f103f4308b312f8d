/*
 * Serves as the callback for four uses in PlanFragment, told apart by type. Type 0 receives the
 * date picked in the add-plan dialog, type 1 follows plan deletion, type 2 listens for calendar
 * month changes, and type 3 follows the holiday fetch. completeWith handles type 1 on its own and
 * sends every other type to the holiday reload.
 */
package app.alarmlist;

import android.content.Intent;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;

import com.haibin.calendarview.ValueChangeListener;
import app.core.LunarNames;

import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.OneParamInterface;
import com.haibin.calendarview.CalendarView;

import java.util.Date;

public final class DateCallback implements OneParamInterface, CompleteInterface, ValueChangeListener {

    public final PlanFragment fragment;

    public final int type;

    public DateCallback(PlanFragment fragment, int type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Moves the calendar to the picked day and makes it the selected date. Calendar.MONTH is
     * zero-based, so a date in March gives 2 and the view receives 3.
     */
    @Override
    public void valueChange(Object obj) {
        Date date = (Date) obj;
        PlanFragment fragment = this.fragment;
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final CalendarView calendarView = fragment.calendarView;
        calendarView.c(year, month + 1, day, true);
        fragment.setSelectedDate(date);
    }

    @Override
    public void completeWith(boolean success) {
        switch (type) {
            case 1: {
                PlanFragment fragment = this.fragment;
                if (success) {
                    final Intent intent = new Intent("reset_alarm_action");
                    fragment.broadcastManager.sendBroadcast(intent);
                }
                return;
            }
            default: {
                PlanFragment fragment = this.fragment;
                // Type 3 reaches here after the holiday fetch; a true result reloads holidays so
                // that the new rows are drawn.
                if (success) {
                    fragment.loadHolidays();
                }
                return;
            }
        }
    }

    /**
     * Type 2, the month listener: the month label and the year follow the page shown (month 1-based).
     */
    @Override
    public void onMonthChange(int year, int month) {
        // March arrives as month 3 and reads monthNames at index 2.
        fragment.prevMonthView.setText((CharSequence) LunarNames.monthNames.get(month - 1));
        fragment.yearView.setText(String.valueOf(year));
    }
}
