/*
 * Serves the add-alarm screen as one callback for three interfaces, with kind choosing the branch
 * in completeWith. complete starts a save through activity.saveAlarm. In completeWith, kind 0
 * handles the guide prompt and kind 3 commits the alarm with a new kind-4 callback. Any other
 * kind, including that 4, stores the saved alarm's settings in PreferenceStore and closes the
 * screen on success. onActivityResult takes results from the editor screens, copies the returned
 * value into activity.alarm and refreshes activity.adapter.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Intent;

import app.alarm.AppHelper;
import app.core.AlarmRefresher;
import app.core.PreferenceStore;
import alarm.ui.AlarmActionListener;

import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import java.util.LinkedList;

public final class AddalarmCallback implements CompleteInterface, androidx.activity.result.ActivityResultCallback, CompleteWithNoParamsInterface
{
    /**
     * Picks the branch in completeWith; complete and onActivityResult do not read it.
     */
    public final int kind;
    public final AddalarmActivity activity;

    public AddalarmCallback(AddalarmActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void complete()
    {
        int flag = AddalarmActivity.DEFAULT_FLAG;
        activity.saveAlarm();
    }

    @Override
    public void completeWith(boolean z)
    {
        AddalarmActivity activity = this.activity;
        switch (kind)
        {
            case 0:
            {
                int flag = AddalarmActivity.DEFAULT_FLAG;
                activity.getClass();
                // True opens the system Settings screen in a new task. In either case the guide is
                // then marked as seen and saved.
                if (z)
                {
                    Intent intent = new Intent("android.settings.SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                PreferenceStore.getInstance().hasSawGuide = true;
                PreferenceStore.getInstance().savePreferences();
                return;
            }
            case 3:
            {
                int flag = AddalarmActivity.DEFAULT_FLAG;
                // The new callback has kind 4, so if the commit calls completeWith on it, the
                // default branch below handles the result.
                activity.alarm.commitAlarm(false, new AddalarmCallback(activity, 4));
                return;
            }
            default:
                if (!z)
                {
                    int flag = AddalarmActivity.DEFAULT_FLAG;
                    activity.getClass();
                } else
                {
                    // The saved date goes to a different preference per type: 4 to lastDate, 2 to
                    // alarmDate, 1 to updateDate. Other types store no date but still store the
                    // type and the critical alert volume.
                    int alarmType = activity.alarm.alarmType;
                    if (alarmType == 4)
                    {
                        PreferenceStore.getInstance().lastDate = activity.alarm.date;
                    } else if (alarmType == 2)
                    {
                        PreferenceStore.getInstance().alarmDate = activity.alarm.date;
                    } else if (alarmType == 1)
                    {
                        PreferenceStore.getInstance().updateDate = activity.alarm.date;
                    }
                    PreferenceStore.getInstance().lastAlarmType = activity.alarm.alarmType;
                    PreferenceStore.getInstance().criticalAlertVolume = activity.alarm.criticalAlertVolume;
                    // All preference fields are set before a single savePreferences call, so they
                    // are persisted together.
                    PreferenceStore.getInstance().savePreferences();
                    AlarmRefresher.hideProgress();
                    activity.finish();
                }
                // Progress is hidden on both the failure and the success path.
                AlarmRefresher.hideProgress();
                return;
        }
    }

    @Override
    public void onActivityResult(Object o)
    {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        int flag = AddalarmActivity.DEFAULT_FLAG;
        AddalarmActivity activity = this.activity;
        activity.getClass();
        // -1 is Activity.RESULT_OK, so a cancelled editor leaves the alarm unchanged.
        if (result.getResultCode() == -1)
        {
            Intent data = result.getData();
            // "launchActivity" tells which editor screen returned the result
            switch (data.getIntExtra("launchActivity", 0))
            {
                // An unknown or missing launchActivity, which reads as 0, matches no case and
                // changes nothing.
                case 4:
                    int intExtra = data.getIntExtra("AlarmDay", 1);
                    activity.alarm.setDay(intExtra);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 6:
                    int intExtra2 = data.getIntExtra("EarlyDay", 0);
                    activity.alarm.earlyDay = intExtra2;
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 5:
                    LinkedList list;
                    int intExtra3 = data.getIntExtra("isCheckHoliday", 0);
                    // When holidays must be checked and no save is running, the value and the
                    // Intent go to an AlarmActionListener passed to the AppHelper holiday fetch,
                    // and nothing is applied here. Otherwise the new repeat settings are applied
                    // at once.
                    if (intExtra3 == 1 && !activity.saveInProgress)
                    {
                        new AppHelper(23).fetchHolidays(new AlarmActionListener(intExtra3, activity, data));

                    } else
                    {
                        // A missing RepeatArr clears the repeat days rather than keeping the old
                        // list.
                        if (data.getIntegerArrayListExtra("RepeatArr") != null)
                        {
                            list = new LinkedList(data.getIntegerArrayListExtra("RepeatArr"));
                            activity.alarm.repeatArr = list;
                        } else
                        {
                            activity.alarm.repeatArr = new LinkedList();
                        }
                        activity.alarm.isCheckHoliday = intExtra3;
                        // Repeat and type changes rebuild the item list before notifying, while
                        // the single-value branches only notify.
                        activity.adapter.buildItemList();
                        activity.adapter.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    // 5 is the type used when the result carries no AlarmType extra.
                    int intExtra5 = data.getIntExtra("AlarmType", 5);
                    activity.alarm.alarmType = intExtra5;
                    activity.adapter.buildItemList();
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 2:
                    String stringExtra = data.getStringExtra("RingtoneName");
                    int intExtra4 = data.getIntExtra("SongSourceType", 0);
                    AlarmEditor alarmData = activity.alarm;
                    alarmData.androidSongName = stringExtra;
                    alarmData.songSourceType = intExtra4;
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 1:
                    int intExtra6 = data.getIntExtra("AgainMinute", 0);
                    activity.alarm.againMinute = intExtra6;
                    activity.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
