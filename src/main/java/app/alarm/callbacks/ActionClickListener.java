/*
 * Dispatches a view click to one of eleven handlers chosen by the action code given at
 * construction, each casting target to the screen, dialog or activity that handler needs. Several
 * handlers hand a picked value back to their caller (an activity result, a callback or a stored
 * preference) and then close the dialog or activity. Others open the app's settings screen, finish
 * an activity or start a save. A target whose type does not match its action fails with
 * ClassCastException on click.
 */
package app.alarm.callbacks;

import com.jalnovik.okalarm.R;
import util.DateUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.MyCenter.MyCenterAdapter$MyCenterAdapterCallback;
import com.jalnovik.okalarm.addalarm.AddalarmActivity;
import com.jalnovik.okalarm.addalarm.AddalarmActivity2;
import com.jalnovik.okalarm.addalarm.AddalarmCallback;
import com.jalnovik.okalarm.addalarm.AlarmComparator;
import com.jalnovik.okalarm.addalarm.DateSelectDialog;
import com.jalnovik.okalarm.addalarm.IntervalPickerDialog;
import com.jalnovik.okalarm.addalarm.ringtone.SelectRingtoneActivity;
import com.jalnovik.okalarm.base.BaseActivity;
import com.jalnovik.okalarm.myInterface.OneParamInterface;
import com.jalnovik.okalarm.remind.GAAddRemindController;

import alarm.ui.RepeatPickerDialog;

import app.core.AlarmRefresher;
import app.core.PreferenceStore;
import app.remind.RemindSaveCallback;
import app.settings.ui.SettingsListAdapter;

import com.jalnovik.okalarm.addalarm.AlarmTimeDialog;

import ads.AdManager;

import java.util.Collections;

