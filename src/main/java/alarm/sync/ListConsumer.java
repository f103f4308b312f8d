/*
 * Receives lists emitted by RxJava streams and hands them to AlarmListFragment according to the
 * action code given at construction. Codes 0 and 1 pass the list to the static
 * AlarmListFragment.updateSyncTime. Codes 2, 3 and any other value pass it to the fragment's
 * onAlarmsLoaded. The emitted item is cast to List, so every stream this consumer subscribes to
 * must emit lists.
 */
package alarm.sync;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ListConsumer implements Consumer {
    public final int action;
    public final AlarmListFragment presenter;

    public ListConsumer(AlarmListFragment pagerPresenter, int action) {
        this.action = action;
        this.presenter = pagerPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int action = this.action;
        List list = (List) obj;
        switch (action) {
            case 0:
                {
                    presenter.getClass();
                    // updateSyncTime is static, so the stored fragment is not involved in this
                    // call.
                    AlarmListFragment.updateSyncTime(list);
                    return;
                }
            case 1:
                {
                    presenter.getClass();
                    AlarmListFragment.updateSyncTime(list);
                    return;
                }
            case 2:
                // Codes 2 and 3 and the default case all reach the same onAlarmsLoaded call, so
                // any code outside 0 and 1 loads the list.
                presenter.onAlarmsLoaded(list);
                return;
            case 3:
                presenter.onAlarmsLoaded(list);
                return;
            default:
                presenter.onAlarmsLoaded(list);
                return;
        }
    }
}
