/*
 * Handles the two outcomes of a snooze decision on the alarm screen. Both paths broadcast
 * click_Alarm_Action with the alarm uid, type 0 from complete and type 1 from valueChange, and
 * both end by asking the activity to remove itself. valueChange takes a duration in seconds and
 * schedules the alarm's again request code for now plus that duration. It then saves the new fire
 * date on an I/O thread and observes the result on the main thread.
 */
package alarm.ui;

import android.content.Intent;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;

import app.scheduling.AlarmCancelHelper;

import com.jalnovik.okalarm.alarmshow.AlarmShowActivity;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;
import com.jalnovik.okalarm.myInterface.OneParamInterface;

import dynamic.module.AlarmNotifications;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;

public final class SnoozeActionHandler implements OneParamInterface, CompleteWithNoParamsInterface {
    public final AlarmShowActivity target;

    public SnoozeActionHandler(AlarmShowActivity alarmShowActivity) {
        this.target = alarmShowActivity;
    }

    @Override
    public final void complete() {
        int state = AlarmShowActivity.SHOW_STATE;
        AlarmShowActivity alarmShowActivity = this.target;
        Intent intent = new Intent("click_Alarm_Action");
        intent.putExtra("alarmUID", alarmShowActivity.alarm.uid);
        intent.putExtra("alarmClickType", 0);
        alarmShowActivity.localBroadcaster.sendBroadcast(intent);
        // The alarm's own notification is cancelled, then all notifications are refreshed.
        AlarmNotifications.cancelNotification(alarmShowActivity, alarmShowActivity.alarm.uid);
        AlarmNotifications.refreshAll();
        alarmShowActivity.sendRemoveBroadcast();
    }

    @Override
    public final void valueChange(Object obj) {
        int state = AlarmShowActivity.SHOW_STATE;
        AlarmShowActivity alarmShowActivity = this.target;
        Intent intent = new Intent("click_Alarm_Action");
        intent.putExtra("alarmUID", alarmShowActivity.alarm.uid);
        intent.putExtra("alarmClickType", 1);
        alarmShowActivity.localBroadcaster.sendBroadcast(intent);
        Alarm alarm = alarmShowActivity.alarm;
        Calendar calendar = new GregorianCalendar();
        // The value is an Integer count of seconds; e.g. 900 from the 15-minute button puts the
        // fire time 15 minutes after now.
        int seconds = (Integer) obj;
        AlarmTaskCallback callback = new AlarmTaskCallback(0);
        calendar.setTime(new Date());
        // 13 is Calendar.SECOND
        calendar.add(13, seconds);
        Date time = calendar.getTime();
        // The system alarm is scheduled before the database write, which runs asynchronously, so
        // scheduling does not wait on storage.
        AlarmCancelHelper.schedule(alarm.againRequestCode, time);
        AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
        // The same entity whose request code was just scheduled is changed and passed to the
        // update.
        alarm.shouldShowAlarm = 0;
        alarm.fireDate = time;
        alarmDAO.update(alarm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletionErrorConsumer(callback, 2), new ErrorHandler(0));
        // Removal is requested at once, without waiting for the update to complete.
        alarmShowActivity.sendRemoveBroadcast();
    }
}
