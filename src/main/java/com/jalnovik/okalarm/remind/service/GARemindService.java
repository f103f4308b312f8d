/*
 * Service that handles a reminder by request code. onStartCommand closes open dialogs, then loads
 * the RemindNotification matching the intent's requestCode on an IO thread and delivers it to
 * NotificationSubscriber on the main thread. stopRemind stops and releases the shared ringtone
 * player, schedules the same request code at its next daily time, and then ends the service.
 */
package com.jalnovik.okalarm.remind.service;

import dialog.DialogHelper;

import android.app.Service;
import android.content.Intent;
import android.icu.util.Calendar;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.RemindNotification;

import app.core.ForegroundManager;

import subscriber.NotificationSubscriber;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.scheduling.AlarmCancelHelper;

import java.util.Date;

public class GARemindService extends Service {
    public static final int DEFAULT_VALUE = 0;
    public RemindNotification notification;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        DialogHelper.dismissAll();

        // A null intent skips the lookup, and a missing extra looks up requestCode 0.
        if (intent != null) {
            int requestCode = intent.getIntExtra("requestCode", DEFAULT_VALUE);
            DatabaseTool.getInstance().remindNotificationDAO().getRemindNotificationWithRequestCode(requestCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NotificationSubscriber(this, 0),new NotificationSubscriber(this, 1));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public final void scheduleNextAlarm() {
        // notification must be set and its date must hold hour:minute; for example "9:00" gives
        // hour 9 and minute 0, while any other form throws on the split index or the parse.
        String[] timeComponents = notification.date.split(":");
        int hour = Integer.parseInt(timeComponents[0]);
        int minute = Integer.parseInt(timeComponents[1]);

        Calendar now = Calendar.getInstance();
        Calendar calendar = (Calendar) now.clone();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 如果当前时间已经过了今天的时间点，则设置为明天的同一时间点
        if (!calendar.after(now)) {
            calendar.add(Calendar.DATE, 1);
        }
        Date triggerDate = calendar.getTime();

        int requestCode = notification.requestCode;
        AlarmCancelHelper.schedule(requestCode, triggerDate);
    }

    public final void stopRemind(Boolean alarmStop) {
        // 停止响铃
        ForegroundManager ringtonePlayer = ForegroundManager.getInstance(MyApplication.appContext);
        MediaPlayer p = (MediaPlayer) ringtonePlayer.player;
        if (p != null) {
            if (p.isPlaying()) { ((MediaPlayer) ringtonePlayer.player).stop(); }
            ((MediaPlayer) ringtonePlayer.player).release();
            // Setting the field to null keeps later callers from touching the released player.
            ringtonePlayer.player = null;
        }

        scheduleNextAlarm();

        // 注销服务
        stopForeground(alarmStop);
        stopSelf();
    }
}
