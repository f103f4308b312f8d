/*
 * Calls complete on its AlarmSyncTask whenever it accepts a value, ignoring the value; the stored
 * type selects a switch case, but each case does the same thing.
 */
package alarm.sync;

import io.reactivex.rxjava3.functions.Consumer;

public final class CompletionErrorConsumer implements Consumer {
    public final int type;
    public final AlarmSyncTask task;

    public CompletionErrorConsumer(AlarmSyncTask alarmSyncTask, int i) {
        this.type = i;
        this.task = alarmSyncTask;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.task.complete();
                return;
            default:
                this.task.complete();
                return;
        }
    }
}
