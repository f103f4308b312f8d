/*
 * Success consumer for a plans query in the fire-date chain. It copies the received list into a
 * new ArrayList, lets AlarmEditor.findSoonestOvertimeDate scan it, then calls completeWith(true)
 * on the wrapped PlanFireHandler. All three kinds do the same, and the value must be a List or the
 * cast throws.
 */
package com.jalnovik.okalarm.addalarm;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class PlanSuccessHandler implements Consumer {
    public final int kind;
    public final AlarmEditor owner;
    public final PlanFireHandler callback;

    public PlanSuccessHandler(AlarmEditor owner, PlanFireHandler callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void accept(Object plans) {
        switch (this.kind) {
            case 0:
                AlarmEditor access = this.owner;
                access.getClass();
                // The copy means the scan works on its own list, not the emitted one.
                access.findSoonestOvertimeDate(new ArrayList(((List)plans)));
                this.callback.completeWith(true);
                break;
            case 1:
                AlarmEditor owner2 = this.owner;
                owner2.getClass();
                owner2.findSoonestOvertimeDate(new ArrayList(((List)plans)));
                this.callback.completeWith(true);
                break;
            default:
                AlarmEditor owner3 = this.owner;
                owner3.getClass();
                owner3.findSoonestOvertimeDate(new ArrayList(((List)plans)));
                this.callback.completeWith(true);
        }
    }
}
