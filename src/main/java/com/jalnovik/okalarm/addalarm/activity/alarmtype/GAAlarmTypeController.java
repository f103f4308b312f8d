/*
 * Shows the alarm-type picker: after the base setup it sets the title and status bar and inflates
 * the layout. It then reads the current type from the "AlarmType" extra and hands it, with this
 * activity, to an AlarmTypeAdapter that fills the list.
 */
package com.jalnovik.okalarm.addalarm.activity.alarmtype;

import alarmtypelist.AlarmTypeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

public class GAAlarmTypeController extends BaseActivity {
    public ListView listView;
    
    /**
     * Stays 0 when the activity starts with no extras; with extras but no "AlarmType" key,
     * Bundle.getInt also yields 0.
     */
    public int alarmType = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.titleView.setText(this.getString(R.string.title_alarm));
        applyStatusBarStyle(R.color.status_bar);

        setContentView(R.layout.activity_alarm_type);
        applyWindowInsets(findViewById(R.id.alarm_type_main));
        
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        
        if (bundle != null) {
            this.alarmType = bundle.getInt("AlarmType");
        }
        
        //List View
        this.listView = (ListView) this.findViewById(R.id.alarm_type_listView);
        AlarmTypeAdapter adapter = new AlarmTypeAdapter(this, this, this.alarmType);
        this.listView.setAdapter(adapter);
    }
}
