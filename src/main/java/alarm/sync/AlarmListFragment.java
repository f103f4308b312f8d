/*
 * Shows the user's alarms as a sectioned RecyclerView list and reacts to taps and local broadcasts
 * that change them. onResume calls syncAlarms, which reads alarms from the local database on an IO
 * thread and hands the result to a ListConsumer on the main thread; onAlarmsLoaded rebuilds the
 * shared section lists, adds headers and refreshes the adapter. The section lists and the alarms
 * list are reused across loads, and the adapter holds the same alarms list. Receivers are
 * registered in onViewCreated and unregistered in onDestroyView, which relies on onCreate having
 * already set localBroadcastManager.
 */
package alarm.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.AlarmComparator;
import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.addalarm.AlarmSaveConsumer;
import com.jalnovik.okalarm.alarmshow.AlarmShowActivity;
import com.jalnovik.okalarm.base.EmptyView;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.headpage.HeadpageAdapter$HeadpageAdapterCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import util.DateUtils;
import app.alarm.tasks.TaskConsumer;
import alarm.ui.ErrorHandler;
import alarm.ui.RepeatPickerDialog;
import app.alarm.AppHelper;
import app.alarm.callbacks.MultiCallback;
import app.billing.BillingManager;
import app.core.AlarmRefresher;
import app.core.PreferenceStore;
import app.network.RequestHelper;
import base.BaseFragment;
import dynamic.module.AlarmNotifications;
import model.AlarmItem;
import dialog.DialogHelper;

public class AlarmListFragment extends BaseFragment implements HeadpageAdapter$HeadpageAdapterCallback {

    /**
     * Created in onCreate, so it exists before onViewCreated registers the receivers and before
     * onDestroyView unregisters them.
     */
    public LocalBroadcastManager localBroadcastManager;
    public AlarmReceiver loginReceiver;
    public AlarmReceiver syncReceiver;
    public AlarmReceiver deleteUserReceiver;
    public AlarmReceiver holidayReceiver;
    public AlarmReceiver resetReceiver;
    public AlarmReceiver saveReceiver;

    public ImageButton addButton;
    public RecyclerView recyclerView;
    public EmptyView emptyView;

    public AppHelper alarmHelper;
    /**
     * Flat list of section headers and alarm rows, in display order; the adapter gets this same
     * reference in onCreateView, so clearing it also empties what the adapter shows.
     */
    public ArrayList alarms;
    /**
     * Each section list is scratch space that onAlarmsLoaded clears and refills on every load; a
     * header is inserted at index 0 only when the section has items.
     */
    public LinkedList currentAlarms;
    public LinkedList todayAlarms;
    public LinkedList weekAlarms;
    public LinkedList monthAlarms;
    public LinkedList yearAlarms;
    public LinkedList laterAlarms;
    public LinkedList disabledAlarms;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alarmHelper = new AppHelper(18);

