/*
 * Serves as the success or error handler of RxJava subscriptions, with type choosing both the
 * branch and what target is cast to. Error branches report failure to the waiting object, such as
 * running a BootServiceTask stop step or telling a callback false. List branches update an editor
 * flag or rebuild a reminder list screen.
 */
package app.alarm.tasks;

import com.jalnovik.okalarm.R;
import util.DateUtils;

import alarm.sync.AlarmActionCallback;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.alarm.callbacks.MyCenterAdapter;
import app.alarmlist.PassActionCallback;
import app.remind.RemindListFragment;
import app.remind.RemindRow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnovik.okalarm.addalarm.AddalarmActivity;
import com.jalnovik.okalarm.alarmshow.boot.LockedBootService;
import com.jalnovik.okalarm.database.entity.Remind;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public final class TaskConsumer implements Consumer {
    public final int type;
    public final Object target;

    public TaskConsumer(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        Object target = this.target;
        switch (this.type) {
            // Types 0 and 1 both run the given BootServiceTask, which BootServiceTask passes in as
            // its type-1 stop task, so a failed reminder load stops the boot service.
            case 0: {
                Throwable throwable = (Throwable)object;
                int bootId = LockedBootService.DEFAULT_ID;
                new Date().toString();
                ((BootServiceTask)target).complete();
                break;
            }
            case 1: {
                Throwable throwable = (Throwable)object;
                int bootId = LockedBootService.DEFAULT_ID;
                ((BootServiceTask)target).complete();
                break;
            }
            case 2: {
                Throwable throwable = (Throwable)object;
                ((AlarmActionCallback)target).completeWith(false);
                break;
            }
            case 3: {
                // The error text is shown with "switchAlarm" appended, then valueChange(FALSE)
                // shows a second, generic message.
                DateUtils.showMessage(((Throwable)object).getMessage() + "switchAlarm");
                ((SqliteEventStoreTask)target).valueChange(Boolean.FALSE);
                break;
            }
            case 4: {
                List list = (List)object;
                int flag = AddalarmActivity.DEFAULT_FLAG;
                AddalarmActivity activity = (AddalarmActivity)target;
                // Only a non-empty result sets saveInProgress; an empty list leaves the flag
                // unchanged.
                if (list.size() > 0) {
                    activity.saveInProgress = Boolean.TRUE;
                }
                break;
            }
            case 5: {
                Throwable throwable = (Throwable)object;
                ((PassActionCallback)target).completeWith(false);
                DateUtils.showMessage(throwable.getMessage());
                break;
            }
            default: {
                List list = (List)object;
                RemindListFragment fragment = (RemindListFragment)target;
                fragment.reminds.clear();
                // An empty result shows a single placeholder row with no Remind. Otherwise only
                // reminders with remindType 1 get rows, so a list with none of them leaves the
                // screen empty and without a placeholder.
                if (list.size() == 0) {
                    String title = fragment.getString(R.string.remind_row);
                    RemindRow row = new RemindRow(null, title, 0);
                    fragment.reminds.add(row);
                } else {
                    for (Remind remind : (List<Remind>)list) {
                        if (remind.remindType == 1) {
                            String title = fragment.getString(R.string.remind_row);
                            RemindRow row = new RemindRow(remind, title, remind.isEnable);
                            fragment.reminds.add(row);
                        }
                    }
                }
                // Orientation 1 is a vertical list, not reversed. The adapter holds the fragment
                // through a WeakReference, so it does not keep the fragment reachable on its own,
                // and it shares the fragment's reminds list rather than a copy.
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext(), 1, false);
                fragment.recyclerView.setLayoutManager(layoutManager);
                LinkedList reminds = fragment.reminds;
                MyCenterAdapter myCenterAdapter = new MyCenterAdapter(1);
                myCenterAdapter.items = reminds;
                myCenterAdapter.fragmentRef = new WeakReference<>(fragment);
                fragment.recyclerView.setAdapter(myCenterAdapter);
                fragment.recyclerView.setItemAnimator(new DefaultItemAnimator());
                break;
            }
        }
    }
}
