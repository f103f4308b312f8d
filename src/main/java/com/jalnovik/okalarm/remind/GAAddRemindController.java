/*
 * Screen that edits a timed reminder's list of times and names. onCreate copies a passed Remind
 * into a RemindScheduler, decodes its JSON lists with Gson and shows them, then loads a banner ad
 * and may show an interstitial and a guide dialog. Each adapter callback edits remindModel's two
 * lists and calls refreshTimeList, which rebuilds the list view from them. Saving is handled by
 * the ActionClickListener on the action button.
 */
package com.jalnovik.okalarm.remind;

import dialog.DialogHelper;

import copier.AlarmCopier;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.callbacks.ActionClickListener;
import core.AppInfo;
import app.core.PreferenceStore;
import app.core.TtsManager;
import app.remind.RemindItem;
import app.remind.RemindSaveCallback;
import app.remind.RemindScheduler;
import app.ringtone.select.RingtoneAdapter;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;
import com.jalnovik.okalarm.database.entity.Remind;
import com.jalnovik.okalarm.util.admob.AdContainerView;
import com.google.gson.Gson;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.LinkedList;

import ads.AdManager;
import ads.AdState;

import network.NetworkMonitor;

public class GAAddRemindController extends BaseActivity implements GAAddRemindAdapter$GARemindAddAdapterCallback {
    public static final int DEFAULT_INDEX = 0;
    /**
     * timeArr and timeNameArr are parallel, with the name at index i belonging to the time at
     * index i; each callback either changes both or sets an existing slot, so their sizes stay
     * equal.
     */
    public RemindScheduler remindModel;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches the TtsManager singleton up front; soundClick speaks only once its ready flag is
        // true.
        TtsManager.getInstance();

        setStatusBarColor(R.color.app_background_color);
        setContentView(R.layout.activity_ga_add_remind);
        fitStatusBar(findViewById(R.id.layoutRemindView));
        recyclerView = findViewById(R.id.remindRecyclerView);

        titleView.setText(getString(R.string.Add_timing_reminder));
        actionButton.setText(R.string.Save);
        actionButton.setOnClickListener(new ActionClickListener(9,this));

        Remind remind = (Remind) getIntent().getSerializableExtra("Remind");
        remindModel = new RemindScheduler();
        // With a Remind extra, its fields are copied across and its JSON lists decoded; without
        // one, remindModel keeps the lists RemindScheduler starts with.
        if (remind != null) {
            AlarmCopier.copy(remind, remindModel);
            // A save here stores the reminder switched on (isEnable 1), so it schedules as on.
            remindModel.isEnable = 1;

            Gson gson = new Gson();
            StringListTypeToken timeArrListType = new StringListTypeToken();
            // A null or empty JSON string is skipped, leaving that list untouched; for example
            // ["9:00","18:30"] decodes to a two-item LinkedList.
            if (!TextUtils.isEmpty(remind.timeArr)) { remindModel.timeArr = (LinkedList<String>) gson.fromJson(remind.timeArr, timeArrListType.getType()); }
            if (!TextUtils.isEmpty(remind.timeNameArr)) { remindModel.timeNameArr = (LinkedList<String>) gson.fromJson(remind.timeNameArr, timeArrListType.getType()); }
            remindModel.oldRemind = remind;
        }
        refreshTimeList();

        AdContainerView adContainerView = findViewById(R.id.layoutBanner);
        AdManager.getInstance().loadBanner(this, adContainerView);
        AdState adState = AdState.getInstance();
        // Both values are in seconds. The interstitial shows only when online and more than 86400
        // seconds have passed since first use: 90000 seconds qualifies, 80000 does not.
        long now = new Date().getTime() / 1000;
        long history = PreferenceStore.getInstance().appFirstUseTime / 1000;
        if (((NetworkMonitor) adState.networkMonitor).isConnected() == true && now - history > 24 * 3600) {
            AdManager.getInstance().showInterstitial(this);
        }
        // The guide dialog appears on every open while hasSawGuide is false.
        if (!PreferenceStore.getInstance().hasSawGuide) {
            String successBtnTxt = getString(R.string.cofirm);
            DialogHelper.showConfirm(getString(R.string.setting_remind_info), AppInfo.getInstance().getDisplayName(), getString(R.string.cancel), successBtnTxt, this,new RemindSaveCallback(this,1));
        }
    }

    @Override
    public final void addClick(RemindItem item) {
        remindModel.timeArr.add(item.time);
        remindModel.timeNameArr.add(item.title);
        refreshTimeList();
    }

    @Override
    public final void deleteClick(int index) {
        // Removing the only row empties both lists, so refreshTimeList puts the 9:00 default back
        // and the list never shows empty.
        remindModel.timeArr.remove(index);
        remindModel.timeNameArr.remove(index);
        refreshTimeList();
    }

    @Override
    public final void timeClick(String time, int index) {
        // Retiming also resets the name to the Remind_at prefix plus the new time, replacing any
        // custom text set by changeTxtBlock.
        remindModel.timeArr.set(index, time);
        remindModel.timeNameArr.set(index, getString(R.string.Remind_at) + time);
        refreshTimeList();
    }

    @Override
    public final void soundClick(String text) {
        TtsManager ttsManager = TtsManager.getInstance();
        if (ttsManager.ready) {
            // QUEUE_FLUSH drops any speech already playing or queued; if the engine is not ready,
            // the tap does nothing.
            ttsManager.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "utteranceId");
        }
    }

    @Override
    public final void changeTxtBlock(int index, String txt) {
        remindModel.timeNameArr.set(index,txt);
        refreshTimeList();
    }

    /**
     * Each call rebuilds the items from both lists and installs a fresh layout manager and
     * adapter, so every edit is fully redrawn.
     */
    public final void refreshTimeList() {
        LinkedList<RemindItem> items = new LinkedList<>();
        // recyclerView刷新列表
        for (int i = 0; i < remindModel.timeArr.size(); i++) {
            RemindItem remindItemModel = new RemindItem();
            remindItemModel.time = remindModel.timeArr.get(i);
            remindItemModel.title = remindModel.timeNameArr.get(i);
            items.add(remindItemModel);
        }
        // Empty lists get a 9:00 entry added to both the model and the displayed items, so
        // remindModel is never left empty after a refresh.
        if (items.size() == 0) {
            remindModel.timeArr.add("9:00");
            remindModel.timeNameArr.add(getString(R.string.Remind_at) + "9:00");

            RemindItem remindItemModel = new RemindItem();
            remindItemModel.time = "9:00";
            remindItemModel.title = getString(R.string.Remind_at) + "9:00";
            items.add(remindItemModel);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RingtoneAdapter adapter = new RingtoneAdapter(1);
        adapter.selectedRingtone = this;
        adapter.items = items;
        adapter.callbackRef = new WeakReference<>(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
