/*
 * Adapts a completion callback to an RxJava Action, so a Completable that finishes without error
 * reports true to it. Every kind reports true. Kinds 0 to 3 call the callback as given. Any other
 * kind first casts it to PassActionCallback, which throws ClassCastException if the callback is
 * another type.
 */
package app.remind;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

import app.alarmlist.PassActionCallback;
import io.reactivex.rxjava3.functions.Action;

public final class CompleteAction implements Action {
    public final CompleteInterface callback;
    public final int kind;

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.completeWith(true);
                return;
            case 1:
                this.callback.completeWith(true);
                return;
            case 2:
                this.callback.completeWith(true);
                return;
            case 3:
                this.callback.completeWith(true);
                return;
            default:
                ((PassActionCallback) this.callback).completeWith(true);
                return;
        }
    }

    public CompleteAction(int i2, CompleteInterface completeInterface) {
        this.kind = i2;
        this.callback = completeInterface;
    }
}
