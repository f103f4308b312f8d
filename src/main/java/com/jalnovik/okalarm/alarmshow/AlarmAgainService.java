/*
 * Snoozes a ringing alarm. It reads the serialized Alarm from the start intent and has
 * AlarmScheduler schedule a retry. It then sends a local click broadcast with click type 1,
 * cancels that alarm's notification and stops itself.
 */
package com.jalnovik.okalarm.alarmshow;

import app.listeners.PersistentClickListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import alarm.ui.AlarmScheduler;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.jalnovik.okalarm.database.entity.Alarm;

import dynamic.module.AlarmNotifications;

public class AlarmAgainService extends Service {
    public LocalBroadcastManager localBroadcaster;
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        localBroadcaster = LocalBroadcastManager.getInstance(this);
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            Alarm again = (Alarm) bundle.getSerializable("AlarmBundle");
            if (again != null) {
                AlarmScheduler scheduler = new AlarmScheduler(again);
                scheduler.scheduleRetry(new PersistentClickListener(27));
                Intent intentAction = new Intent("click_Alarm_Action");
                intentAction.putExtra("alarmUID", again.uid);
                // Receivers filtering on click_Alarm_Action, such as the clickReceiver that
                // AlarmShowActivity registers, get the alarm's uid under the same alarmUID key
                // that the remove broadcast uses.
                intentAction.putExtra("alarmClickType", 1);
                localBroadcaster.sendBroadcast(intentAction);
                AlarmNotifications.cancelNotification(this, again.uid);
                // stopSelf(startId) stops the service only if no newer start request has arrived
                // since this one.
                stopSelf(startId);
            } else {
                stopSelf(startId);
            }
        } else {
            stopSelf(startId);
        }
        // 3 is START_REDELIVER_INTENT, so the system restarts the service with this same intent if
        // the process is killed first.
        return 3;
    }
}
