/*
 * Finishes the fire-date computation for an AlarmScheduler and reports success to a MultiCallback.
 * completeWith applies earliestWork directly, unless the alarm checks holidays; in that case it
 * hands a new kind 2 instance of this class to checkMakeupDays and returns. complete reads the
 * scheduler's holidayFireDate, discarding it when flags[0] is false, and then picks a date. It
 * applies that date with applyFireDate, clears the updating flag and calls back with true.
 */
package alarm.ui;

import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import app.alarm.callbacks.MultiCallback;

import java.util.Date;

public final class AlarmSaveCompletion implements CompleteInterface, CompleteWithNoParamsInterface {
    public final int kind;
    public final AlarmScheduler owner;
    /**
     * The array reference is passed on to the instance built in completeWith, so both instances
     * read the same flags[0].
     */
    public final boolean[] flags;
    public final MultiCallback callback;
    public final Date date;

    public AlarmSaveCompletion(AlarmScheduler alarmScheduler, boolean[] flags, Date date, MultiCallback multiCallback, int i) {
        this.kind = i;
        this.owner = alarmScheduler;
        this.flags = flags;
        this.date = date;
        this.callback = multiCallback;
    }

    @Override
    public void complete() {
        switch (this.kind) {
            case 1:
                AlarmScheduler alarmScheduler = this.owner;
                alarmScheduler.getClass();
                // Kind 1 applies holidayFireDate alone, or null when flags[0] is false, and
                // ignores earliestWork.
                if (!this.flags[0]) {
                    alarmScheduler.holidayFireDate = null;
                }
                Date date = alarmScheduler.holidayFireDate;
                Boolean isCheckPlan = alarmScheduler.alarm.isCheckPlan == 1;
                Boolean isCheckHoliday = alarmScheduler.alarm.isCheckHoliday == 1;
                alarmScheduler.applyFireDate(this.date, date, isCheckPlan, isCheckHoliday);
                alarmScheduler.setUpdating(Boolean.FALSE);
                this.callback.completeWith(true);
                return;
            default:
                AlarmScheduler alarmScheduler2 = this.owner;
                alarmScheduler2.getClass();
                if (!this.flags[0]) {
                    alarmScheduler2.holidayFireDate = null;
                }
                // Example for the choice below: holidayFireDate on the 10th and earliestWork on
                // the 12th gives the 10th; a null earliestWork also gives the 10th; both null
                // passes null to applyFireDate.
                Date date2 = alarmScheduler2.holidayFireDate;
                // The earlier of the two candidate dates, or whichever is set
                Date date3 = (date2 == null || alarmScheduler2.earliestWork == null) ? date2 == null ? alarmScheduler2.earliestWork : date2 : date2.before(alarmScheduler2.earliestWork) ? alarmScheduler2.holidayFireDate : alarmScheduler2.earliestWork;
                Boolean isCheckPlan2 = alarmScheduler2.alarm.isCheckPlan == 1;
                Boolean isCheckHoliday2 = alarmScheduler2.alarm.isCheckHoliday == 1;
                alarmScheduler2.applyFireDate(this.date, date3, isCheckPlan2, isCheckHoliday2);
                alarmScheduler2.setUpdating(Boolean.FALSE);
                this.callback.completeWith(true);
                return;
        }
    }

    @Override
    public void completeWith(boolean z) {
        AlarmScheduler alarmScheduler = this.owner;
        if (alarmScheduler.alarm.isCheckHoliday == 1) {
            // Kind 2 lands in the default branch of complete, which weighs the holiday date
            // against earliestWork; this path returns without calling the callback itself.
            alarmScheduler.checkMakeupDays(new AlarmSaveCompletion(alarmScheduler, this.flags, this.date, this.callback, 2));
            return;
        }
        // The boolean argument is never read, so completeWith(false) from ErrorCompleteConsumer
        // takes the same path as success.
        Date date = alarmScheduler.earliestWork;
        Boolean isCheckPlan = alarmScheduler.alarm.isCheckPlan == 1;
        Boolean isCheckHoliday = alarmScheduler.alarm.isCheckHoliday == 1;
        alarmScheduler.applyFireDate(this.date, date, isCheckPlan, isCheckHoliday);
        alarmScheduler.setUpdating(Boolean.FALSE);
        this.callback.completeWith(true);
    }
}
