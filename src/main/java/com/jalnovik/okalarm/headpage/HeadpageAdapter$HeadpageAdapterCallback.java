/*
 * Callbacks an alarm list adapter raises for its delete, delay and skip buttons, and for removing
 * all closed alarms.
 */
package com.jalnovik.okalarm.headpage;

import android.view.View;

import com.jalnovik.okalarm.database.entity.Alarm;

public interface HeadpageAdapter$HeadpageAdapterCallback {
    void deleteBtnClick(int index, View view);
    void delayBtnClick(Alarm alarm);
    void skipBtnClick(Alarm alarm);
    void deleteAllClosedAlarm();
}
