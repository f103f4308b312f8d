/*
 * Consumer reused for four stages of alarm persistence and sync, chosen by kind; owner, payload
 * and extra change meaning with each kind. Kind 0 handles an insert error and kind 1 an update
 * result, each by calling a static AlarmEditor method. Kind 2 takes the alarm list, stamps each
 * alarm with the stored phone and email, updates each through the DAO, and blocks until all are
 * handled before releasing the caller's latch. Kind 3, created by kind 2 for each alarm, records
 * the save time and passes the alarm to saveAlarmToServer.
 */
package com.jalnovik.okalarm.addalarm;

import alarm.sync.AlarmListFragment;
import alarm.sync.LatchErrorConsumer;
import app.alarm.tasks.SqliteEventStoreTask;
import app.core.PreferenceStore;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class InsertErrorHandler implements Consumer {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public InsertErrorHandler(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AlarmEditor insertEditor = (AlarmEditor) this.owner;
                Alarm insertAlarm = (Alarm) this.payload;
                CompleteInterface insertCallback = (CompleteInterface) this.extra;
                Throwable error = (Throwable) obj;
                AlarmEditor.onInsertAlarmError(insertEditor, insertAlarm, insertCallback, error);
                break;
            case 1:
                AlarmEditor updateEditor = (AlarmEditor) this.owner;
                Alarm updateAlarm = (Alarm) this.payload;
                SqliteEventStoreTask task = (SqliteEventStoreTask) this.extra;
                Integer updatedCount = (Integer) obj;
                AlarmEditor.onAlarmDisabled(updateEditor, updateAlarm, task);
                break;
            case 2:
                AlarmListFragment fragment = (AlarmListFragment) this.owner;
                // Here owner is the list fragment, payload the AlarmDAO and extra the caller's
                // CountDownLatch.
                List alarms = (List) obj;
                int size = alarms.size();

                if (size > 0) {
                    // One count per alarm; this latch goes to both the kind-3 success consumer and
                    // the LatchErrorConsumer of each update.
                    CountDownLatch latch = new CountDownLatch(alarms.size());
                    Iterator iterator = alarms.iterator();

                    while (iterator.hasNext()) {
                        Alarm alarm = (Alarm) iterator.next();
                        String phone = PreferenceStore.getInstance().phone;

                        alarm.phone = phone;
                        String email = PreferenceStore.getInstance().email;
                        alarm.email = email;
                        AlarmDAO access = (AlarmDAO) this.payload;
                        // The update runs on the io scheduler and its result is delivered on a new
                        // thread, so the loop only subscribes and does not wait.
                        access.update(alarm).subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.newThread())
                                .subscribe(new InsertErrorHandler(fragment, alarm, latch, 3), new LatchErrorConsumer(latch, 1));
                    }

                    try {
                        // Blocks the current thread until the per-alarm latch reaches zero. The
                        // outer latch is then counted down on the normal, interrupted and
                        // empty-list paths alike, so a caller waiting on it is released once per
                        // call.
                        latch.await();
                        CountDownLatch doneLatch = (CountDownLatch) this.extra;
                        doneLatch.countDown();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        CountDownLatch interruptedLatch = (CountDownLatch) this.extra;
                        interruptedLatch.countDown();
                    }
                } else {
                    CountDownLatch emptyLatch = (CountDownLatch) this.extra;
                    emptyLatch.countDown();
                }
                break;
            default:
                Integer savedCount = (Integer) obj;
                PreferenceStore store = PreferenceStore.getInstance();
                Alarm savedAlarm = (Alarm) this.payload;
                long modifyTime = savedAlarm.modifyTime;
                // Only raises localUpdateTime: stored 1000 and alarm 1500 gives 1500, while stored
                // 2000 keeps 2000.
                if (store.localUpdateTime < modifyTime) {
                    store.localUpdateTime = modifyTime;
                }
                PreferenceStore.getInstance().savePreferences();
                // A fresh editor is filled from the saved alarm and handed, with the per-alarm
                // latch, to saveAlarmToServer through a SqliteEventStoreTask.
                AlarmEditor editor = new AlarmEditor();
                editor.fillFromAlarm(savedAlarm);
                editor.saveAlarmToServer(new SqliteEventStoreTask(savedAlarm, editor, (CountDownLatch) this.extra));
        }

    }
}
