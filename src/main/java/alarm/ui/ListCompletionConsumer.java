/*
 * Counterpart of AlarmListConsumer for vacations: it hands a copy of the emitted list to
 * AlarmScheduler.findEarliestVacation, then calls completeWith(true) on the stored DateCompletion.
 * All kinds do the same thing.
 */
package alarm.ui;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ListCompletionConsumer implements Consumer {
    public final int kind;
    public final AlarmScheduler owner;
    public final DateCompletion step;

    public ListCompletionConsumer(AlarmScheduler alarmScheduler, DateCompletion dateCompletion, int i) {
        this.kind = i;
        this.owner = alarmScheduler;
        this.step = dateCompletion;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        List list = (List) obj;
        switch (i) {
            case 0:
                AlarmScheduler alarmScheduler = this.owner;
                alarmScheduler.getClass();
                // The DateCompletion runs only after the scheduler has processed the copied list;
                // that completion's own kind decides whether earliestVacation is then consulted.
                alarmScheduler.findEarliestVacation(new ArrayList(list));
                this.step.completeWith(true);
                return;
            case 1:
                AlarmScheduler alarmScheduler2 = this.owner;
                alarmScheduler2.getClass();
                alarmScheduler2.findEarliestVacation(new ArrayList(list));
                this.step.completeWith(true);
                return;
            default:
                AlarmScheduler alarmScheduler3 = this.owner;
                alarmScheduler3.getClass();
                alarmScheduler3.findEarliestVacation(new ArrayList(list));
                this.step.completeWith(true);
                return;
        }
    }
}
