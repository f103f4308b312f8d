/*
 * Runs after boot as a foreground service. It builds a placeholder Alarm carrying the app name
 * only to produce a notification, and starts foreground with that notification. It then loads all
 * usable alarms on the io scheduler. Results go to a BootServiceConsumer and errors to a
 * TaskConsumer, and both share one BootServiceTask.
 */
package com.jalnovik.okalarm.alarmshow.boot;

import app.alarm.tasks.BootServiceTask;
import app.alarm.tasks.BootServiceConsumer;
import app.alarm.tasks.TaskConsumer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;

import dynamic.module.AlarmNotifications;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LockedBootService extends Service {
    public static final int DEFAULT_ID = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Alarm bootAlarm = new Alarm();
        // This uid is also the notification id that the cancel and startForeground calls below
        // use.
        bootAlarm.uid = Integer.MAX_VALUE - 1;
        bootAlarm.alarmName = getString(R.string.app_name);
        bootAlarm.remark = "…";
        bootAlarm.androidSongName = "none";
        Notification notification = AlarmNotifications.buildNotification(bootAlarm, this, 1);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Any notification already showing under this id is cleared before the foreground one is
        // posted.
        notificationManager.cancel(bootAlarm.uid);
        AlarmNotifications.startForegroundNotification(this, bootAlarm.uid, notification, 2048);

        BootServiceTask bootServiceTask = new BootServiceTask(this, 0);

        DatabaseTool.getInstance().alarmDAO().getAllUsable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BootServiceConsumer(this, bootServiceTask, 1), new TaskConsumer(0, bootServiceTask));

        // START_STICKY restarts the service with a null intent. The intent is never read here, so
        // a restart repeats the whole sequence.
        return START_STICKY;
    }


}
