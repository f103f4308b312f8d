package alarm.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.AlarmDAO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.alarm.AppHelper;
import app.core.PreferenceStore;
import alarm.ui.AlarmTaskConsumer;
import alarm.ui.ErrorHandler;

/**
 * The kind picks the action. Kinds 0 and 1 both refetch all alarms. Kind 2 looks up alarms for the
 * stored account. Kinds 3 and 4 load alarms for a ListResultConsumer or ListSyncConsumer. Any
 * other kind calls syncAlarms directly.
 */
public final class AlarmReceiver extends BroadcastReceiver
{
    public final int kind;
    public final AlarmListFragment owner;

    public AlarmReceiver(AlarmListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0: {
                AlarmListFragment.fetchAllAlarms(this.owner);
                return;
            }
            case 1: {
                AlarmListFragment.fetchAllAlarms(this.owner);
                return;
            }
            case 2: {
                AlarmListFragment alarmListFragment = this.owner;
                AppHelper appHelper = alarmListFragment.alarmHelper;
                // Kind 3 sends completeWith to its default branch, where true deletes disabled
                // alarms. complete() runs syncAlarms.
                AlarmSyncTask taskCallback = new AlarmSyncTask(alarmListFragment, 3);
                appHelper.getClass();
                String str;
                // Email takes precedence over phone. The phone is used only when the email is
                // empty.
                if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
                    str = PreferenceStore.getInstance().email;
                } else {
                    // no account to look up: go straight to syncing
                    if (TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
                        taskCallback.complete();
                        return;
                    }
                    str = PreferenceStore.getInstance().phone;
                }
                AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
                // A failed lookup goes to TaskErrorConsumer with the same task.
                alarmDAO.findAlarmsByEmailOrPhone(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AlarmTaskConsumer(5, alarmDAO, taskCallback), new CompletionErrorConsumer(taskCallback, 1));
                return;
            }
            case 3: {
                AppHelper appHelper = this.owner.alarmHelper;
                // Kind 0 of the forwarder calls the owner's syncAlarms once complete() is reached.
                CompleteForwarder completeForwarder = new CompleteForwarder(0, this);
                appHelper.getClass();
                AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
                // Order: email, then phone, then all alarms when neither is set. Each branch has
                // its own ErrorHandler code.
                if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
                    alarmDAO.getAlarmWithEmailOnce(PreferenceStore.getInstance().email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListResultConsumer(appHelper, completeForwarder, 2), new ErrorHandler(22));
                    return;
                } else if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
                    alarmDAO.getAlarmWithPhoneOnce(PreferenceStore.getInstance().phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListResultConsumer(appHelper, completeForwarder, 0), new ErrorHandler(17));
                    return;
                } else {
                    alarmDAO.getAllOnce().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListResultConsumer(appHelper, completeForwarder, 1), new ErrorHandler(18));
                    return;
                }
            }
            case 4: {
                AppHelper appHelper2 = this.owner.alarmHelper;
                CompleteForwarder completeForwarder2 = new CompleteForwarder(1, this);
                appHelper2.getClass();
                AlarmDAO alarmDAO2 = DatabaseTool.getInstance().alarmDAO();
                if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
                    alarmDAO2.getAlarmWithEmailOnce(PreferenceStore.getInstance().email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListSyncConsumer(appHelper2, completeForwarder2, 0), new ErrorHandler(19));
                    return;
                } else if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
                    alarmDAO2.getAlarmWithPhoneOnce(PreferenceStore.getInstance().phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListSyncConsumer(appHelper2, completeForwarder2, 1), new ErrorHandler(20));
                    return;
                } else {
                    alarmDAO2.getAllOnce().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListSyncConsumer(appHelper2, completeForwarder2, 2), new ErrorHandler(21));
                    return;
                }
            }
            default:{
                AlarmListFragment alarmListFragment2 = this.owner;
                alarmListFragment2.getClass();
                alarmListFragment2.syncAlarms();
                return;
            }
        }
    }
}
