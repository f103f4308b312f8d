/*
 * Receives a list from an RxJava stream and hands a copy of it to the owning AlarmScheduler's
 * findEarliestWork. It then resumes the stored AlarmSaveCompletion with completeWith(true). The
 * kind given to the constructor selects a switch branch, but all three branches run the same
 * steps, so kind does not change the behaviour.
 */
package alarm.ui;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class AlarmListConsumer implements Consumer {
    public final AlarmSaveCompletion step;
    public final int kind;
    public final AlarmScheduler owner;

    public AlarmListConsumer(AlarmScheduler alarmScheduler, AlarmSaveCompletion alarmSaveCompletion, int i) {
        this.kind = i;
        this.owner = alarmScheduler;
        this.step = alarmSaveCompletion;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                AlarmScheduler alarmScheduler = this.owner;
                alarmScheduler.getClass();
                // The emitted list is copied into a fresh ArrayList, so the scheduler works on its
                // own list rather than on the stream's.
                alarmScheduler.findEarliestWork(new ArrayList(list));
                // The completion is resumed only after findEarliestWork returns, so the next step
                // runs after the scheduler has processed the list.
                this.step.completeWith(true);
                return;
            case 1:
                List list2 = (List) obj;
                AlarmScheduler alarmScheduler2 = this.owner;
                alarmScheduler2.getClass();
                alarmScheduler2.findEarliestWork(new ArrayList(list2));
                this.step.completeWith(true);
                return;
            default:
                List list3 = (List) obj;
                AlarmScheduler alarmScheduler3 = this.owner;
                alarmScheduler3.getClass();
                alarmScheduler3.findEarliestWork(new ArrayList(list3));
                this.step.completeWith(true);
                return;
        }
    }
}
