/*
 * Snooze-interval list. onCreate builds nine ChoiceItems, a default entry with value 0 followed by
 * minute counts, and shows them through an OptionListAdapter with this activity and the fixed code
 * 2. Only the first entry starts selected.
 */
package com.jalnovik.okalarm.addalarm;

import android.os.Bundle;
import android.widget.ListView;

import options.OptionListAdapter;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

import util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAgainTimeActivity extends BaseActivity {

    public ListView listView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(R.color.white);

        // Set before setContentView, so this relies on titleView being available from the base
        // class already.
        titleView.setText(getText(R.string.reminder_again));
        setContentView(R.layout.activity_reminder_selectagaintime);

        applyWindowInsets(findViewById(R.id.selectagaintime_main));

        listView = findViewById(R.id.lv_reminder_list);

        List<ChoiceItem> choiceItems = new ArrayList<>();

        // i=0 adds the default option (value 0, selected). i=1..8 add "i+1 minutes" with values
        // 2..9, so i=3 becomes "4" plus the minutes word with value 4.
        for (int i = 0; i < 9; i++) {
            boolean defaultSelect = i == 0;
            if (defaultSelect) {
                choiceItems.add(new ChoiceItem(getString(R.string.default_again_time), 0, true));
            } else {
                // Inside this branch i is never 0, so every minute option starts unselected.
                defaultSelect = i == 0;
                String realTime = (i + 1) + " " + getString(R.string.reminderMinutesString) + DateUtils.pluralSuffix(i + 1);
                choiceItems.add(new ChoiceItem(realTime, i + 1, defaultSelect));
            }
        }

        new AddalarmActivity();
        OptionListAdapter adapter = new OptionListAdapter(this, choiceItems, 2);
        listView.setAdapter(adapter);

    }
}
