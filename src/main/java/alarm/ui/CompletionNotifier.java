/*
 * Wraps another completion. Kinds 0 and 1 pass complete straight through, while any other kind
 * first sends a save_alarm_Action broadcast through LocalBroadcastManager on the application
 * context and then forwards.
 */
package alarm.ui;

import android.content.Intent;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class CompletionNotifier implements CompleteWithNoParamsInterface {
    public final int kind;
    public final CompleteWithNoParamsInterface delegate;

    public CompletionNotifier(CompleteWithNoParamsInterface completeWithNoParamsInterface, int i) {
        this.kind = i;
        this.delegate = completeWithNoParamsInterface;
    }

    @Override
    public final void complete() {
        switch (this.kind) {
            case 0:
                this.delegate.complete();
                return;
            case 1:
                this.delegate.complete();
                return;
            default:
                Intent intent = new Intent("save_alarm_Action");
                // This is the same action string that CompletionErrorConsumer kind 2 sends, so
                // both paths reach the same receivers.
                LocalBroadcastManager.getInstance(MyApplication.appContext).sendBroadcast(intent);
                this.delegate.complete();
                return;
        }
    }
}
