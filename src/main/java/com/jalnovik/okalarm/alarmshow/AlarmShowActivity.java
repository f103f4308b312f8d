/*
 * Shows the alarm screen over the lock screen as a dimmed, transparent, full-size window. onCreate
 * reads the Alarm and notification type from the intent, attaches one AlarmShowClickListener
 * variant to each of the three buttons and fills the views. Only when an alarm is present does it
 * also schedule a refresh task and register the remove, key and click local receivers. onDestroy
 * undoes that work. It also finishes the app task if the task is left without a top activity. A
 * banner ad is loaded only when the user is unlocked.
 */
package com.jalnovik.okalarm.alarmshow;

import tasks.DispatchRunnable;

import accountui.DelayedPostTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import alarm.ui.AlarmShowActivityReceiver;
import alarm.ui.AlarmShowClickListener;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.os.Bundle;
import android.os.UserManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.util.admob.AdContainerView;

import util.DateUtils;

import androidx.appcompat.app.ActionBar;

import common.TaskScheduler;

import java.util.Date;
import java.util.List;

public class AlarmShowActivity extends BaseActivity {

    public Button dismissButton;
    public TextView timeText;
    public TextView dateText;
    public TextView weekText;
    public Button detailButton;
    public TextView alarmNameText;
    public Button againButton;
    public Alarm alarm;
    /**
     * Stays 0 when the intent has no extras; AlarmShowService always sends 0, the only type
     * refreshViews acts on.
     */
    public int notiType = 0;

    public LocalBroadcastManager localBroadcaster;
    public AlarmShowActivityReceiver removeReceiver;
    public AlarmShowActivityReceiver keyReceiver;
    public AlarmShowActivityReceiver clickReceiver;
    /**
     * The same action string is used by sendRemoveBroadcast and by removeReceiver's filter, so
     * this activity hears its own remove broadcasts.
     */
    public final String removeAction = "removeAlarmShowAction";

    public static final int UNSET_TYPE = 0;
    public static final int SHOW_STATE = 0;
    public DelayedPostTask refreshTask;
    public final DispatchRunnable timeoutListener = new DispatchRunnable(15, this);

    // Every key press is forwarded as a local broadcast and consumed here.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The action text must match the keyReceiver filter exactly. Returning true swallows every
        // key, including back. When no alarm was supplied the key receiver is not registered, so
        // keys are swallowed with no effect.
        Intent intentAction = new Intent("key_Clcik_Action");
        localBroadcaster.sendBroadcast(intentAction);
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar ab = getSupportActionBar();
        if (ab.isShowing()) {
            ab.hide();
        }

        localBroadcaster = LocalBroadcastManager.getInstance(this);
        setContentView(R.layout.activity_alarm_show);
        applyWindowInsets(findViewById(R.id.activity_alarm_show_root));
        Window window = getWindow();
        // Full-size layout, a transparent background and a 0.5 dim let the screen underneath show
        // through, darkened.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.5f);
        setShowWhenLocked(true);


        dismissButton = (Button) findViewById(R.id.alarm_show_activity_dismissButton);
        timeText = (TextView) findViewById(R.id.alarm_show_activity_timeText);
        dateText = (TextView) findViewById(R.id.alarm_show_activity_dateText);
        weekText = (TextView) findViewById(R.id.alarm_show_activity_weekText);
        detailButton = (Button) findViewById(R.id.alarm_show_activity_detailButton);

        String btnText = getString(R.string.alarm_snooze_details);
        SpannableString content = new SpannableString(btnText);
        UnderlineSpan span = new UnderlineSpan();
        // The underline span covers the whole label, from index 0 to its length.
        content.setSpan(span, 0, content.length(), 0);
        detailButton.setText(content);

