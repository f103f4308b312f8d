package alarm.sync;

import android.content.Intent;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;

import app.alarm.AppHelper;
import app.alarmlist.ActionRunner;
import app.network.RequestHelper;
import alarm.ui.AlarmTaskCallback;
import alarm.ui.CompletionErrorConsumer;
import alarm.ui.ErrorHandler;
import app.scheduling.AlarmCancelHelper;

import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Pass;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.OneParamInterface;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;

/**
 * Callback for actions on one alarm in the list. With kind 0, a confirmed action records a Pass
 * for the alarm's fire date. Any other kind posts a deleteAlarm request. valueChange moves the
 * fire date later by a number of seconds.
 */
public final class AlarmActionCallback implements CompleteInterface, OneParamInterface
{
    public final int kind;
    public final AlarmListFragment owner;
    public final Alarm alarm;

    public AlarmActionCallback(AlarmListFragment owner, Alarm alarm, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.alarm = alarm;
    }

    // CompleteInterface
    @Override
    public void completeWith(boolean z) {
        // Only kind 0 has its own branch; every other value takes the default branch.
        switch (kind) {
            case 0: {
                AlarmListFragment alarmListFragment = this.owner;
                // A false confirmation does nothing in either branch.
                if (z) {
                    AppHelper appHelper = alarmListFragment.alarmHelper;
                    Alarm alarm = this.alarm;
                    Date date = alarm.fireDate;
                    AlarmSyncTask taskCallback = new AlarmSyncTask(alarmListFragment, 1);
                    appHelper.getClass();

                    Calendar calendar = new GregorianCalendar();
                    calendar.setTime(date);
                    int year = calendar.get(1);
                    // Calendar months are zero-based, so a March date gives 2 here and is stored
                    // as 3. Year and day are stored as returned.
                    int month = calendar.get(2) + 1;
                    int day = calendar.get(5);
                    Pass pass = new Pass();
                    pass.year = year;
                    pass.month = month;
                    pass.day = day;
                    pass.alarmLocalId = alarm.uid;

                    // The insert runs on the io scheduler and its result arrives on the main
                    // thread. If it fails, AlarmEmailUpdater kind 1 calls completeWith(false) on
                    // the task and shows the error message.
                    DatabaseTool.getInstance().passDAO().addPass(pass)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new ActionRunner(2, alarm, taskCallback),
                                    new AlarmEmailUpdater(1, taskCallback));
                    return;
                }
                alarmListFragment.getClass();
                return;
            }
            default:{
                AlarmListFragment alarmListFragment = this.owner;
                alarmListFragment.getClass();
                if (z) {
                    String alarmId = this.alarm.alarmId;
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("alarmId", alarmId);
                    // The modify time is in seconds, not milliseconds. For example,
                    // 1,700,000,000,123 ms is sent as 1,700,000,000.
                    hashMap.put("modifyTime", (int)  (new Date().getTime() / 1000));
                    RequestHelper requestHelper = RequestHelper.getInstance();
                    AlarmTaskCallback taskCallback = new AlarmTaskCallback(3);
                    requestHelper.getClass();
                    RequestHelper.postRequest("deleteAlarm", hashMap,taskCallback);
                    return;
                }
                return;
            }
        }
    }

    // OneParamInterface
    @Override
    public void valueChange(Object value) {
        AlarmListFragment alarmListFragment = this.owner;
        alarmListFragment.getClass();
        Intent intent = new Intent("click_Alarm_Action");
        Alarm alarm = this.alarm;
        intent.putExtra("alarmUID", alarm.uid);
        intent.putExtra("alarmClickType", 1);
        alarmListFragment.localBroadcastManager.sendBroadcast(intent);

        Calendar calendar = new GregorianCalendar();
        // value must be an Integer. Anything else throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        int selectedIndex = ((Integer) value);
        AlarmTaskCallback taskCallback3 = new AlarmTaskCallback(6);
        AlarmCancelHelper.cancel(alarm.requestCode);
        // The shift starts from the stored fire date, so this read must happen before fireDate is
        // overwritten below.
        calendar.setTime(alarm.fireDate);
        // Field 13 is Calendar.SECOND. A value of 300 moves the fire date 5 minutes later.
        calendar.add(13, selectedIndex);
        Date newFireDate = calendar.getTime();
        // The new time is set under againRequestCode; requestCode is cancelled just above.
        AlarmCancelHelper.schedule(alarm.againRequestCode, newFireDate);
        AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();

        // The entity is changed in memory first, so the update below writes both the cleared flag
        // and the new fire date.
        alarm.shouldShowAlarm = 0;
        alarm.fireDate = newFireDate;
        alarmDAO.update(alarm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletionErrorConsumer(taskCallback3, 2),
                        new ErrorHandler(0));
    }
}
