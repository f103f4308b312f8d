/*
 * Completion step in AlarmEditor's holiday-aware fire-date chain. The kind picks the next step,
 * and the success flag is not read. Kind 0 resolves the date with rest days or holidays. Kind 1
 * first loads real holidays and re-enters as a kind-0 handler with the same date and task. Any
 * other kind resolves with holidays alone.
 */
package com.jalnovik.okalarm.addalarm;

import app.alarm.tasks.SqliteEventStoreTask;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import java.util.Date;

public final class HolidayFireHandler implements CompleteInterface {
    public final int kind;
    public final AlarmEditor owner;
    public final Date date;
    public final SqliteEventStoreTask callback;

    public HolidayFireHandler(AlarmEditor owner, Date date, SqliteEventStoreTask callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public final void completeWith(boolean success) {
        switch (this.kind) {
            case 0:
                Date access1 = this.date;
                SqliteEventStoreTask callback1 = this.callback;
                AlarmEditor.resolveWithRestOrHoliday(this.owner, access1, callback1);
                break;
            case 1:
                AlarmEditor owner2 = this.owner;
                // Fails fast with NullPointerException if owner is null.
                owner2.getClass();
                HolidayFireHandler callback2 = new HolidayFireHandler(owner2, this.date, this.callback, 0);
                owner2.loadRealHolidays(callback2);
                break;
            default:
                Date valueOf1 = this.date;
                SqliteEventStoreTask realCallback1 = this.callback;
                AlarmEditor.resolveWithHoliday(this.owner, valueOf1, realCallback1);
        }

    }
}
