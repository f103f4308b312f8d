/*
 * Lets the user edit the repeat days of an alarm. onCreate reads the current days ("repeatArr")
 * and holiday flag ("isCheckHoliday") from the extras and hands them to a RepeatAdapter shown in a
 * RecyclerView, which reuses the ringtone-select layout. selectRepeat stores new values, refreshes
 * the list now or after the current layout pass, and updates the activity result on every call.
 */
package com.jalnovik.okalarm.addalarm.activity.repeat;

import common.RepeatScrollTask;

import repeat.RepeatAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.ItemDividerDecoration;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

public class AlarmRepeatSelectController extends BaseActivity implements AlarmRepeatAdapter$AlarmRepeatAdapterCallback {
    public RecyclerView recyclerView;
    public RepeatAdapter adapter;
    
    /**
     * Stays null when there are no extras or no "repeatArr" list, and that null is handed to the
     * adapter as its selection.
     */
    public LinkedList repeatList;
    public int checkHoliday = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.titleView.setText(this.getString(R.string.repeat_title));
        applyStatusBarStyle(R.color.status_bar);
        
        setContentView(R.layout.activity_alarm_tone_select);
        applyWindowInsets(findViewById(R.id.ringtone_select_main));

        this.recyclerView = (RecyclerView) this.findViewById(R.id.ringtone_listView);
        
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        
        if (bundle != null) {
            
            ArrayList<Integer> arr = bundle.getIntegerArrayList("repeatArr");
            
            if (arr != null) {
                this.repeatList = new LinkedList<Integer>(arr);
            }
            
            
            // Bundle.getInt gives 0 when the key is missing.
            this.checkHoliday = bundle.getInt("isCheckHoliday");
        }
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        
        RepeatAdapter repeatAdapter = new RepeatAdapter();
        // The weak reference lets the adapter reach this activity without keeping it from being
        // collected.
        repeatAdapter.fragmentRef = new WeakReference<>(this);
        repeatAdapter.selected = this.repeatList;
        repeatAdapter.repeatMode = this.checkHoliday;
        // Called only after selected and repeatMode are assigned.
        repeatAdapter.loadRepeats();
        this.adapter = repeatAdapter;
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        
        ItemDividerDecoration itemDecoration = new ItemDividerDecoration();
        
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public final void selectRepeat(LinkedList<Integer> repeatList, int isCheckHoliday) {
        this.repeatList = repeatList;
        this.checkHoliday = isCheckHoliday;
        
        // The list cannot be refreshed while a layout is in progress, so it is deferred
        if (recyclerView.isComputingLayout()) {
            // Posting to the main looper runs RepeatScrollTask, which gets 2 and this activity,
            // after the current layout pass ends; on this path the adapter is not reloaded here.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new RepeatScrollTask(2, this));
        }
        else {
            this.adapter.loadRepeats();
            this.adapter.notifyDataSetChanged();
        }
        
        // The result is replaced on each selection, so the caller gets whatever was chosen last
        // when the screen closes.
        Intent intent = new Intent();
        intent.putExtra("isCheckHoliday", this.checkHoliday);
        // repeatList must not be null here, since the ArrayList copy constructor throws on null;
        // note the output key is "RepeatArr", while the input key is "repeatArr".
        intent.putIntegerArrayListExtra("RepeatArr", new ArrayList<Integer>(repeatList));
        intent.putExtra("launchActivity", 5);
        
        this.setResult(Activity.RESULT_OK, intent);
    }
}
