/*
 * Error-recovery function for onErrorReturn that ignores the Throwable and returns a new empty
 * list. Kinds 0, 2, 4 and 6 return an ArrayList; kinds 1, 3 and 5 and any other value return a
 * LinkedList.
 */
package alarm.ui;

import com.jalnovik.okalarm.calendar.GAOneDayAlarmsView;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.LinkedList;

public final class EmptyListFunction implements Function {
    public final int kind;

    public EmptyListFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                // A new list is built on each call, so callers that add to the result never share
                // one instance.
                return new ArrayList();
            case 1:
                return new LinkedList();
            case 2:
                return new ArrayList();
            case 3:
                return new LinkedList();
            case 4:
                return new ArrayList();
            case 5:
                return new LinkedList();
            case 6:
                return new ArrayList();
            default:
                int i2 = GAOneDayAlarmsView.DEFAULT_INDEX;
                return new LinkedList();
        }
    }
}
