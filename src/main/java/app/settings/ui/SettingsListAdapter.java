/*
 * Builds the rows of a settings list from a list of string keys. Each key picks a holder type:
 * "Language_Item" gives a text row with an ActionClickListener, and "Persistent_Notification_Item"
 * gives a switch row. Holders are obtained from the recycled view and the controller, and the
 * switch state is read from PreferenceStore each time the row is bound.
 */
package app.settings.ui;

import com.jalnovik.okalarm.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnovik.okalarm.MyCenter.setting.ZCSettingController;

import app.core.PreferenceStore;

import java.util.ArrayList;

import app.ui.holder.ListItemHolder;
import app.ui.holder.SwitchItemHolder;
import app.alarm.callbacks.ActionClickListener;
import app.listeners.PersistentClickListener;

public final class SettingsListAdapter extends BaseAdapter {
    public ZCSettingController controller;
    /**
     * One string key per row. getCount is this list's size, and getView casts each element to
     * String.
     */
    public ArrayList items;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Uses the position itself as the id, so ids change if items are reordered.
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View mView = null;
        String key = (String)this.items.get(position);
        // Only these two keys produce a row; any other key returns null. A null key throws
        // NullPointerException, because a Java String switch rejects null.
        switch (key) {
            case "Language_Item":
                ListItemHolder holder = ListItemHolder.obtain(view, this.controller, parent);
                // The language row is bound with an empty second text and an ActionClickListener
                // of kind 1 that holds this adapter.
                holder.bind(this.controller.getString(R.string.settings_language), "", new ActionClickListener(1, this));
                mView = holder.getView();
                break;
            case "Persistent_Notification_Item":
                SwitchItemHolder switchListItemHolder = SwitchItemHolder.obtain(view, this.controller, parent);
                // The switch is set from showPersistentNoti when the row is bound, so a later
                // preference change appears only after the row is rebound.
                switchListItemHolder.bind(this.controller.getString(R.string.persistent_notification_row), PreferenceStore.getInstance().showPersistentNoti, new PersistentClickListener(4));
                mView = (View) switchListItemHolder.viewRef.get();
                break;
        }
        return mView;
    }
}