/**
 * Click listener whose {@code action} selects what to do with the object held in {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 9 each have a handler, and any other value falls to the
     * AlarmTimeDialog handler.
     */
    public final int action;
    /**
     * Object the chosen handler casts and acts on; its required type depends on action, and both
     * are fixed at construction.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Forwards the click as userHeadClick to the callback object held by the adapter's
            // fragmentRef.
            case 0 -> ((MyCenterAdapter$MyCenterAdapterCallback) (((MyCenterAdapter) target).fragmentRef.get())).userHeadClick();
            case 1 -> {
                SettingsListAdapter settingsDialog = (SettingsListAdapter) target;
                // setPackage limits resolution to the package of settingsDialog.controller, so
                // only this app's own preferences activity can be opened.
                Intent intent = new Intent("android.intent.action.APPLICATION_PREFERENCES");
                Context context = settingsDialog.controller;
                intent.setPackage(context.getPackageName());
                try {
                    MyApplication.getCurrentActivity().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    String string = ex.getMessage();
                    // Fall back to the system details screen of this app.
                    Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.fromParts("package", context.getPackageName(), null));
                    try {
                        // A failure here is also caught and dropped, so the click then does
                        // nothing instead of crashing.
                        MyApplication.getCurrentActivity().startActivity(intent2);
                    } catch (ActivityNotFoundException ex2) {
                        String string2 = ex2.getMessage();
                    }
                }
            }
            case 2 -> {
                int i = SelectRingtoneActivity.INITIAL_VALUE;
                SelectRingtoneActivity selectRingtoneActivity = (SelectRingtoneActivity) target;
                Intent intent = new Intent();
                // Returns the chosen ringtone name and source type, tagged launchActivity 2, as a
                // RESULT_OK (-1) result, then finishes the picker.
                intent.putExtra("RingtoneName", selectRingtoneActivity.ringtoneName);
                intent.putExtra("SongSourceType", selectRingtoneActivity.songSourceType);
                intent.putExtra("launchActivity", 2);
                selectRingtoneActivity.setResult(-1, intent);
                selectRingtoneActivity.finish();
            }
            case 3 -> {
                RepeatPickerDialog repeatPickerDialog = (RepeatPickerDialog) target;
                int i = repeatPickerDialog.countValue;
                // An all-zero interval is refused with the zero_interval message, and the dialog
                // stays open.
                if (i == 0 && repeatPickerDialog.hourValue == 0 && repeatPickerDialog.minuteValue == 0) {
                    DateUtils.showMessage(repeatPickerDialog.getContext().getString(R.string.zero_interval));
                } else {
                    OneParamInterface oneParamInterface = repeatPickerDialog.resultCallback;
                    // Converts the picks to seconds: countValue at 86400 each, hourValue at 3600
                    // and minuteValue at 60; e.g. 1, 2 and 30 give 86400 + 7200 + 1800 = 95400.
                    int i2 = i * 86400;
                    int i3 = repeatPickerDialog.hourValue * 3600;
                    int i4 = repeatPickerDialog.minuteValue * 60;
                    oneParamInterface.valueChange(i4 + i2 + i3);
                    repeatPickerDialog.dismiss();
                }
            }
            case 4 -> {
                int num = BaseActivity.DEFAULT_VALUE;
                BaseActivity baseActivity = (BaseActivity) target;
                // Closes the target activity without setting a result here.
                baseActivity.finish();
            }
            case 5 -> {
                int num2 = AddalarmActivity.DEFAULT_FLAG;
                AddalarmActivity addalarmActivity = (AddalarmActivity) target;
                // With ads enabled, saving is left to AddalarmCallback (mode 2), which is passed
                // to showAd; otherwise saveAlarm runs at once.
                if (AdManager.instance().isAdEnabled()) {
                    AdManager.instance().showAd(addalarmActivity, new AddalarmCallback(addalarmActivity, 2));
                } else {
                    addalarmActivity.saveAlarm();
                }
            }
            case 6 -> {
                AddalarmActivity2 addalarmActivity2 = (AddalarmActivity2) target;
                // Only type R.id.type_early needs a non-empty selection; every other type proceeds even
                // when nothing is selected.
                if (addalarmActivity2.selectedTypeId != R.id.type_early || addalarmActivity2.adapter.size() != 0) {
                    // Sorts the picked values in place with AlarmComparator(0) before they are
                    // reported.
                    Collections.sort(addalarmActivity2.adapter, new AlarmComparator(0));
                    int i5 = addalarmActivity2.selectedTypeId;
                    // Reports the selection with a type code: 0 for type_minute, 1 for type_early,
                    // 2 for type_day, and 3 with weekSelection for any other type.
                    if (i5 != R.id.type_minute) {
                        if (i5 != R.id.type_day) {
                            if (i5 != R.id.type_early) {
                                addalarmActivity2.editState.twoIntParam(3, addalarmActivity2.weekSelection);
                            } else {
                                addalarmActivity2.editState.twoIntParam(1, addalarmActivity2.earlyDaySelection);
                            }
                        } else {
                            addalarmActivity2.editState.twoIntParam(2, addalarmActivity2.daySelection);
                        }
                    } else {
                        addalarmActivity2.editState.twoIntParam(0, addalarmActivity2.minuteSelection);
                    }
                    addalarmActivity2.dismiss();
                } else {
                    DateUtils.showMessage(addalarmActivity2.getContext().getString(R.string.period_need_day));
                }
            }
            case 7 -> {
                IntervalPickerDialog intervalPickerDialog = (IntervalPickerDialog) target;
                // Reports the picker value plus 2, so a picker value of 0 is reported as 2.
                intervalPickerDialog.pickerHelper.valueChange(intervalPickerDialog.intervalPicker.getValue() + 2);
                intervalPickerDialog.dismiss();
            }
            case 8 -> {
                DateSelectDialog dateSelectDialog = (DateSelectDialog) target;
                // getClass throws NullPointerException here if the target is null, before the
                // callback is reached.
                dateSelectDialog.getClass();
                // Any exception from the callback is swallowed, so the dismiss below still runs.
                try {
                    dateSelectDialog.callback.valueChange(dateSelectDialog.selectedDate);
                } catch (Exception unused) {
                }
                dateSelectDialog.dismiss();
            }
            case 9 -> {
                int num3 = GAAddRemindController.DEFAULT_INDEX;
                GAAddRemindController gAAddRemindController = (GAAddRemindController) target;
                // With ads enabled, saving is left to RemindSaveCallback mode 0 through showAd.
                // Otherwise AlarmRefresher.showProgress runs first, then applySchedule(FALSE) with
                // RemindSaveCallback mode 2.
                if (AdManager.instance().isAdEnabled()) {
                    AdManager.instance().showAd(gAAddRemindController, new RemindSaveCallback(gAAddRemindController, 0));
                } else {
                    AlarmRefresher.showProgress(gAAddRemindController);
                    gAAddRemindController.remindModel.applySchedule(Boolean.FALSE, new RemindSaveCallback(gAAddRemindController, 2));
                }
            }
            default -> {
                // Reached for every action outside 0 to 9. It hands selectedTime to the listener,
                // stores it as PreferenceStore's defaultShiftTime and saves the preferences, all
                // before closing.
                AlarmTimeDialog textInputDialog = (AlarmTimeDialog) target;
                textInputDialog.listener.textDidChanged(textInputDialog.selectedTime);
                PreferenceStore.getInstance().defaultShiftTime = textInputDialog.selectedTime;
                PreferenceStore.getInstance().savePreferences();
                textInputDialog.dismiss();
            }
        }
    }
}
