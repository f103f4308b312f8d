/*
 * Settings screen that shows a one-row list. onCreate styles the status bar, sets the layout and
 * applies window insets. It then gives a SettingsListAdapter this activity as its controller and a
 * key list, and only after that attaches the adapter to the list view.
 */
package com.jalnovik.okalarm.MyCenter.setting;

import app.settings.ui.SettingsListAdapter;

import android.os.Bundle;
import android.widget.ListView;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class ZCSettingController extends BaseActivity {
    public ListView listView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(R.color.white);
        setContentView(R.layout.activity_myalarm_center);

        applyWindowInsets(findViewById(R.id.settings_root));

        listView = findViewById(R.id.settings_list);
        SettingsListAdapter adapter = new SettingsListAdapter();
        // The adapter receives this activity through a public field, not a constructor, so the
        // field must be assigned before the adapter is attached.
        adapter.controller = this;
        // The item list is a mutable ArrayList copy holding a single string key, so exactly one
        // setting key is supplied.
        adapter.items = new ArrayList<>(Arrays.asList(new String[]{"Persistent_Notification_Item"}));
        listView.setAdapter(adapter);
    }
}
