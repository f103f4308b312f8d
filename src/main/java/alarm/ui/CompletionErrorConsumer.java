/*
 * Forwards to a CompleteWithNoParamsInterface so that a chain continues whatever value is emitted.
 * Kinds 0 and 1 and the default take a Throwable and just call complete. Kind 2 takes an Integer,
 * sends a save_alarm_Action local broadcast and then completes. Kind 3 logs the error message
 * through DateUtils before completing.
 */
package alarm.ui;

import android.content.Intent;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.rxjava3.functions.Consumer;

import util.DateUtils;

public final class CompletionErrorConsumer implements Consumer {
    public final int kind;
    public final CompleteWithNoParamsInterface delegate;

    public CompletionErrorConsumer(CompleteWithNoParamsInterface completeWithNoParamsInterface, int i) {
        this.kind = i;
        this.delegate = completeWithNoParamsInterface;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The error is dropped, so the delegate cannot tell failure from success.
                Throwable th = (Throwable) obj;
                this.delegate.complete();
                return;
            case 1:
                Throwable th2 = (Throwable) obj;
                this.delegate.complete();
                return;
            case 2:
                // Only the arrival of the Integer matters; its value is not read.
                Integer num = (Integer) obj;
                Intent intent = new Intent("save_alarm_Action");
                LocalBroadcastManager.getInstance(MyApplication.appContext).sendBroadcast(intent);
                this.delegate.complete();
                return;
            case 3:
                DateUtils.log(((Throwable) obj).getMessage());
                this.delegate.complete();
                return;
            default:
                Throwable th3 = (Throwable) obj;
                this.delegate.complete();
                return;
        }
    }
}
