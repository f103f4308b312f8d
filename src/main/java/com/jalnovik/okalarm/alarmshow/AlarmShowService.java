/*
 * Rings an alarm. onStartCommand closes open dialogs and looks up the alarm by the intent's
 * requestCode on the io scheduler. Results and errors come back on the main thread to
 * AlarmLookupConsumer codes 0 and 1. launchAlarmActivity opens AlarmShowActivity and takes a timed
 * wake lock to light the screen. stopAlarm stops foreground playback and vibration, reloads usable
 * alarms, drops the receivers and stops the service. receiversRegistered makes sure stopAlarm and
 * onDestroy unregister the receivers only once between them.
 */
package com.jalnovik.okalarm.alarmshow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import alarm.ui.AlarmLookupConsumer;
import alarm.ui.AlarmTaskConsumer;
import alarm.ui.AlarmShowServiceReceiver;

import android.app.ActivityOptions;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;

import dynamic.module.AlarmNotifications;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core.ForegroundManager;
import app.core.VibrationHelper;

import java.util.Date;

public class AlarmShowService extends Service {

    public LocalBroadcastManager broadcaster;
    /**
     * Static, so one value is shared by every instance of the service.
     */
    public static Alarm currentAlarm;
    public boolean receiversRegistered = false;

    public AlarmShowServiceReceiver alarmReceiver;
    public AlarmShowServiceReceiver screenReceiver;

    public PowerManager.WakeLock wakeLock;
    /**
     * The wake lock lasts this plus 3000 ms, 18000 ms by default, so it releases itself even if
     * onDestroy never runs.
     */
    public int ringDurationMs = 15000;

    public final void launchAlarmActivity(Alarm alarm) {

        String time = String.valueOf(new Date().getTime());

        Intent intent = new Intent(getApplicationContext(), AlarmShowActivity.class);

        // NEW_TASK is needed to start an activity from a service context. NO_USER_ACTION marks the
        // switch as not user-initiated, so the paused activity gets no onUserLeaveHint.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        Bundle bundle = new Bundle();
        bundle.putSerializable("AlarmBundle", alarm);
        bundle.putSerializable("NotiTypeBundle", 0);
        intent.putExtras(bundle);

        // On API 34 and above, the start passes options that set background activity start mode to
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptions options = ActivityOptions.makeBasic();
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the lock is acquired, not just
        // keeping it on.
        wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyApp:MyTag"
        );
        // Each launch replaces the field with a new lock; any earlier lock still ends on its own
        // timeout.
        wakeLock.acquire(ringDurationMs + 3000);

    }

    public final void stopAlarm(Boolean removeNotification) {

        ForegroundManager.getInstance(MyApplication.appContext).stop();
        ((Vibrator) VibrationHelper.getInstance().vibrator).cancel();
        Date stopDate = new Date();
        // The query finishes asynchronously after this method returns. Its list goes to
        // AlarmTaskConsumer with stopDate, and errors go to AlarmLookupConsumer code 2.
        DatabaseTool.getInstance().alarmDAO().getAllUsable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AlarmTaskConsumer(0, this, stopDate), new AlarmLookupConsumer(this, 2));

        if (receiversRegistered) {
            broadcaster.unregisterReceiver(alarmReceiver);
            unregisterReceiver(screenReceiver);
            receiversRegistered = false;
        }

        // True removes the foreground notification along with leaving the foreground state; false
        // keeps it.
        stopForeground(removeNotification);

        stopSelf();

    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public final void onDestroy() {
        if (receiversRegistered) {
            broadcaster.unregisterReceiver(alarmReceiver);
            unregisterReceiver(screenReceiver);
            receiversRegistered = false;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flag, int startId) {
        dialog.DialogHelper.dismissAll();
        if (intent != null) {
            // An intent without requestCode looks up code 0.
            int requestCode = intent.getIntExtra("requestCode", 0);
            DatabaseTool.getInstance().alarmDAO().getAlarmWithRequestCode(requestCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AlarmLookupConsumer(this, 0), new AlarmLookupConsumer(this, 1));
        } else {
            // With no intent there is nothing to look up, so every alarm notification is cleared
            // and the ring is stopped.
            AlarmNotifications.cancelAll(this);
            stopAlarm(false);
        }
        // If the process dies, the last intent is redelivered and the lookup runs again with the
        // same requestCode.
        return START_REDELIVER_INTENT;
    }
}
