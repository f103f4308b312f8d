/*
 * Handles the result of looking up an alarm for an AlarmShowService. Kind 0 receives the found
 * alarm, while kind 1 and the default receive an error. A found alarm becomes the service's static
 * currentAlarm and is scheduled through a new AlarmScheduler. A null result or either error
 * releases the service through AlarmNotifications, and all of these except the default error
 * branch also call stopAlarm(false).
 */
package alarm.ui;

import com.jalnovik.okalarm.alarmshow.AlarmShowService;
import com.jalnovik.okalarm.database.entity.Alarm;

import app.alarm.callbacks.MultiCallback;

import dynamic.module.AlarmNotifications;

import io.reactivex.rxjava3.functions.Consumer;

import util.DateUtils;

import java.util.Date;

public final class AlarmLookupConsumer implements Consumer {
    public final int kind;
    public final AlarmShowService service;

    public AlarmLookupConsumer(AlarmShowService alarmShowService, int i) {
        this.kind = i;
        this.service = alarmShowService;
    }

    @Override
    public final void accept(Object obj) {
        AlarmShowService alarmShowService = this.service;
        switch (this.kind) {
            case 0:
                Alarm alarm = (Alarm) obj;
                Alarm alarm2 = AlarmShowService.currentAlarm;
                alarmShowService.getClass();
                // The alarm is stored in currentAlarm before scheduling starts, and the
                // MultiCallback receives both the service and the alarm.
                if (alarm != null) {
                    AlarmShowService.currentAlarm = alarm;
                    new AlarmScheduler(alarm).scheduleAlarm(new MultiCallback(1, alarmShowService, alarm));
                    return;
                }
                new Date().toString();
                AlarmNotifications.releaseService(alarmShowService);
                alarmShowService.stopAlarm(Boolean.FALSE);
                return;
            case 1:
                Throwable th = (Throwable) obj;
                Alarm alarm3 = AlarmShowService.currentAlarm;
                alarmShowService.getClass();
                // The log line appends the name of the failed lookup to the error message. This
                // branch and the next differ only in that label and in whether stopAlarm is
                // called.
                DateUtils.log(th.getMessage() + "getAlarmWithRequestCode");
                AlarmNotifications.releaseService(alarmShowService);
                alarmShowService.stopAlarm(Boolean.FALSE);
                return;
            default:
                Throwable th2 = (Throwable) obj;
                Alarm alarm4 = AlarmShowService.currentAlarm;
                alarmShowService.getClass();
                DateUtils.log(th2.getMessage() + "getAllUsable");
                // A failed getAllUsable lookup releases the service but does not stop the alarm.
                AlarmNotifications.releaseService(alarmShowService);
                return;
        }
    }
}
