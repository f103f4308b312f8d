package app.scheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jalnovik.okalarm.MyApplication;

import java.util.Date;

/**
 * AlarmManager wrapper keyed by request code. Each code gets its own PendingIntent that starts
 * the ringing service with the int extra "requestCode". Reminder codes (2147483590 and up) start
 * GARemindService, as RemindScheduler.cancelAlarms expects; all others start AlarmShowService.
 */
public final class AlarmCancelHelper {
    public static final int REMIND_CODE_BASE = 2147483590;

    private AlarmCancelHelper() {
    }

    private static PendingIntent pendingIntent(int requestCode) {
        Context context = MyApplication.appContext;
        Intent intent = new Intent();
        intent.setClassName(context, requestCode >= REMIND_CODE_BASE
                ? "com.jalnovik.okalarm.remind.service.GARemindService"
                : "com.jalnovik.okalarm.alarmshow.AlarmShowService");
        intent.putExtra("requestCode", requestCode);
        return PendingIntent.getForegroundService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) MyApplication.appContext.getSystemService(Context.ALARM_SERVICE);
    }

    /** Sets an exact wake-up alarm at fireDate under requestCode, replacing an earlier one. A null date sets nothing. */
    public static void schedule(int requestCode, Date fireDate) {
        if (fireDate == null) {
            return;
        }
        alarmManager().setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, fireDate.getTime(), pendingIntent(requestCode));
    }

    /** Cancels whatever alarm is registered under requestCode. */
    public static void cancel(int requestCode) {
        PendingIntent pendingIntent = pendingIntent(requestCode);
        alarmManager().cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
