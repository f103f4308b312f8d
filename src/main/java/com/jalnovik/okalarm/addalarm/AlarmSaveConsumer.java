/*
 * Runs after an alarm save succeeds. It withdraws the alarm's shown notification and cancels both
 * scheduled alarms (the main and the again request codes). It then records modifyTime as the local
 * update time, announces the save with a local "save_alarm_Action" broadcast and completes the
 * callback with true.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import alarm.sync.AlarmActionCallback;
import app.core.PreferenceStore;
import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.database.entity.Alarm;
import dynamic.module.AlarmNotifications;
import app.scheduling.AlarmCancelHelper;

import io.reactivex.rxjava3.functions.Consumer;

public final class AlarmSaveConsumer implements Consumer {
    public final Alarm alarm;
    public final long modifyTime;
    public final AlarmActionCallback callback;

    public AlarmSaveConsumer(AlarmEditor editor, Alarm alarm, long modifyTime, AlarmActionCallback callback) {
        this.alarm = alarm;
        this.modifyTime = modifyTime;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        Integer result = (Integer)obj;
        int uid = this.alarm.uid;
        int requestCode = this.alarm.requestCode;
        int againRequestCode = this.alarm.againRequestCode;
        AlarmNotifications.cancelNotification(MyApplication.appContext, uid);
        AlarmCancelHelper.cancel(requestCode);
        AlarmCancelHelper.cancel(againRequestCode);
        // localUpdateTime is overwritten unconditionally here, unlike the kind-3 path in
        // InsertErrorHandler, which only raises it.
        PreferenceStore.getInstance().localUpdateTime = this.modifyTime;
        PreferenceStore.getInstance().savePreferences();
        Intent intent = new Intent("save_alarm_Action");
        LocalBroadcastManager.getInstance(MyApplication.appContext).sendBroadcast(intent);
        AlarmActionCallback actionCallback = this.callback;
        actionCallback.completeWith(true);
    }
}
