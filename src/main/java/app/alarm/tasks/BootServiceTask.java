/*
 * Starts and stops the locked boot service, with the type deciding which. With type 0, complete()
 * loads all reminders off the main thread and delivers them on the main thread to a
 * BootServiceConsumer. It passes a type-1 copy of itself as the stop step, which the TaskConsumer
 * error handler also runs. Any other type ends the service.
 */
package app.alarm.tasks;

import com.jalnovik.okalarm.alarmshow.boot.LockedBootService;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class BootServiceTask implements CompleteWithNoParamsInterface {
    public final int type;
    public final LockedBootService service;

    public BootServiceTask(LockedBootService service, int type) {
        this.type = type;
        this.service = service;
    }

    @Override
    public final void complete() {
        LockedBootService lockedBootService = this.service;
        switch (this.type) {
            case 0: {
                int bootId = LockedBootService.DEFAULT_ID;
                BootServiceTask stopTask = new BootServiceTask(lockedBootService, 1);
                DatabaseTool.getInstance().remindDAO().getAllRemind().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BootServiceConsumer(lockedBootService, stopTask, 0), new TaskConsumer(1, stopTask));
                break;
            }
            default: {
                int bootId = LockedBootService.DEFAULT_ID;
                // Passing true removes the foreground notification before stopSelf, so the service
                // ends without leaving it shown.
                lockedBootService.stopForeground(true);
                lockedBootService.stopSelf();
            }
        }
    }
}
