/*
 * Broadcast receiver tied to an AlarmShowService; it acts on the service's static currentAlarm.
 * Kind 0 calls stopAlarm(true) only when the broadcast's alarmUID matches that alarm's uid. Any
 * other kind schedules a retry for the current alarm and then stops it. Both kinds do nothing
 * while no alarm is current.
 */
package alarm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovik.okalarm.alarmshow.AlarmShowService;
import com.jalnovik.okalarm.database.entity.Alarm;


public final class AlarmShowServiceReceiver extends BroadcastReceiver {
    public final int kind;
    public final AlarmShowService service;

    public AlarmShowServiceReceiver(AlarmShowService alarmShowService, int i) {
        this.kind = i;
        this.service = alarmShowService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // A missing extra defaults to 0, so it matches only a current alarm whose uid is
                // 0.
                int intExtra = intent.getIntExtra("alarmUID", 0);
                Alarm alarm = AlarmShowService.currentAlarm;
                if (alarm != null && intExtra == alarm.uid) {
                    AlarmShowService alarmShowService = this.service;
                    alarmShowService.getClass();
                    alarmShowService.stopAlarm(Boolean.TRUE);
                    return;
                }
                return;
            default:
                Alarm alarm2 = AlarmShowService.currentAlarm;
                if (alarm2 != null) {
                    // The retry is scheduled before stopAlarm runs, while currentAlarm still holds
                    // this alarm.
                    new AlarmScheduler(alarm2).scheduleRetry(new AlarmTaskCallback(2));
                    this.service.stopAlarm(Boolean.TRUE);
                    return;
                }
                return;
        }
    }
}
