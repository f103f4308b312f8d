/*
 * Fragment that lists saved reminders and handles row taps and switch toggles. On creation it
 * registers a local receiver for "save_remind_Action", the action RemindSaveCallback broadcasts
 * after a save, and it unregisters that receiver on destroy. Building the view loads all reminds
 * on the io scheduler and hands them to a TaskConsumer on the main thread. A row tap, or switching
 * a row on, opens GAAddRemindController with the row's Remind. Switching a row off copies the
 * remind into a RemindScheduler and stores it disabled.
 */
package app.remind;

import com.jalnovik.okalarm.R;
import alarm.ui.AlarmTaskCallback;
import alarm.ui.ErrorHandler;
import app.alarm.tasks.TaskConsumer;
import base.BaseFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import copier.AlarmCopier;
import receiver.EventReceiver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.RemindDAO;
import com.jalnovik.okalarm.database.entity.Remind;
import com.jalnovik.okalarm.remind.GAAddRemindController;
import com.jalnovik.okalarm.remind.GARemindAdapter$GARemindAdapterCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.LinkedList;

public class RemindListFragment extends BaseFragment implements GARemindAdapter$GARemindAdapterCallback {
    public LocalBroadcastManager broadcastManager;
    /**
     * Raw list, replaced with an empty one each time the view is built, just before loading
     * starts.
     */
    public LinkedList reminds;
    public RecyclerView recyclerView;
    public EventReceiver saveReceiver;

    public final void loadReminds() {
        // Results reach TaskConsumer kind 6 with this fragment on the main thread; errors go to
        // ErrorHandler kind 23.
        DatabaseTool.getInstance().remindDAO().getAllRemind().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskConsumer(6, this), new ErrorHandler(23));
    }

    public final void openEditor(RemindRow row) {
        Intent intent = new Intent(getContext(), GAAddRemindController.class);
        Bundle bundle = new Bundle();
        Remind remind = row.remind;
        // A row with no Remind opens the editor with no extras at all.
        if (remind != null) {
            bundle.putSerializable("Remind", remind);
            String str = row.remind.timeArr;
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override // com.jalnovik.okalarm.remind.GARemindAdapter.GARemindAdapterCallback
    public final void itemClick(RemindRow row) {
        openEditor(row);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.broadcastManager = LocalBroadcastManager.getInstance(requireContext());
        // Receiver kind 11 wraps this fragment and is registered only for the save action.
        this.saveReceiver = new EventReceiver(11, this);
        IntentFilter intentFilter = new IntentFilter("save_remind_Action");
        this.broadcastManager.registerReceiver(this.saveReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        // Both fields are null if onCreate never ran to the end, and the checks keep onDestroy
        // from throwing then.
        if (this.broadcastManager != null && this.saveReceiver != null) {
            this.broadcastManager.unregisterReceiver(this.saveReceiver);
        }
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_remind_list, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.remind_list);
        // A fresh list on every view creation stops reminds from an earlier view from carrying
        // over into this load.
        this.reminds = new LinkedList();
        loadReminds();
        return inflate;
    }

    @Override // com.jalnovik.okalarm.remind.GARemindAdapter.GARemindAdapterCallback
    public final void switchClick(Boolean bool, RemindRow row) {
        // Turning a switch on goes through the editor rather than enabling in place; only turning
        // off is handled here.
        if (bool.booleanValue()) {
            openEditor(row);
            return;
        }
        if (row.remind != null) {
            RemindScheduler scheduler = new RemindScheduler();
            Remind remind = row.remind;
            AlarmCopier.copy(remind, scheduler);
            AlarmTaskCallback callback = new AlarmTaskCallback(19);
            RemindDAO remindDAO = DatabaseTool.getInstance().remindDAO();
            // The flag is cleared on the row's own entity, so the in-memory Remind also reads as
            // disabled before the update runs.
            remind.isEnable = 0;
            // On success ErrorHandler receives the scheduler and callback, on failure only the
            // callback; both run on the main thread.
            remindDAO.update(remind).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandler(scheduler, callback), new ErrorHandler(callback));
        }
    }
}
