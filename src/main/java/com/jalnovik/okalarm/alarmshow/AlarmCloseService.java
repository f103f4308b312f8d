/*
 * Dismisses an alarm. It reads the Alarm from the intent extras, cancels the pending snooze
 * registered under the alarm's againRequestCode, and saves the alarm through AlarmScheduler. A
 * CompletionNotifier wraps an AlarmActionListener that holds this start id and service.
 */
package com.jalnovik.okalarm.alarmshow;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import alarm.ui.AlarmActionListener;
import alarm.ui.AlarmScheduler;
import alarm.ui.CompletionNotifier;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.jalnovik.okalarm.database.entity.Alarm;

import java.util.Date;

import app.scheduling.AlarmCancelHelper;

public class AlarmCloseService extends Service {
    public LocalBroadcastManager localBroadcaster;
    public static final int UNSET_CODE = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        localBroadcaster = LocalBroadcastManager.getInstance(this);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            final Alarm alarm = (Alarm) bundle.getSerializable("AlarmBundle");
            if (alarm != null) {
                AlarmScheduler alarmScheduler = new AlarmScheduler(alarm);
                AlarmActionListener listener = new AlarmActionListener(startId, this, alarm);
                alarmScheduler.now = new Date();
                AlarmCancelHelper.cancel(alarmScheduler.alarm.againRequestCode);
                // On this path the service does not call stopSelf itself, unlike the two
                // missing-data branches; the start id goes to the listener instead.
                alarmScheduler.saveAlarm(false, false, new CompletionNotifier(listener, 2));
            } else {
                stopSelf(startId);
            }

        } else {
            stopSelf(startId);
        }
        // 2 is START_NOT_STICKY, so the service is not recreated after being killed.
        return 2;
    }
}
