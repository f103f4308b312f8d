/*
 * buildNotification produces every notice kind, with its PendingIntents keyed by the alarm's uid,
 * and the foreground helpers let a service post one by entering the foreground. releaseService
 * lets AlarmShowService meet the foreground requirement when it has nothing to ring. The
 * persistent notice is rebuilt by refreshAll, which loads the usable alarms off the main thread
 * and passes them to updateNotifications; updateNotifications can also be called directly with a
 * list already loaded. cancelAll clears every notice of the app and then posts the persistent one
 * again.
 */
package dynamic.module;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.core.PreferenceStore;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.util.NotificationUtil$NotificationErrorActivity;
import com.jalnovik.okalarm.alarmshow.AlarmAgainService;
import com.jalnovik.okalarm.alarmshow.AlarmCloseService;
import com.jalnovik.okalarm.alarmshow.AlarmShowActivity;
import com.jalnovik.okalarm.alarmshow.AlarmShowService;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's notifications (the outer class NotificationUtil of the two error screens). A ringing
 * alarm (type 0) posts on "myChannelID" with a full-screen intent to AlarmShowActivity and the
 * actions snooze (AlarmAgainService) and dismiss (AlarmCloseService); its id is the alarm's uid.
 * Type 1 is the boot service's notice, type 2 a notice that shows the alarm's remark. The
 * persistent notification on "lockscreenChannelID" shows the next enabled alarm.
 */
public final class AlarmNotifications {
    /**
     * Fixed ids for the persistent and release notices; notifyAlarm posts under the alarm's uid
     * instead.
     */
    public static final int PERSISTENT_ID = Integer.MAX_VALUE;
    public static final int RELEASE_ID = Integer.MAX_VALUE - 2;