        alarmNameText = (TextView) findViewById(R.id.alarm_show_activity_alarmNameText);
        againButton = (Button) findViewById(R.id.alarm_show_activity_againButton);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            alarm = (Alarm) bundle.getSerializable("AlarmBundle");
            // The notification type is unboxed from the Integer that AlarmShowService put under
            // NotiTypeBundle.
            notiType = (Integer) bundle.getSerializable("NotiTypeBundle");
        }


        // All three buttons share one listener class, told apart by the integer: 0 for dismiss, 1
        // for again, 2 for detail.
        dismissButton.setOnClickListener(new AlarmShowClickListener(this, 0));
        againButton.setOnClickListener(new AlarmShowClickListener(this, 1));
        detailButton.setOnClickListener(new AlarmShowClickListener(this, 2));


        // Without an alarm nothing is filled, scheduled or registered, so the layout's defaults
        // remain and onDestroy finds every receiver null.
        if (alarm != null) {
            refreshViews();
            refreshTask = new DelayedPostTask(2, this);
            // The refresh task runs on the shared TaskScheduler after a 1000 ms delay; onDestroy
            // cancels it.
            TaskScheduler.getInstance().schedule(refreshTask, 1000L);

            // The integer given to each AlarmShowActivityReceiver selects its behaviour: 0 remove,
            // 1 key, 2 click, matching the filter it is registered with.
            removeReceiver = new AlarmShowActivityReceiver(this, 0);
            IntentFilter removeFilter = new IntentFilter(removeAction);
            localBroadcaster.registerReceiver(removeReceiver, removeFilter);

            keyReceiver = new AlarmShowActivityReceiver(this, 1);
            IntentFilter keyFilter = new IntentFilter("key_Clcik_Action");
            localBroadcaster.registerReceiver(keyReceiver, keyFilter);

            clickReceiver = new AlarmShowActivityReceiver(this, 2);
            IntentFilter clickFilter = new IntentFilter("click_Alarm_Action");
            localBroadcaster.registerReceiver(clickReceiver, clickFilter);

        }

        AdContainerView adContainer = (AdContainerView) findViewById(R.id.alarm_show_ad_banner_container);
        UserManager um = (UserManager) getSystemService(Context.USER_SERVICE);
        // isUserUnlocked is false after a reboot until the user first unlocks the device, so ads
        // are skipped while the alarm rings on a locked, freshly booted phone.
        if (um.isUserUnlocked()) {
            ads.AdManager.getInstance().showBanner(this, adContainer);
            ads.AdManager.getInstance().load();
        }


        // These flags repeat setShowWhenLocked in window-flag form and keep the screen on and
        // awake while this window is visible.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        TaskScheduler.getInstance().cancel(refreshTask);

        // Each receiver is checked for null because all three are created only when an alarm was
        // present.
        if (removeReceiver != null) localBroadcaster.unregisterReceiver(removeReceiver);
        if (keyReceiver != null) localBroadcaster.unregisterReceiver(keyReceiver);
        if (clickReceiver != null) localBroadcaster.unregisterReceiver(clickReceiver);

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTasks = am.getAppTasks();
        if (appTasks != null && !appTasks.isEmpty()) {
            ActivityManager.AppTask task = appTasks.get(0);
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // A task whose top activity is null has no activity left in it. Finishing and removing
            // it keeps an empty entry out of recents.
            if (info != null && info.topActivity == null) {
                task.finishAndRemoveTask();
            }
        }


    }

    public final void sendRemoveBroadcast() {
        int removeUID = alarm.uid;

        Intent removeIntent = new Intent(removeAction);
        // The uid goes under alarmUID, the same key that the click broadcast in AlarmAgainService
        // uses.
        removeIntent.putExtra("alarmUID", alarm.uid);
        localBroadcaster.sendBroadcast(removeIntent);
    }

    public final void refreshViews() {

        Date date = new Date();
        timeText.setText(DateUtils.format("HH:mm", date));

        Calendar c = new GregorianCalendar();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week - 1 indexes the
        // Sunday-first array. For example, Wednesday is 4, giving index 3 and wednesday_title.
        // Out-of-range values leave an empty name.
        int week = c.get(Calendar.DAY_OF_WEEK);
        String[] week_of_Day = new String[]{getString(R.string.sunday_title), getString(R.string.monday_title), getString(R.string.tuesday_title), getString(R.string.wednesday_title), getString(R.string.thursday_title)
                , getString(R.string.friday_title), getString(R.string.saturday_title)};
        // The locals weekText and dateText shadow the fields of the same names, which is why the
        // fields are reached through this.
        String weekText = "";
        if (week - 1 < 7 && week - 1 >= 0) {
            weekText = week_of_Day[week - 1];
        }
        String dateText = DateUtils.format("MM-dd", date);
        // The result is the weekday name, a space, then the month and day as MM-dd.
        this.dateText.setText(weekText + " " + dateText);


        this.weekText.getVisibility();


        alarmNameText.setText(alarm.alarmName);

        // Only type 0 changes the again button. With againMinute 5 it is shown; with 1 or less it
        // is hidden. Other types keep the layout's visibility.
        switch (notiType) {
            case 0:
                if (alarm.againMinute <= 1) {
                    // INVISIBLE still reserves the button's space, so the layout does not shift.
                    againButton.setVisibility(View.INVISIBLE);
                } else {
                    againButton.setVisibility(View.VISIBLE);
                }
                break;
        }


    }
}
