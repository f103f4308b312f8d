/*
 * Broadcast receiver bound to an AlarmShowActivity, where kind picks the reaction. Kind 0 closes
 * the activity when the broadcast names its alarm's uid. Kind 1 announces a click on the current
 * alarm through the activity's local broadcaster, schedules a retry, passes the alarm to
 * AlarmNotifications.handleAlarmClick and closes the activity. Any other kind closes the activity
 * and then sends its remove broadcast.
 */
package alarm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovik.okalarm.alarmshow.AlarmShowActivity;

import app.listeners.PersistentClickListener;

import dynamic.module.AlarmNotifications;


public final class AlarmShowActivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final AlarmShowActivity activity;

    public AlarmShowActivityReceiver(AlarmShowActivity alarmShowActivity, int i) {
        this.kind = i;
        this.activity = alarmShowActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        AlarmShowActivity alarmShowActivity = this.activity;
        switch (this.kind) {
            case 0:
                // A missing alarmUID extra reads as 0, so an intent without it matches only an
                // alarm whose uid is 0.
                if (intent.getIntExtra("alarmUID", 0) == alarmShowActivity.alarm.uid) {
                    alarmShowActivity.finish();
                    return;
                }
                return;
            case 1:
                if (alarmShowActivity.alarm != null) {
                    // The click broadcast carries the uid under the same alarmUID key that kind 0
                    // reads.
                    Intent intent2 = new Intent("click_Alarm_Action");
                    intent2.putExtra("alarmUID", alarmShowActivity.alarm.uid);
                    intent2.putExtra("alarmClickType", 1);
                    alarmShowActivity.localBroadcaster.sendBroadcast(intent2);
                    new AlarmScheduler(alarmShowActivity.alarm).scheduleRetry(new PersistentClickListener(28));
                    AlarmNotifications.handleAlarmClick(alarmShowActivity.alarm, alarmShowActivity);
                    alarmShowActivity.finish();
                    return;
                }
                return;
            default:
                alarmShowActivity.finish();
                int i = AlarmShowActivity.UNSET_TYPE;
                alarmShowActivity.sendRemoveBroadcast();
                return;
        }
    }
}