    /**
     * type picks the layout: 0 is a ringing alarm, 1 an ongoing status notice with no tap action,
     * and any other value a dismissible notice that opens the app.
     */
    public static Notification buildNotification(Alarm alarm, Context context, int type) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "myChannelID")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(alarm.alarmName)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        if (type == 0) {
            // When the app's notifications are off, the error screen opens, yet the notification
            // is still built and returned.
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                // NEW_TASK is required here because the context may be a service rather than an
                // activity.
                context.startActivity(new Intent(context, NotificationUtil$NotificationErrorActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            Intent show = new Intent(context, AlarmShowActivity.class);
            // NO_USER_ACTION keeps this launch from counting as a user action, so the activity
            // currently in front does not get onUserLeaveHint.
            show.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            Bundle bundle = new Bundle();
            bundle.putSerializable("AlarmBundle", alarm);
            bundle.putSerializable("NotiTypeBundle", 0);
            show.putExtras(bundle);
            // The uid as request code gives each alarm its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes its extras when the same alarm rings again.
            PendingIntent showIntent = PendingIntent.getActivity(context, alarm.uid, show, flags());
            // The text is the clock time at build, e.g. 07:05. The same intent serves as tap
            // action and full-screen intent, which the system may launch straight over the lock
            // screen.
            builder.setContentText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()))
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setOngoing(true)
                    .setContentIntent(showIntent)
                    .setFullScreenIntent(showIntent, true);
            // Snooze appears only when againMinute exceeds 1, so a value of 0 or 1 leaves dismiss
            // as the only action.
            if (alarm.againMinute > 1) {
                builder.addAction(0, context.getString(R.string.alarm_show_snooze), service(context, AlarmAgainService.class, alarm));
            }
            // Both actions share the uid request code with the content intent but target other
            // components, so the system keeps them as separate PendingIntents.
            builder.addAction(0, context.getString(R.string.alarm_show_dismiss), service(context, AlarmCloseService.class, alarm));
        } else {
            builder.setContentText(alarm.remark).setCategory(NotificationCompat.CATEGORY_STATUS);
            if (type == 1) {
                builder.setOngoing(true);
            } else {
                // Auto-cancel clears the notice when tapped; the tap opens the app's launcher
                // screen if it has one.
                builder.setAutoCancel(true).setContentIntent(launchIntent(context));
            }
        }
        return builder.build();
    }

    private static int flags() {
        // Android 12 and later require an explicit mutability flag on every PendingIntent;
        // immutable means senders can't fill in the intent.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    private static PendingIntent service(Context context, Class<?> cls, Alarm alarm) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("AlarmBundle", alarm);
        // Keyed on the uid like the content intent, so FLAG_UPDATE_CURRENT puts the latest alarm
        // into an existing action.
        return PendingIntent.getService(context, alarm.uid, intent, flags());
    }

    private static PendingIntent launchIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This is null when the package has no launcher activity, and the notice then has no tap
        // action.
        return intent == null ? null : PendingIntent.getActivity(context, 0, intent, flags());
    }

    /** Puts the service in the foreground with the notification under id, with the given service type. */
    public static void startForegroundNotification(Service service, int id, Notification notification, int foregroundType) {
        // The startForeground form that takes a service type exists from Android 10 (Q); older
        // systems get the two-argument form without a type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, foregroundType);
        } else {
            service.startForeground(id, notification);
        }
    }

    public static void showNotification(Service service, int id, Notification notification, int foregroundType) {
        // Showing and entering the foreground are the same step here, so the notice appears under
        // id as the service's foreground notice.
        startForegroundNotification(service, id, notification, foregroundType);
    }

    /** A service started in the foreground that has nothing to ring still has to enter the foreground once. */
    public static void releaseService(AlarmShowService service) {
        // A new Alarm carries only the app name as title; type 1 turns it into an ongoing notice
        // with no tap action.
        Alarm placeholder = new Alarm();
        placeholder.alarmName = service.getString(R.string.app_name);
        startForegroundNotification(service, RELEASE_ID, buildNotification(placeholder, service, 1), 2);
        // stopForeground(true) removes the notice again at once and takes the service out of the
        // foreground.
        service.stopForeground(true);
    }

    public static void cancelNotification(Context context, int uid) {
        // Matches notices posted under the alarm's uid, as notifyAlarm does.
        NotificationManagerCompat.from(context).cancel(uid);
    }

    /** After a key press snoozed the alarm on its screen. */
    public static void handleAlarmClick(Alarm alarm, Activity activity) {
        // Only the notice is removed here; no alarm is rescheduled.
        cancelNotification(activity, alarm.uid);
    }

    public static void cancelAll(Context context) {
        // This also removes the persistent notice, which refreshAll then posts again from the
        // database.
        NotificationManagerCompat.from(context).cancelAll();
        refreshAll();
    }

    public static void notifyAlarm(Alarm alarm, Context context) {
        // Type 2 shows the remark as text, and a tap opens the app and clears the notice.
        NotificationManagerCompat.from(context).notify(alarm.uid, buildNotification(alarm, context, 2));
    }

    /** Reloads the usable alarms and updates the persistent notification. */
    public static void refreshAll() {
        // The query runs on the io scheduler and its result arrives on the main thread; a failure
        // is only logged and leaves the persistent notice as it was.
        DatabaseTool.getInstance().alarmDAO().getAllUsable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AlarmNotifications::updateNotifications, e -> Log.e("AlarmNotifications", "getAllUsable", e));
    }

    /** Shows the soonest enabled alarm of the list in the persistent notification, when the setting is on. */
    public static void updateNotifications(List<Alarm> alarms) {
        Context context = MyApplication.appContext;
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // A value of 0 or below means the setting is off, and any persistent notice still shown is
        // removed.
        if (PreferenceStore.getInstance().showPersistentNoti <= 0) {
            manager.cancel(PERSISTENT_ID);
            return;
        }
        Date now = new Date();
        Alarm next = null;
        // Keeps the earliest future fireDate among enabled, undeleted alarms, and the strict
        // before keeps the first of equal times. E.g. an enabled 06:30 and 07:00 plus a disabled
        // 06:00, all later today, give 06:30.
        for (Alarm alarm : alarms) {
            if (alarm.isEnable == 1 && alarm.isDelete == 0 && alarm.fireDate != null && alarm.fireDate.after(now)
                    && (next == null || alarm.fireDate.before(next.fireDate))) {
                next = alarm;
            }
        }
        // The text is the date and time as yyyy-MM-dd HH:mm, two spaces and the alarm name, or the
        // no-alarm string when nothing qualifies.
        String text = next == null ? context.getString(R.string.notification_no_alarm)
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(next.fireDate) + "  " + next.alarmName;
        // The fixed id makes each call replace the earlier notice instead of adding one.
        manager.notify(PERSISTENT_ID, new NotificationCompat.Builder(context, "lockscreenChannelID")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.notification_next_alarm))
                .setContentText(text)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(launchIntent(context))
                .build());
    }

    public static void setVisible(View view, Boolean visible) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setEnabled(View view, Boolean enabled) {
        view.setEnabled(enabled);
    }
}
