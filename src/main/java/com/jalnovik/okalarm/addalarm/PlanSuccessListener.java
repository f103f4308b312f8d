/*
 * Success consumer for the rest-day side of the fire-date chain. It copies the emitted list into a
 * new ArrayList, passes it to findSoonestRestDate on the AlarmEditor, then resumes the wrapped
 * HolidayFireHandler with completeWith(true). Every kind does the same.
 */
package com.jalnovik.okalarm.addalarm;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class PlanSuccessListener implements Consumer {
    public final int kind;
    public final AlarmEditor owner;
    public final HolidayFireHandler callback;

    public PlanSuccessListener(AlarmEditor owner, HolidayFireHandler callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void accept(Object plans) {

        switch (this.kind) {
            case 0:
                AlarmEditor access= this.owner;
                access.getClass();
                access.findSoonestRestDate(new ArrayList(((List)plans)));
                // Resumes the chain only after findSoonestRestDate has returned.
                this.callback.completeWith(true);
                break;
            case 1:
                AlarmEditor owner2 = this.owner;
                owner2.getClass();
                owner2.findSoonestRestDate(new ArrayList(((List)plans)));
                this.callback.completeWith(true);
                break;
            default:
                AlarmEditor owner3 = this.owner;
                owner3.getClass();
                owner3.findSoonestRestDate(new ArrayList(((List)plans)));
                this.callback.completeWith(true);
        }
    }
}
