/*
 * Error consumer that reports failure to a CompleteInterface by calling completeWith(false),
 * whatever kind it was built with. Kind 6 reads the error's message first; apart from that, every
 * branch behaves the same.
 */
package alarm.ui;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

import io.reactivex.rxjava3.functions.Consumer;

public final class FailureCallbackConsumer implements Consumer {
    public final int kind;
    public final CompleteInterface callback;

    /**
     * The kind comes first here, while the sibling consumers take it last.
     */
    public FailureCallbackConsumer(int i, CompleteInterface completeInterface) {
        this.kind = i;
        this.callback = completeInterface;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                // The target is any CompleteInterface, so the effect of false depends on the
                // object passed in; DateCompletion and AlarmSaveCompletion both ignore it.
                this.callback.completeWith(false);
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                this.callback.completeWith(false);
                return;
            case 2:
                Throwable th3 = (Throwable) obj;
                this.callback.completeWith(false);
                return;
            case 3:
                Throwable th4 = (Throwable) obj;
                this.callback.completeWith(false);
                return;
            case 4:
                Throwable th5 = (Throwable) obj;
                this.callback.completeWith(false);
                return;
            case 5:
                Throwable th6 = (Throwable) obj;
                this.callback.completeWith(false);
                return;
            case 6:
                ((Throwable) obj).getMessage();
                this.callback.completeWith(false);
                return;
            default:
                Throwable th7 = (Throwable) obj;
                this.callback.completeWith(false);
                return;
        }
    }
}
