/*
 * Drives the last steps of AlarmEditor's fire-date calculation with plans and holidays. It carries
 * the base date, the task to complete and a shared flags array. completeWith is the entry point:
 * when isCheckHoliday is 1 it passes a kind-1 copy of itself to loadMakeupHolidays, otherwise it
 * resolves with the soonest overtime date straight away. complete() finishes either with the
 * soonest work date (kind 0) or with the earlier of the work and overtime dates (other kinds).
 * Every path that resolves a date then calls applyFireDate and completeWith(true) on the task.
 */
package com.jalnovik.okalarm.addalarm;

import app.alarm.tasks.SqliteEventStoreTask;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import java.util.Date;

public final class PlanFireHandler implements CompleteWithNoParamsInterface, CompleteInterface {
    public final int kind;
    public final AlarmEditor owner;
    /**
     * Only flags[0] is read. When it is false, soonestWorkDate is cleared before use, so no work
     * date enters the result.
     */
    public final boolean[] flags;
    public final Date date;
    public final SqliteEventStoreTask callback;

    public PlanFireHandler(AlarmEditor owner, boolean[] flags, Date date, SqliteEventStoreTask callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flags = flags;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public void complete() {
        switch (this.kind) {
            case 0:
                AlarmEditor access = this.owner;
                access.getClass();
                if (!this.flags[0]) {
                    access.soonestWorkDate = null;
                }
                Date workDate = access.soonestWorkDate;
                Boolean checkPlan = access.isCheckPlan ==1;
                Boolean checkHoliday = access.isCheckHoliday==1;
                access.resolveFireDateWithHoliday(date, workDate, checkPlan, checkHoliday);
                access.applyFireDate();callback.completeWith(true);
                break;
           default:
                AlarmEditor access2 = this.owner;
                 access2.getClass();
                if (!this.flags[0]) {
                    access2.soonestWorkDate = null;
                }
                // the earlier of the soonest work date and the soonest overtime date
                Date workDate2;
                // Example: a work date on the 8th and overtime on the 5th picks the 5th. Equal
                // dates pick overtime, since before() is false. If either date is null the other
                // is used, and both null gives null.
                if (access2.soonestWorkDate != null && access2.soonestOvertimeDate != null) {
                    if (access2.soonestWorkDate.before(access2.soonestOvertimeDate)) {
                        workDate2 = access2.soonestWorkDate;
                    } else {
                        workDate2 = access2.soonestOvertimeDate;
                    }
                } else if (access2.soonestWorkDate == null) {
                    workDate2 = access2.soonestOvertimeDate;
                } else {
                    workDate2 = access2.soonestWorkDate;
                }
                Boolean checkPlan2 = access2.isCheckPlan ==1;
                Boolean checkHoliday2 = access2.isCheckHoliday ==1;
                access2.resolveFireDateWithHoliday(date, workDate2, checkPlan2, checkHoliday2);
                access2.applyFireDate();
                callback.completeWith(true);
        }
    }

    @Override
    public void completeWith(boolean success) {
        // The success argument is not read; only isCheckHoliday decides between loading makeup
        // holidays and resolving now.
        int holidayFlag = this.owner.isCheckHoliday;
        if (holidayFlag == 1) {
            AlarmEditor editor = this.owner;
            Date fireDate = this.date;
            SqliteEventStoreTask task = this.callback;
            editor.loadMakeupHolidays(new PlanFireHandler(editor, this.flags, fireDate, task, 1));
        } else {
            AlarmEditor editor2 = this.owner;
            Date fireDate2 = this.date;
            Date overtimeDate = this.owner.soonestOvertimeDate;
            Boolean planChecked = this.owner.isCheckPlan ==1;
            Boolean holidayChecked = this.owner.isCheckHoliday==1;
            editor2.resolveFireDateWithHoliday(fireDate2, overtimeDate, planChecked, holidayChecked);
            this.owner.applyFireDate();
            SqliteEventStoreTask task2 = this.callback;
            task2.completeWith(true);
        }
    }
}
