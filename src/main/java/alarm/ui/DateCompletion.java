/*
 * Finishes a custom-holiday fire-date computation for an AlarmScheduler and reports success to a
 * MultiCallback. Kind 0 does not finish by itself: it starts checkRealHolidays with a kind 2
 * instance carrying the same date and callback. Kind 1 applies customHolidayFireDate, and kind 2
 * applies the earlier of earliestVacation and customHolidayFireDate. Both finishing kinds clear
 * the scheduler's updating flag before calling back. The boolean argument is never read, so a
 * completeWith(false) from CompletionFailureConsumer proceeds like a success.
 */
package alarm.ui;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

import app.alarm.callbacks.MultiCallback;

import java.util.Date;

public final class DateCompletion implements CompleteInterface {
    public final AlarmScheduler owner;
    public final MultiCallback callback;
    public final int kind;
    public final Date date;

    public DateCompletion(AlarmScheduler alarmScheduler, Date date, MultiCallback multiCallback, int i) {
        this.kind = i;
        this.owner = alarmScheduler;
        this.date = date;
        this.callback = multiCallback;
    }

    @Override public final void completeWith(boolean z) {
        switch (this.kind) {
            case 0:
                AlarmScheduler alarmScheduler = this.owner;
                alarmScheduler.getClass();
                // Kind 0 chains to the holiday search with a kind 2 step, so the holiday candidate
                // is then compared with earliestVacation.
                alarmScheduler.checkRealHolidays(new DateCompletion(alarmScheduler, date, callback, 2));
                return;
            case 1:
                AlarmScheduler alarmScheduler2 = this.owner;
                // Kind 1 applies customHolidayFireDate alone and ignores earliestVacation.
                Date date = alarmScheduler2.customHolidayFireDate;
                Boolean isCheckPlan = alarmScheduler2.alarm.isCheckPlan == 1;
                alarmScheduler2.applyCustomFireDate(this.date, date, isCheckPlan);
                // The updating flag is cleared before the callback runs.
                alarmScheduler2.setUpdating(Boolean.FALSE);
                this.callback.completeWith(true);
                return;
            default:
                AlarmScheduler alarmScheduler3 = this.owner;
                // Example for the choice below: earliestVacation on the 4th and
                // customHolidayFireDate on the 6th gives the 4th; a null custom date also gives
                // the 4th; both null passes null to applyCustomFireDate.
                Date date2 = alarmScheduler3.earliestVacation;
                // The earlier of the two candidate dates, or whichever is set
                Date date3 = (date2 == null || alarmScheduler3.customHolidayFireDate == null) ? date2 == null ? alarmScheduler3.customHolidayFireDate : date2 : date2.before(alarmScheduler3.customHolidayFireDate) ? alarmScheduler3.earliestVacation : alarmScheduler3.customHolidayFireDate;
                Boolean isCheckPlan2 = alarmScheduler3.alarm.isCheckPlan == 1;
                alarmScheduler3.applyCustomFireDate(this.date, date3, isCheckPlan2);
                alarmScheduler3.setUpdating(Boolean.FALSE);
                this.callback.completeWith(true);
                return;
        }
    }
}
