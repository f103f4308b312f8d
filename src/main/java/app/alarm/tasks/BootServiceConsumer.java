package app.alarm.tasks;

import android.util.Log;

import alarm.ui.AlarmScheduler;

import app.remind.RemindScheduler;

import com.google.gson.Gson;
import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.alarmshow.boot.LockedBootService;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Remind;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Boot step of LockedBootService (also named LockedBootSubscriber). Kind 1 gets the usable alarms
 * and registers each one's next fire with AlarmManager again: one-off alarms (type 4, and weekly
 * alarms with no repeat day) through AlarmEditor, the others through AlarmScheduler. An alarm that fails, such as a one-off alarm
 * whose time has passed, is reported by SqliteEventStoreTask type 0. Kind 0 gets the reminds and
 * registers the enabled ones again. Then the task runs.
 */
public final class BootServiceConsumer implements Consumer<List> {
    public final LockedBootService service;
    public final BootServiceTask task;
    public final int kind;

    public BootServiceConsumer(LockedBootService service, BootServiceTask task, int kind) {
        this.service = service;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void accept(List list) {
        if (kind == 1) {
            List<Alarm> alarms = (List<Alarm>) list;
            CountDownLatch latch = new CountDownLatch(alarms.size());
            for (Alarm alarm : alarms) {
                SqliteEventStoreTask result = new SqliteEventStoreTask(service, alarm, latch, 0);
                try {
                    // A weekly alarm with no repeat day rings once, like a one-off alarm.
                    boolean once = alarm.alarmType == 4
                            || (alarm.alarmType == 0 && new Gson().fromJson(alarm.repeatArr, List.class).isEmpty());
                    if (!once) {
                        new AlarmScheduler(alarm).scheduleAlarm(() -> result.completeWith(true));
                    } else if (alarm.fireDate.after(new Date())) {
                        // A one-off alarm is set by the editor at its stored date, under its own
                        // request codes; the editor reports the outcome to result.
                        AlarmEditor editor = new AlarmEditor();
                        editor.fillFromAlarm(alarm);
                        editor.commitAlarm(Boolean.TRUE, result);
                    } else {
                        // Its time passed while the phone was off, so it can't be set again.
                        result.completeWith(false);
                    }
                } catch (RuntimeException e) {
                    Log.e("BootServiceConsumer", "alarm " + alarm.uid, e);
                    result.completeWith(false);
                }
            }
            // Some alarm types never report back, so the wait is bounded.
            Completable.fromAction(() -> latch.await(30, TimeUnit.SECONDS)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(task::complete);
            return;
        }
        for (Remind remind : (List<Remind>) list) {
            if (remind.isEnable != 0) {
                RemindScheduler scheduler = new RemindScheduler();
                scheduler.loadRemind(remind);
                scheduler.applySchedule(Boolean.TRUE, success -> { });
            }
        }
        task.complete();
    }
}
