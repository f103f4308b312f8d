/*
 * Receives the results of PlanFragment's database reads, chosen by type in success and error
 * pairs. Pairs 0/1, 2/3 and 4/5 come from loadPlans' email, phone and unfiltered queries, and 6/7
 * come from loadHolidays. Plan results go to onPlansLoaded, which also re-enables the view, while
 * plan errors re-enable the view and clear loading themselves, so a failed reload after a save
 * does not leave the screen disabled.
 */
package app.alarmlist;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import views.ViewHelper;

public final class ResultHandler implements Consumer {
    public final int type;
    public final PlanFragment owner;

    public ResultHandler(PlanFragment fragment, int i) {
        type = i;
        owner = fragment;
    }

    @Override
    public final void accept(Object obj) {

        switch (type) {
            case 0:
            case 2:
            case 4: {
                List list = (List) obj;
                owner.onPlansLoaded(list);
                return;
            }
            case 1:
            case 3: {
                Throwable th = (Throwable) obj;
                PlanFragment fragment = owner;
                ViewHelper.setViewState(fragment.getView(), Boolean.TRUE);
                fragment.loading = Boolean.FALSE;
                return;
            }
            case 5: {
                Throwable th = (Throwable) obj;
                PlanFragment fragment = owner;
                ViewHelper.setViewState(fragment.getView(), Boolean.TRUE);
                fragment.loading = Boolean.FALSE;
                return;
            }
            case 6: {
                List list3 = (List) obj;
                PlanFragment fragment = owner;
                // The holiday list is copied and the calendar rebuilt before the day view gets the
                // new list.
                fragment.holidays = new ArrayList(list3);
                fragment.refreshCalendar();
                fragment.alarmsView.setHolArr(fragment.holidays);
                return;
            }
            default: {
                Throwable th2 = (Throwable) obj;
                owner.calendarView.d();
                return;
            }
        }
    }
}
