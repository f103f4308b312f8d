/*
 * Create-or-edit alarm screen built around an AlarmEditor. onCreate loads ads, registers the
 * result launcher and fills the editor, either from an "Alarm" passed in the extras or from
 * defaults remembered in PreferenceStore. It then binds the editor to a list adapter and starts an
 * off-main-thread holiday query. On the first run it opens the alarm-type chooser, and onResume
 * later offers a guide dialog. saveAlarm checks shift alarms, stamps the create or modify time and
 * then commits the alarm locally or to the server, depending on whether a token is stored. Results
 * come back through AddalarmCallback instances, which receive this activity.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import app.alarm.callbacks.ActionClickListener;
import app.alarm.tasks.TaskConsumer;
import app.core.AlarmRefresher;
import core.AppInfo;
import app.core.PreferenceStore;

import alarm.ui.ErrorHandler;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.activity.alarmtype.GAAlarmTypeController;
import com.jalnovik.okalarm.base.BaseActivity;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.util.admob.AdContainerView;
import com.google.gson.Gson;

import util.DateUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;

import ads.AdManager;
import ads.AdState;
import network.NetworkMonitor;
import dialog.DialogHelper;
import util.toast.ToastUtils;

public class AddalarmActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int STATUS_CODE_EXCEED = 0;
    public AlarmEditor alarm;
    public androidx.activity.result.ActivityResultLauncher<Intent> launcher;
    public ListView alarmList;
    public AddalarmItemAdapter adapter;

    /**
     * A boxed Boolean that starts false; it is not read or written inside this class.
     */
    public Boolean saveInProgress = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(R.color.white);
        setContentView(R.layout.activity_alarmdetail);

        this.alarmList = findViewById(R.id.lv_myalarm_list);
        applyWindowInsets(findViewById(R.id.alarmdetail_main));

        // 设置 Banner 广告
        AdContainerView bannerContainer = findViewById(R.id.ad_container_view);
        AdManager.getInstance().loadBanner(this, bannerContainer);
        // Both times are cut to whole seconds before subtracting. With network connected, a first
        // use 90000 s ago gives 90000 > 86400 and the interstitial shows; at 80000 s it does not.
        if (((NetworkMonitor) AdState.getInstance().networkMonitor).isConnected() && new Date().getTime() / 1000 - PreferenceStore.getInstance().appFirstUseTime / 1000 > 86400) {
            // 如果是第二天，展示插屏
            AdManager.getInstance().showInterstitial(this);
        }

        titleView.setText(getString(R.string.addnewalarm));
        actionButton.setText(R.string.save);

        // The action button, relabelled Save above, hands its clicks to an ActionClickListener
        // built with this activity.
        actionButton.setOnClickListener(new ActionClickListener(5, this));


        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult contract = new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult();
        // registerForActivityResult has to run while the activity is being created, before it
        // starts, so the launcher is set up here in onCreate and not when it is first used.
        this.launcher = this.registerForActivityResult(contract, new AddalarmCallback(this, 1));
        this.alarm = new AlarmEditor();
        // When extras exist but carry no "Alarm", the editor keeps its freshly constructed state
        // and none of the defaults below are applied.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            Alarm alarmModel = (Alarm) extras.getSerializable("Alarm");
            if (alarmModel != null) {
                alarm.fillFromAlarm(alarmModel);
            }
        }
        else {
            // A new alarm starts from the last type the user chose.
            alarm.alarmType = PreferenceStore.getInstance().lastAlarmType;
            // An empty stored volume falls back to the string "0.4"; any other stored string is
            // used as it is.
            if (TextUtils.isEmpty(PreferenceStore.getInstance().criticalAlertVolume)) {
                alarm.criticalAlertVolume = "0.4";
            }
            else {
                alarm.criticalAlertVolume = PreferenceStore.getInstance().criticalAlertVolume;
            }
            alarm.isCheckPlan = 1;
            // Only types 4, 2 and 1 take a remembered date, each from its own preference field;
            // any other type keeps the editor's initial date.
            if (alarm.alarmType == 4) {
                alarm.date = PreferenceStore.getInstance().lastDate;
            }
            else if (alarm.alarmType == 2) {
                alarm.date = PreferenceStore.getInstance().alarmDate;
            }
            else if (alarm.alarmType == 1) {
                alarm.date = PreferenceStore.getInstance().updateDate;
            }
        }
        // Set on both paths, so even an edited disabled alarm is enabled when the screen opens.
        alarm.isEnable = 1;
        adapter = new AddalarmItemAdapter(this, this, alarm);
        alarmList.setAdapter(adapter);
        // The query uses today's date, formatted by DateUtils, and runs on the IO scheduler.
        // Results and errors come back on the main thread, so the consumer may touch views.
        DatabaseTool.getInstance().holidayDAO().getAll(DateUtils.formatDate(new Date()))
                .subscribeOn(Schedulers.io()) // 指定上游在 IO 线程执行
                .observeOn(AndroidSchedulers.mainThread()) // 指定下游在主线程处理结果
                .subscribe(
                        new TaskConsumer(4, this),
                        new ErrorHandler(3)
                );
        // The chooser is launched at most once. The flag is set and saved right after the launch,
        // so later openings, even in a new process, skip it.
        if (!PreferenceStore.getInstance().notDisplayAlarmType) {
            Intent intent = new Intent(this, GAAlarmTypeController.class);
            intent.putExtra("AlarmType", alarm.alarmType);
            launcher.launch(intent);
            PreferenceStore.getInstance().notDisplayAlarmType = true;
            PreferenceStore.getInstance().savePreferences();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The guide dialog appears on every resume until hasSawGuide becomes true, but only after
        // the type chooser has already been shown once.
        if (!PreferenceStore.getInstance().hasSawGuide && PreferenceStore.getInstance().notDisplayAlarmType) {
            DialogHelper.showDialog(getString(R.string.guide), AppInfo.getInstance().getDisplayName(), getString(R.string.cancel), getString(R.string.confirm), this, new AddalarmCallback(this, 0));
        }
    }

    public final void saveAlarm() {
        // Shift alarms (type 5) are serialized to JSON and need at least one colon in that text to
        // be saved.
        if (this.alarm.alarmType == 5) {

            Gson gson = new Gson();
            // The JSON string is stored on the editor before the check, so it is updated even when
            // the save is refused.
            this.alarm.shiftArrStr = gson.toJson(this.alarm.shiftArr);

            // Any ':' in the JSON counts, such as a time like "08:00" or an object key. An empty
            // list serializes to "[]", and a null list becomes "null" in Gson, so both fail and
            // stop the save with a toast.
            boolean hasAtLeastOneNotification = this.alarm.shiftArrStr.contains(":"); // 检查是否包含

            if (!hasAtLeastOneNotification) {
                // 提示用户至少需要添加一个提醒
                ToastUtils.show(this.getString(R.string.shifting_need_reminder_alert));
                return;
            }
        }

        // The progress indicator and the disabled button stop a second tap from starting another
        // save while this one runs; this method does not restore either of them.
        AlarmRefresher.showProgress(this);

        actionButton.setEnabled(false);
        this.alarm.isEnable = 1;
        // A createTime of 0 marks a new alarm. A now of 1700000000123 ms stores 1700000000, and an
        // alarm that already has a createTime gets only modifyTime updated.
        if (this.alarm.createTime == 0) {
            this.alarm.createTime = (new Date().getTime()) / 1000;
        } else {
            this.alarm.modifyTime = (new Date().getTime()) / 1000;
        }

        // With no token stored, the alarm is committed locally (first argument false) and callback
        // index 4 handles the result; otherwise it goes to the server and index 3 handles the
        // result.
        if (TextUtils.isEmpty(PreferenceStore.getInstance().token)) {
            alarm.commitAlarm(false, new AddalarmCallback(this, 4));
        } else {
            alarm.saveAlarmToServer(new AddalarmCallback(this, 3));
        }
    }
}
