/*
 * One Consumer whose kind chooses among six separate reactions, with target and extra cast to a
 * different type in each branch. Kind 0 picks missed alarms for an AlarmShowService, and kind 1
 * searches holidays for an AlarmScheduler's customHolidayFireDate. Kind 2 delegates to
 * AlarmEditor.findSoonestWorkDate, kind 3 clears a PlanFragment's plan list and counts down a
 * latch, and kind 4 handles a PlanFragment load error. The default blanks contact fields on alarms
 * and saves them through an AlarmDAO. Passing objects that do not match the kind fails with
 * ClassCastException at the first cast.
 */
package alarm.ui;

import android.content.Context;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.alarmshow.AlarmShowService;
import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import alarm.sync.AlarmSyncTask;


import app.alarmlist.DateCallback;
import app.alarmlist.PlanFragment;

import dynamic.module.AlarmNotifications;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class AlarmTaskConsumer implements Consumer {
    public final int kind;
    /**
     * Its type depends on kind; see the casts in accept.
     */
    public final Object target;
    public final Object extra;

    public AlarmTaskConsumer(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void accept(Object obj) {
        Object extra = this.extra;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                List<Alarm> list = (List) obj;
                Alarm alarm = AlarmShowService.currentAlarm;
                AlarmShowService alarmShowService = (AlarmShowService) target;
                alarmShowService.getClass();
                LinkedList<Alarm> linkedList = new LinkedList<>();
                for (Alarm alarm2 : list) {
                    // An alarm counts as missed when its fireDate is strictly before the reference
                    // time in extra and shouldShowAlarm is 0; an alarm due exactly at that time is
                    // left out.
                    if (alarm2.fireDate.getTime() < ((Date) extra).getTime() && alarm2.shouldShowAlarm == 0) {
                        linkedList.add(alarm2);
                    }
                }
                // Of the missed alarms, the one with the shortest snooze interval is shown
                AlarmScheduler alarmScheduler = null;
                // Every missed alarm is rescheduled, not only the one chosen. Ties on againMinute
                // keep the earlier alarm in list order because the comparison is strict, so with
                // againMinute values 5, 3, 3 the second alarm wins.
                for (Alarm alarm3 : linkedList) {
                    AlarmScheduler alarmScheduler2 = new AlarmScheduler(alarm3);
                    alarmScheduler2.scheduleAlarm(new AlarmTaskCallback(1));
                    if (alarmScheduler == null || alarmScheduler.alarm.againMinute > alarm3.againMinute) {
                        alarmScheduler = alarmScheduler2;
                    }
                }
                // With no missed alarms nothing is shown; otherwise the chosen alarm gets a retry
                // scheduled before its activity is launched.
                if (alarmScheduler != null) {
                    alarmScheduler.scheduleRetry(new AlarmTaskCallback(1));
                    Context context = MyApplication.appContext;
                    int alarmUid = alarmScheduler.alarm.uid;
                    alarmShowService.launchAlarmActivity(alarmScheduler.alarm);
                    return;
                }
                return;
            case 1:
                List<Holiday> list2 = (List) obj;
                AlarmScheduler alarmScheduler3 = (AlarmScheduler) target;
                alarmScheduler3.getClass();
                // Keeps the earliest holiday after now that is not a pass day and, when
                // isCheckPlan is 1, not a work day. An existing customHolidayFireDate is replaced
                // only by an earlier date, so with allowed holidays on the 5th and then the 3rd
                // the field ends at the 3rd. Success is reported even when no holiday qualifies,
                // leaving the field unchanged, possibly null.
                for (Holiday holiday : list2) {
                    Date h = alarmScheduler3.holidayToDate(holiday);
                    if (h.after(alarmScheduler3.now)) {
                        Date date = alarmScheduler3.customHolidayFireDate;
                        Alarm alarm4 = alarmScheduler3.alarm;
                        if (date == null) {
                            if (!alarmScheduler3.isPassDay(h) && (alarm4.isCheckPlan != 1 || !alarmScheduler3.isWorkDay(h))) {
                                alarmScheduler3.customHolidayFireDate = h;
                            }
                        } else if (h.before(date) && !alarmScheduler3.isPassDay(h) && (alarm4.isCheckPlan != 1 || !alarmScheduler3.isWorkDay(h))) {
                            alarmScheduler3.customHolidayFireDate = h;
                        }
                    }
                }
                ((CompleteInterface) extra).completeWith(true);
                return;
            case 2:
                AlarmEditor.findSoonestWorkDate((AlarmEditor) target, (CompleteWithNoParamsInterface) extra, (List) obj);
                return;
            case 3:
                // The emitted list is not read; the plan list is cleared and countDown releases
                // whatever waits on the latch.
                List list3 = (List) obj;
                ((PlanFragment) target).planList.clear();
                ((CountDownLatch) extra).countDown();
                return;
            case 4:
                Throwable th = (Throwable) obj;
                PlanFragment planFragment = (PlanFragment) target;
                // On a load error the fragment's view is shown, loading is reset, and the
                // DateCallback receives completeWith(false).
                AlarmNotifications.setVisible(planFragment.getView(), Boolean.TRUE);
                planFragment.loading = Boolean.FALSE;
                ((DateCallback) extra).completeWith(false);
                return;
            default:
                List<Alarm> list4 = (List) obj;
                for (Alarm alarm5 : list4) {
                    // Phone and email are blanked on every alarm before the batch update.
                    alarm5.phone = "";
                    alarm5.email = "";
                }
                // The update runs on the io scheduler and reports on the Android main thread;
                // success calls complete on the sync task, and an error goes to a kind 0
                // CompletionErrorConsumer from the sync package.
                Completable completable = ((AlarmDAO) target).updateAlarms(list4).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                AlarmSyncTask syncTask = (AlarmSyncTask) extra;
                completable.subscribe(() -> syncTask.complete(), new alarm.sync.CompletionErrorConsumer(syncTask, 0));
                return;
        }
    }
}
