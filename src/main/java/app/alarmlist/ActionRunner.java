/*
 * Runs one of four completion actions, chosen by type, when an RxJava source finishes. The
 * constructor's first object is stored in target and the second in latch, and run() casts both
 * according to type. PlanFragment.updatePlans uses type 0 as its success action, where it must
 * count down the shared latch that the save paths wait on.
 */
package app.alarmlist;

import androidx.room.RoomDatabase;

import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.database.entity.Alarm;

import alarm.sync.AlarmSyncTask;
import alarm.sync.CompleteForwarder;

import androidx.room.InvalidationTracker;

import io.reactivex.rxjava3.functions.Action;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class ActionRunner implements Action {
    public final int type;
    public final Object latch;
    public final Object target;

    public ActionRunner(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.latch = obj2;
    }

    @Override
    public final void run() {
        switch (type) {
            // Type 0 empties the selection before counting down, so a caller released from await
            // already sees the cleared list.
            case 0:
                PlanFragment fragment = (PlanFragment) target;
                CountDownLatch countDownLatch = (CountDownLatch) latch;
                final ArrayList plans = fragment.selectedPlans;
                plans.clear();
                countDownLatch.countDown();

                break;
            // Type 1 clears the selection, reloads plans and reports success to the DateCallback;
            // a type 1 DateCallback then broadcasts the reset action.
            case 1:
                PlanFragment planFragment = (PlanFragment) target;
                planFragment.selectedPlans.clear();
                planFragment.loadPlans();

                DateCallback dateCallback = (DateCallback) latch;
                dateCallback.completeWith(true);

                break;
            case 2:
                final Alarm alarm = (Alarm) target;
                AlarmSyncTask alarmSyncTask = (AlarmSyncTask) latch;
                AlarmEditor alarmEdit = new AlarmEditor();
                alarmEdit.fillFromAlarm(alarm);
                alarmEdit.shouldPass = true;
                alarmEdit.commitAlarm(Boolean.FALSE, new CompleteForwarder(2, alarmSyncTask));

                break;
            // Any other type detaches the observer from the database's invalidation tracker.
            default:
                RoomDatabase database = (RoomDatabase) target;
                final InvalidationTracker.Observer observer = (InvalidationTracker.Observer) latch;

                database.getInvalidationTracker().removeObserver(observer);

                break;
        }
    }
}
