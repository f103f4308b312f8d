/*
 * Reuses the month-day layout to pick an early-day value from a list built from AlarmTypes.names.
 * Values are 0-based: row i stores earlyDay i and is marked when it equals the "EarlyDay" extra.
 * The list opens scrolled to that row, and the adapter gets 1 as its third argument.
 */
package com.jalnovik.okalarm.addalarm.activity.earlyday;

import earlyday.EarlyDayItem;
import options.OptionListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.AlarmTypes;
import com.jalnovik.okalarm.base.BaseActivity;

import java.util.ArrayList;

public class GASelectEarlyDayController extends BaseActivity {
    /**
     * The default of 1 applies only when there are no extras; extras without "EarlyDay" yield 0,
     * which marks the first row.
     */
    public int selectedDay = 1;
    public ListView listView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.titleView.setText(this.getString(R.string.title_alarm));
        applyStatusBarStyle(R.color.status_bar);
        
        setContentView(R.layout.activity_select_month_day);
        applyWindowInsets(findViewById(R.id.select_day_main));

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        
        if (bundle != null) {
            this.selectedDay = bundle.getInt("EarlyDay");
        }
        
        // Early day list
        this.listView = (ListView) this.findViewById(R.id.select_day_listView);
        
        ArrayList<EarlyDayItem> dayItems = new ArrayList<EarlyDayItem>();
        
        for (int i = 0; i < AlarmTypes.names.size(); i++) {
            // Unlike the month-day screen, the index itself is compared, so selectedDay 2 marks i
            // = 2, the third row.
            boolean selected = (this.selectedDay == i) ? true : false;
            EarlyDayItem item = new EarlyDayItem();
            item.name = (String) AlarmTypes.names.get(i);
            item.selected = selected;
            item.earlyDay = i;
            
            dayItems.add(item);
        }
        
        OptionListAdapter adapter = new OptionListAdapter(this, dayItems, 1);
        this.listView.setAdapter(adapter);
        // No offset is needed because the stored values are already row positions, e.g. 2 scrolls
        // to the third row.
        this.listView.setSelection(this.selectedDay);
    }
}
