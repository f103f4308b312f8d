/*
 * Click handler for the alarm display screen; its mode picks one of three actions. Mode 0 cancels
 * the pending repeat by its request code and saves the alarm, reporting back through a snooze
 * handler. Mode 1 broadcasts a type-1 click, schedules a retry and asks the screen to remove
 * itself. Any other mode opens the repeat picker, whose chosen duration also returns to a snooze
 * handler.
 */
package alarm.ui;

import android.content.Intent;
import android.view.View;

import app.scheduling.AlarmCancelHelper;

import com.jalnovik.okalarm.alarmshow.AlarmShowActivity;
import com.jalnovik.okalarm.database.entity.Alarm;

import app.listeners.PersistentClickListener;

import java.util.Date;

public final class AlarmShowClickListener implements View.OnClickListener {
    public final int mode;
    public final AlarmShowActivity target;

    public AlarmShowClickListener(AlarmShowActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        AlarmShowActivity alarmShowActivity = this.target;
        switch (this.mode) {
            case 0:
                AlarmScheduler updater = new AlarmScheduler(alarmShowActivity.alarm);
                SnoozeActionHandler handler = new SnoozeActionHandler(alarmShowActivity);
                // The click time is stamped on the scheduler, and the old repeat request is
                // cancelled, before the save is started.
                updater.now = new Date();
                AlarmCancelHelper.cancel(updater.alarm.againRequestCode);
                updater.saveAlarm(false, false, new CompletionNotifier(handler, 2));
                return;
            case 1:
                int state = AlarmShowActivity.SHOW_STATE;
                Intent intent = new Intent("click_Alarm_Action");
                intent.putExtra("alarmUID", alarmShowActivity.alarm.uid);
                intent.putExtra("alarmClickType", 1);
                alarmShowActivity.localBroadcaster.sendBroadcast(intent);
                // Unlike mode 0, this path sends its own click broadcast and removes the screen at
                // once rather than through the handler.
                new AlarmScheduler(alarmShowActivity.alarm).scheduleRetry(new PersistentClickListener(29));
                alarmShowActivity.sendRemoveBroadcast();
                return;
            default:
                int showState = AlarmShowActivity.SHOW_STATE;
                RepeatPickerDialog repeatPickerDialog = new RepeatPickerDialog(alarmShowActivity);
                Alarm alarm = alarmShowActivity.alarm;
                // The alarm and period types decide how many count choices the picker requests.
                // The chosen duration in seconds comes back to the handler's valueChange.
                repeatPickerDialog.configure(alarm.alarmType, alarm.periodType, new SnoozeActionHandler(alarmShowActivity));
                return;
        }
    }
}
