/*
 * Receives an RxJava result and hands it to GAOneDayAlarmsView.refreshAlarms. Every mode casts the
 * value to List, so an emission that is not a List fails with ClassCastException.
 */
package app.alarmlist;

import androidx.annotation.NonNull;

import com.jalnovik.okalarm.calendar.GAOneDayAlarmsView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class DayAlarmsRefresher implements Consumer {
    public final int mode;

    public final GAOneDayAlarmsView calendarView;

    public DayAlarmsRefresher(GAOneDayAlarmsView calendarView, int mode) {
        this.mode = mode;
        this.calendarView = calendarView;
    }

    @Override
    public void accept(@NonNull Object value) {
        GAOneDayAlarmsView view = this.calendarView;
        // The mode only picks a branch, and every branch does the same refresh.
        switch (this.mode) {
            case 0:
                List alarms = (List) value;
                int i = GAOneDayAlarmsView.DEFAULT_INDEX;
                view.refreshAlarms(alarms);
                break;
            case 1:
                alarms = (List) value;
                i = GAOneDayAlarmsView.DEFAULT_INDEX;
                view.refreshAlarms(alarms);
                break;
            default:
                alarms = (List) value;
                i = GAOneDayAlarmsView.DEFAULT_INDEX;
                view.refreshAlarms(alarms);
                break;
        }
    }
}
