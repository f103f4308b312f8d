/*
 * Consumer for AlarmEditor's database results, chosen by kind. Kind 0, set by the three-argument
 * constructor, follows a successful insert. It stores the editor's ringtone, song source type,
 * modify time and again-minute as defaults, persists them, broadcasts "save_alarm_Action" locally
 * and completes with true. Kind 1 passes an error to AlarmEditor.onUpdateAlarmError, and any other
 * kind passes a list to AlarmEditor.findSoonestHoliday.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.PreferenceStore;
import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class TaskConsumer implements Consumer {
    public final int kind;
    public final AlarmEditor owner;
    public final CompleteInterface callback;

    /**
     * This constructor always yields kind 0; use the other constructor for kinds 1 and up.
     */
    public TaskConsumer(AlarmEditor owner, Alarm alarm, CompleteInterface callback) {
        this.kind = 0;
        this.owner = owner;
        this.callback = callback;
    }

    public TaskConsumer(AlarmEditor owner, CompleteInterface callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The inserted row id is cast but not used. The values come from the editor, so it
                // must already hold the saved state.
                Long insertedId = (Long) obj;
                AlarmEditor access = this.owner;
                access.getClass();
                PreferenceStore.getInstance().defaultRingtone = access.androidSongName;
                PreferenceStore.getInstance().defaultSongSourceType = access.songSourceType;
                PreferenceStore.getInstance().localUpdateTime = access.modifyTime;
                PreferenceStore.getInstance().defaultAgainMinute = access.againMinute;
                PreferenceStore.getInstance().savePreferences();
                Intent intent = new Intent("save_alarm_Action");
                LocalBroadcastManager.getInstance(MyApplication.appContext).sendBroadcast(intent);
                this.callback.completeWith(true);
                break;
            case 1:
                AlarmEditor errorOwner = this.owner;
                CompleteInterface errorCallback = this.callback;
                Throwable error = (Throwable) obj;
                AlarmEditor.onUpdateAlarmError(errorOwner, errorCallback, error);
                break;
            default:
                AlarmEditor listOwner = this.owner;
                CompleteInterface listCallback = this.callback;
                // Any other kind expects a List here; a different object makes the cast throw.
                List list = (List) obj;
                AlarmEditor.findSoonestHoliday(listOwner, listCallback, list);
        }

    }
}