        // The database read runs only when a login token is present and hasAddAccount is false;
        // every stored alarm is passed to AlarmEmailUpdater.
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().token) && !PreferenceStore.getInstance().hasAddAccount) {
            AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
            alarmDAO.getAllOnce().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AlarmEmailUpdater(0, alarmDAO), new ErrorHandler(16));
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_alarmlist, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.empty_view);

        addButton = rootView.findViewById(R.id.bottom_button);
        addButton.setVisibility(View.GONE);
        // The add button starts hidden; its click goes to AlarmItemClickListener with type 2.
        addButton.setOnClickListener(new AlarmItemClickListener(2, this));

        alarms = new ArrayList();
        LinkedList arrayList = new LinkedList();
        currentAlarms = arrayList;
        todayAlarms = new LinkedList();
        weekAlarms = new LinkedList();
        monthAlarms = new LinkedList();
        yearAlarms = new LinkedList();
        laterAlarms = new LinkedList();
        disabledAlarms = new LinkedList();

        RecyclerView.LayoutManager actualLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(actualLayoutManager);
        AlarmAdapter adapter = new AlarmAdapter();
        // The adapter shares the fragment's alarms list, and the weak reference to this fragment
        // as its callback does not keep the fragment alive.
        adapter.items = alarms;
        adapter.callbackRef = new WeakReference<>(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        // A pull to refresh is handled by AlarmRefresher, which gets the layout so it can stop the
        // spinner.
        refreshLayout.setOnRefreshListener(new AlarmRefresher(this, refreshLayout, false));

        // Six receivers, each an AlarmReceiver with its own type from 0 to 5, listen for their own
        // local broadcast action; onDestroyView unregisters all six, pairing them with the view's
        // lifecycle.
        loginReceiver = new AlarmReceiver(this, 0);
        IntentFilter loginFilter = new IntentFilter("login_Action");
        localBroadcastManager.registerReceiver(loginReceiver, loginFilter);

        syncReceiver = new AlarmReceiver(this, 1);
        IntentFilter syncFilter = new IntentFilter("syschronization_Action");
        localBroadcastManager.registerReceiver(syncReceiver, syncFilter);

        deleteUserReceiver = new AlarmReceiver(this, 2);
        IntentFilter deleteUserFilter = new IntentFilter("delete_User_Action");
        localBroadcastManager.registerReceiver(deleteUserReceiver, deleteUserFilter);

        holidayReceiver = new AlarmReceiver(this, 3);
        IntentFilter holidayFilter = new IntentFilter("new_holiday_Action");
        localBroadcastManager.registerReceiver(holidayReceiver, holidayFilter);

        resetReceiver = new AlarmReceiver(this, 4);
        IntentFilter resetFilter = new IntentFilter("reset_alarm_action");
        localBroadcastManager.registerReceiver(resetReceiver, resetFilter);

        saveReceiver = new AlarmReceiver(this, 5);
        IntentFilter saveFilter = new IntentFilter("save_alarm_Action");
        localBroadcastManager.registerReceiver(saveReceiver, saveFilter);

        BillingManager.getInstance().initBillingClient();
    }

    @Override
    public final void onDestroyView() {
        // Every receiver registered in onViewCreated is removed here, so a broadcast arriving
        // after the view is gone no longer reaches this fragment.
        for (AlarmReceiver receiver : new AlarmReceiver[]{loginReceiver, syncReceiver, deleteUserReceiver, holidayReceiver, resetReceiver, saveReceiver}) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }

    /**
     * Builds a header row (itemType 1) whose text depends on the section number: 0 current, 1
     * today, 2 week, 3 month, 4 year, 5 later, 6 closed, and any other value gives empty text. The
     * header is put at index 0, so it must be added after sortAlarms; otherwise the sort would
     * move it among the alarm rows.
     */
    public static void addSectionHeader(LinkedList linkedList, int i) {
        AlarmItem alarmItem = new AlarmItem();
        alarmItem.sectionType = i;
        if (i == 0) {
            alarmItem.headerText = MyApplication.appContext.getString(R.string.currentAlarmSection);
        } else if (i == 1) {
            alarmItem.headerText = MyApplication.appContext.getString(R.string.todayAlarmSection);
        } else if (i == 2) {
            alarmItem.headerText = MyApplication.appContext.getString(R.string.alarmSectionWeek);
        } else if (i == 3) {
            alarmItem.headerText = MyApplication.appContext.getString(R.string.alarmSectionMonth);
        } else if (i == 4) {
            alarmItem.headerText = MyApplication.appContext.getString(R.string.alarmSectionYear);
        } else if (i == 5) {
            alarmItem.headerText = MyApplication.appContext.getString(R.string.alarmSectionAfter);
        } else if (i == 6) {
            alarmItem.headerText = MyApplication.appContext.getString(R.string.alarmSectionClose);
        } else {
            alarmItem.headerText = "";
        }
        alarmItem.itemType = 1;
        linkedList.add(0, alarmItem);
    }

    public static void sortAlarms(LinkedList list) {
        // Sorts the section in place with AlarmComparator in mode 4.
        Collections.sort(list, new AlarmComparator(4));
    }

    /**
     * Raises localUpdateTime to the largest modifyTime in the list and never lowers it. For
     * example, modify times 100 and 250 with a stored 200 leave 250. An empty list leaves the
     * value unchanged, but the preferences are still saved.
     */
    public static void updateSyncTime(List list) {

        Iterator beforeTime = list.iterator();
        while (beforeTime.hasNext()) {
            Alarm alarm = (Alarm) beforeTime.next();
            if (alarm.modifyTime > PreferenceStore.getInstance().localUpdateTime) {
                PreferenceStore.getInstance().localUpdateTime = alarm.modifyTime;
            }
        }
        PreferenceStore.getInstance().savePreferences();
    }

    public final void syncAlarms() {
        AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
        // Email takes precedence over phone: the phone query runs only when email is empty, and
        // every alarm is read when both are empty. Each branch uses its own ListConsumer type (2,
        // 3 or 4).
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
            alarmDAO.getAlarmWithEmailOnce(PreferenceStore.getInstance().email).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListConsumer(this, 2), new ErrorHandler(13));
        } else if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
            alarmDAO.getAlarmWithPhoneOnce(PreferenceStore.getInstance().phone).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListConsumer(this, 3), new ErrorHandler(14));
        } else {
            alarmDAO.getAllOnce().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ListConsumer(this, 4), new ErrorHandler(15));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so edits made on other screens appear when the user returns.
        syncAlarms();
    }

    public static void fetchAllAlarms(AlarmListFragment fragment) {
        // Posts "getAllAlarm" with appSource 0, and AlarmSyncTask type 0 handles the reply.
        HashMap stringHashMap = new HashMap();
        stringHashMap.put("appSource", 0);
        RequestHelper.getInstance().postRequest("getAllAlarm", stringHashMap, new AlarmSyncTask(fragment, 0));
    }

    /**
     * Looks up the editor's alarm by id. Success goes to AlarmSyncConsumer type 0 and an error to
     * type 1, both with the same latch, so a waiting thread can be counted down either way.
     */
    public static void waitForAlarm(final AlarmEditor alarmEditor, final CountDownLatch countDownLatch) {
        DatabaseTool.getInstance().alarmDAO().getAlarmWith(alarmEditor.alarmId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmSyncConsumer(alarmEditor, countDownLatch, 0), new AlarmSyncConsumer(alarmEditor, countDownLatch, 1));
    }

    public final void onAlarmsLoaded(List list) {
        // Current time in epoch seconds, matching the fire times divided by 1000 below.
        long nowTime = new Date().getTime() / 1000;
        // All lists are cleared first because they are fields reused between loads; without this,
        // each reload would append duplicate rows.
        alarms.clear();
        currentAlarms.clear();
        todayAlarms.clear();
        weekAlarms.clear();
        monthAlarms.clear();
        yearAlarms.clear();
        laterAlarms.clear();
        disabledAlarms.clear();
        // Collects every alarm with shouldShowAlarm set to 1, whether enabled or not, as
        // candidates for the show screen launched below.
        LinkedList linkedList = new LinkedList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Alarm alarm = (Alarm) iterator.next();
            AlarmItem alarmItem = new AlarmItem();
            alarmItem.fireDate = alarm.fireDate;
            alarmItem.alarm = alarm;
            if (alarm.shouldShowAlarm == 1) {
                linkedList.add(alarm);
            }
            // Disabled alarms skip the time calculations and all go to section 6.
            if (alarm.isEnable == 1) {
                long time2 = alarm.fireDate.getTime() / 1000;
                long j3 = time2 - nowTime;
                // remainSeconds never goes below zero: an alarm that fired 30 seconds ago gets 0,
                // not -30.
                if (j3 < 0) {
                    alarmItem.remainSeconds = 0L;
                } else {
                    alarmItem.remainSeconds = j3;
                }

                // When the alarm's own time of day (HH:mm of date) matches that of fireDate, only
                // the day is shown, such as "2024-05-01"; otherwise the time is added.
                if (DateUtils.formatDate("HH:mm", alarm.date).equals(DateUtils.formatDate("HH:mm", alarm.fireDate))) {
                    alarmItem.timeText = DateUtils.formatDate("yyyy-MM-dd", alarm.fireDate);
                } else {
                    alarmItem.timeText = DateUtils.formatDate("yyyy-MM-dd HH:mm", alarm.fireDate);
                }

                // Past or overdue alarms keep the item's default section type
                if ((DateUtils.isPastDate(alarm.fireDate)) || (j3 = (time2 - nowTime)) < 0) {
                    currentAlarms.add(alarmItem);
                } else if (DateUtils.isToday(alarm.fireDate)) {
                    alarmItem.sectionType = 1;
                    todayAlarms.add(alarmItem);
                } else if (j3 < 604800) {
                    alarmItem.sectionType = 2;
                    weekAlarms.add(alarmItem);
                } else if (j3 < 2678400) {
                    alarmItem.sectionType = 3;
                    monthAlarms.add(alarmItem);
                } else if (j3 < 31536000) {
                    alarmItem.sectionType = 4;
                    yearAlarms.add(alarmItem);
                } else {
                    alarmItem.sectionType = 5;
                    laterAlarms.add(alarmItem);
                }
            } else {
                alarmItem.sectionType = 6;
                disabledAlarms.add(alarmItem);
            }
        }

        // Sections go into alarms in a fixed order: current, today, week, month, year, later,
        // closed. An empty section adds neither a header nor rows.
        if (currentAlarms.size() > 0) {
            sortAlarms(currentAlarms);
            addSectionHeader(currentAlarms, 0);
            alarms.addAll(currentAlarms);
        }

        if (todayAlarms.size() > 0) {
            sortAlarms(todayAlarms);
            addSectionHeader(todayAlarms, 1);
            alarms.addAll(todayAlarms);
        }

        if (weekAlarms.size() > 0) {
            sortAlarms(weekAlarms);
            addSectionHeader(weekAlarms, 2);
            alarms.addAll(weekAlarms);
        }

        if (monthAlarms.size() > 0) {
            sortAlarms(monthAlarms);
            addSectionHeader(monthAlarms, 3);
            alarms.addAll(monthAlarms);
        }

        if (yearAlarms.size() > 0) {
            sortAlarms(yearAlarms);
            addSectionHeader(yearAlarms, 4);
            alarms.addAll(yearAlarms);
        }

        if (laterAlarms.size() > 0) {
            sortAlarms(laterAlarms);
            addSectionHeader(laterAlarms, 5);
            alarms.addAll(laterAlarms);
        }

        if (disabledAlarms.size() > 0) {
            sortAlarms(disabledAlarms);
            addSectionHeader(disabledAlarms, 6);
            alarms.addAll(disabledAlarms);
        }

        // The adapter is refreshed even when the view is detached; only the visibility switching
        // below checks getView and isAdded.
        AlarmAdapter adapter = (AlarmAdapter) recyclerView.getAdapter();
        adapter.items = alarms;
        adapter.notifyDataSetChanged();

        if ((getView() != null) && isAdded()) {
            // With no rows, the list is hidden and the empty view shows the no-alarm text.
            if (alarms.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setEmptyText(getString(R.string.noAlarmText));

                Context context = MyApplication.appContext.createDeviceProtectedStorageContext();
                File alarmSound = new File(context.getFilesDir(), "remind/2147483590.wav");
                alarmSound.exists();
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }

        // Only when activeCount is nonzero does this open the show screen, for the candidate with
        // the smallest againMinute. Because the comparison is strict, the first one in list order
        // wins a tie.
        if (MyApplication.activeCount != 0) {
            iterator = linkedList.iterator();
            Alarm alarm = null;
            while (iterator.hasNext()) {
                Alarm alarm2 = (Alarm) iterator.next();
                if (alarm == null || alarm.againMinute > alarm2.againMinute) {
                    alarm = alarm2;
                }
            }
            if (alarm != null) {
                Activity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, AlarmShowActivity.class);
                    // NO_HISTORY keeps the show screen off the back stack, and NEW_TASK lets it
                    // start as a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AlarmBundle", alarm);
                    // The alarm and notification type 0 go in as serializable extras under fixed
                    // keys that the show screen reads.
                    bundle.putSerializable("NotiTypeBundle", 0);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        }

        // Receives the complete loaded list, including disabled and hidden alarms.
        AlarmNotifications.updateNotifications(list);
    }

    @Override
    public final void delayBtnClick(Alarm alarm) {
        RepeatPickerDialog repeatPickerDialog = new RepeatPickerDialog(getActivity());
        // The picker is configured with the alarm's type and period, and its choice goes to
        // AlarmActionCallback type 2.
        repeatPickerDialog.configure(alarm.alarmType, alarm.periodType, new AlarmActionCallback(this, alarm, 2));
    }

    @Override
    public final void skipBtnClick(Alarm alarm) {
        String date = DateUtils.formatDate("yyyy-MM-dd", alarm.fireDate);
        // Asks for confirmation with the fire day as the message; confirming runs
        // AlarmActionCallback type 0.
        DialogHelper.showConfirm(getString(R.string.delaySkipAlarmText), date, getActivity(), new AlarmActionCallback(this, alarm, 0));
    }

    @Override
    public final void deleteAllClosedAlarm() {
        Activity content = getActivity();
        // Confirming runs AlarmSyncTask type 2 with this fragment.
        DialogHelper.showConfirm(content.getString(R.string.alarm_delete_all_closed), "", content, new AlarmSyncTask(this, 2));
    }

    @Override
    public final void deleteBtnClick(int i, View itemView) {
        AlarmItem alarmItem = (AlarmItem) alarms.get(i);
        String date = DateUtils.formatDate("HH:mm", alarmItem.fireDate);
        // The question ends with the alarm's HH:mm fire time, and MultiCallback type 6 receives
        // the fragment and the item.
        DialogHelper.showConfirm(getString(R.string.alarm_delete_message) + date+ "?", "", getActivity(), new MultiCallback(6, this, alarmItem));
    }

    /**
     * Marks the alarm deleted instead of removing its row: isDelete becomes 1, it is hidden from
     * the show screen, and it gets a fresh modifyTime in epoch seconds shared with the editor. On
     * success AlarmSaveConsumer runs with the editor and AlarmActionCallback type 1; on error
     * TaskConsumer type 2 gets the same callback.
     */
    public final void deleteAlarm(Alarm alarm) {
        AlarmEditor alarmEditor = new AlarmEditor();
        AlarmActionCallback alarmActionCallback = new AlarmActionCallback(this, alarm, 1);
        alarmEditor.fillFromAlarm(alarm);
        alarmEditor.modifyTime = new Date().getTime() / 1000;
        AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
        alarm.isDelete = 1;
        alarm.modifyTime = alarmEditor.modifyTime;
        alarm.shouldShowAlarm = 0;
        alarmDAO.update(alarm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AlarmSaveConsumer(alarmEditor, alarm, alarmEditor.modifyTime, alarmActionCallback), new TaskConsumer(2, alarmActionCallback));
    }
}
