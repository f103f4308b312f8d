package app.listeners;

import app.core.PreferenceStore;

import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;
import com.jalnovik.okalarm.myInterface.OneParamInterface;

import dynamic.module.AlarmNotifications;

/**
 * Kind 4: the settings switch of the persistent next-alarm notification (valueChange gets 1 for
 * on, 0 for off). Kinds 27, 28 and 29: completions of a snooze saved from the notification, a key
 * press or the snooze button; the persistent notification then shows the new fire time.
 */
public final class PersistentClickListener implements CompleteWithNoParamsInterface, OneParamInterface {
    public final int kind;

    public PersistentClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void complete() {
        AlarmNotifications.refreshAll();
    }

    @Override
    public final void valueChange(Object value) {
        PreferenceStore.getInstance().showPersistentNoti = (Integer) value;
        PreferenceStore.getInstance().savePreferences();
        AlarmNotifications.refreshAll();
    }
}
