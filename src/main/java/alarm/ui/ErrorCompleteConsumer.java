/*
 * Converts any error into completeWith(false) on the owning AlarmSaveCompletion; every kind does
 * the same.
 */
package alarm.ui;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorCompleteConsumer implements Consumer {
    public final int kind;
    public final AlarmSaveCompletion owner;

    public ErrorCompleteConsumer(AlarmSaveCompletion alarmSaveCompletion, int i) {
        this.kind = i;
        this.owner = alarmSaveCompletion;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                // AlarmSaveCompletion.completeWith ignores its argument, so after an error the
                // chain still moves on to the makeup-day check or to applyFireDate.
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
