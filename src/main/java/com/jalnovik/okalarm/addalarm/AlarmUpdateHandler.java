/*
 * Success consumer for an alarm update. It forwards the stored editor, enabled flag, DAO and
 * completion callback to AlarmEditor.onAlarmUpdated, so all follow-up work lives there. The
 * Integer row count it receives is not passed on.
 */
package com.jalnovik.okalarm.addalarm;

import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.myInterface.CompleteInterface;

import io.reactivex.rxjava3.functions.Consumer;

public final class AlarmUpdateHandler implements Consumer {
    public final AlarmEditor owner;
    public final Boolean enabled;
    public final AlarmDAO dao;
    public final CompleteInterface callback;

    public AlarmUpdateHandler(AlarmEditor owner, Boolean enabled, AlarmDAO dao, CompleteInterface callback) {
        this.owner = owner;
        this.enabled = enabled;
        this.dao = dao;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        AlarmEditor editor = this.owner;
        CompleteInterface completeCallback = this.callback;
        Integer updatedCount = (Integer) obj;
        Boolean isEnabled = this.enabled;
        AlarmDAO alarmDao = this.dao;
        // Static call with the editor passed explicitly; no state of this handler changes.
        AlarmEditor.onAlarmUpdated(editor, isEnabled, alarmDao, completeCallback);
    }
}
