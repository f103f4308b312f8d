package alarm.sync;

import app.core.PreferenceStore;

import io.reactivex.rxjava3.functions.Action;

/**
 * Sets the flag before saving, so the saved preferences include it.
 */
public final class SyncDoneAction implements Action
{
    @Override
    public final void run() {
        PreferenceStore.getInstance().hasAddAccount = true;
        PreferenceStore.getInstance().savePreferences();
    }
}
