/*
 * Lets the user pick a day from a list with one row per entry in LunarNames.names, marking and
 * scrolling to the day passed in the "AlarmDay" extra. Days are 1-based, so row i carries day i +
 * 1.
 */
package com.jalnovik.okalarm.addalarm.activity.day;

import options.DayItem;
import options.OptionListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

import app.core.LunarNames;

import java.util.ArrayList;

public class GASelectMonthDayController extends BaseActivity {
    /**
     * Keeps its default of 1, the first row, only when there are no extras; extras without
     * "AlarmDay" give 0, which matches no row.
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
            this.selectedDay = bundle.getInt("AlarmDay");
        }
        
        // Day list
        this.listView = (ListView) this.findViewById(R.id.select_day_listView);
        
        ArrayList<DayItem> dayItems = new ArrayList<DayItem>();
        
        for (int i = 0; i < LunarNames.names.size(); i++) {
            // The 1-based day is matched against the 0-based index, e.g. selectedDay 3 marks i =
            // 2, the third name.
            boolean selected = (this.selectedDay == (i + 1)) ? true : false;
            DayItem item = new DayItem();
            item.name = LunarNames.names.get(i);
            item.selected = selected;
            item.day = i + 1;
            
            dayItems.add(item);
        }
        
        // Passes 0 as the adapter's third argument; the early-day screen builds the same adapter
        // with 1 instead.
        OptionListAdapter adapter = new OptionListAdapter(this, dayItems, 0);
        this.listView.setAdapter(adapter);
        // Converts the 1-based day back to a row position so the list opens at the chosen day,
        // e.g. day 3 scrolls to position 2.
        this.listView.setSelection(this.selectedDay - 1);
    }
}
