/*
 * Error consumer that resumes a PlanFireHandler chain by calling completeWith(false) on any
 * throwable. Every kind takes the same action, and the error itself is not inspected.
 * PlanFireHandler.completeWith does not read its argument, so a failure continues the chain the
 * same way success would.
 */
package com.jalnovik.okalarm.addalarm;

import io.reactivex.rxjava3.functions.Consumer;

public final class EmptyListHolder implements Consumer {
    public final int kind;
    public final PlanFireHandler callback;
    public EmptyListHolder(PlanFireHandler callback, int kind) {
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
