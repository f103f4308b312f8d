/*
 * Turns any Throwable from an RxJava stream into completeWith(false) on the owning DateCompletion;
 * every kind does the same.
 */
package alarm.ui;

import io.reactivex.rxjava3.functions.Consumer;

public final class CompletionFailureConsumer implements Consumer {
    public final int kind;
    public final DateCompletion owner;

    public CompletionFailureConsumer(DateCompletion dateCompletion, int i) {
        this.kind = i;
        this.owner = dateCompletion;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                // DateCompletion never reads its boolean, so a failure continues the same chain as
                // a success.
                this.owner.completeWith(false);
                return;
            case 1:
                this.owner.completeWith(false);
                return;
            default:
                this.owner.completeWith(false);
                return;
        }
    }
}
