/*
 * RxJava consumer that takes a remind id and deletes that remind's stored notifications. It then
 * continues in a SqliteEventStoreTask built from the owning scheduler, the id and the caller's
 * callback. Kind 0 accepts a Long and narrows it with intValue, using task kind 5. Every other
 * kind accepts an Integer and uses task kind 6.
 */
package app.remind;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

import app.alarm.tasks.SqliteEventStoreTask;
import io.reactivex.rxjava3.functions.Consumer;

public final class RemindConsumer implements Consumer {

    public final CompleteInterface callback;
    public final int kind;

    public final RemindScheduler owner;

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                Long id = (Long) obj;
                RemindScheduler scheduler = this.owner;
                scheduler.getClass();
                // intValue keeps only the low 32 bits, so 2147483648L becomes -2147483648.
                // deleteNotifications is static; the owner is used only to build the follow-up
                // task.
                RemindScheduler.deleteNotifications(id.intValue(), new SqliteEventStoreTask(scheduler, id, this.callback, 5));
                return;
            }
            default: {
                Integer id = (Integer) obj;
                RemindScheduler scheduler = this.owner;
                scheduler.getClass();
                RemindScheduler.deleteNotifications(id, new SqliteEventStoreTask(scheduler, id, this.callback, 6));
                return;
            }
        }
    }

    public RemindConsumer(RemindScheduler remindScheduler, CompleteInterface completeInterface, int i2) {
        this.kind = i2;
        this.owner = remindScheduler;
        this.callback = completeInterface;
    }
}
