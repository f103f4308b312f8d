/*
 * Error consumer for the rest-day lookup chain: any throwable, in any kind, becomes
 * completeWith(false) on the wrapped HolidayFireHandler. That handler ignores the flag, so after
 * an error the chain goes on to its next step just as after success.
 */
package com.jalnovik.okalarm.addalarm;

import io.reactivex.rxjava3.functions.Consumer;

public final class PlanErrorListener implements Consumer {
    public final int kind;
    public final HolidayFireHandler callback;
    public PlanErrorListener(HolidayFireHandler callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object error) {
        Throwable throwable = (Throwable) error;
        switch (this.kind) {
            case 0:
                this.callback.completeWith(false);
                break;
            case 1:
                this.callback.completeWith(false);
                break;
            default:
                this.callback.completeWith(false);
        }

    }
}
