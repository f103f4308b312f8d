/*
 * Receives edits from the add-alarm screen's widgets and dialogs and writes them into the
 * adapter's AlarmEditor (owner.alarm). One instance serves one field, chosen by kind: the
 * constructor's kind selects the valueChange branch, while the name and period callbacks ignore
 * it. Some branches refresh a list adapter after writing so the change shows on screen; the others
 * only store the value.
 */
package com.jalnovik.okalarm.addalarm;

import android.text.TextUtils;

import app.alarm.callbacks.MultiCallback;
import app.core.PreferenceStore;
import com.jalnovik.okalarm.myInterface.CommonInterface;
import com.jalnovik.okalarm.myInterface.OneParamInterface;
import com.jalnovik.okalarm.myInterface.TextChangedInterface;

import java.util.Date;

public final class AddAlarmValueListener implements OneParamInterface, TextChangedInterface, CommonInterface {
    /**
     * Selects the valueChange branch: 0 vibration, 1 shift start date, 2 shift count, 3 plan
     * check, 4 critical-alert volume, and any other value opens the time dialog for one shift. The
     * param passed in must match the cast for that branch or a ClassCastException is thrown.
     */
    public final int kind;
    public final AddalarmItemAdapter owner;

    public AddAlarmValueListener(AddalarmItemAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void textDidChanged(String text) {
        this.owner.alarm.alarmName = text;
    }

    @Override
    public void twoIntParam(int periodType, int periodNum) {
        this.owner.alarm.periodType = periodType;
        this.owner.alarm.periodNum = periodNum;
        this.owner.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void valueChange(Object param) {
        switch (this.kind) {
            case 0:
                Integer vibration = (Integer) param;
                this.owner.alarm.vibration = vibration;
                break;
            case 1:
                Date date = (Date) param;
                this.owner.alarm.shiftStartDate = date;
                this.owner.notifyDataSetChanged();
                break;
            case 2:
                Integer count = (Integer) param;
                AlarmEditor alarm2 = this.owner.alarm;
                // Resizes shiftArr to exactly count entries. New entries get the stored
                // defaultShiftTime when it is non-empty, otherwise "7:30", and extra entries are
                // dropped from the end. Example: 3 entries and count 5 appends two defaults, count
                // 2 removes the last one, and equal sizes change nothing.
                if (alarm2.shiftArr.size() < count) {
                    String dft = "7:30";
                    if (!TextUtils.isEmpty(PreferenceStore.getInstance().defaultShiftTime)) {
                        dft = PreferenceStore.getInstance().defaultShiftTime;
                    }

                    while (alarm2.shiftArr.size() < count) {
                        alarm2.shiftArr.add(dft);
                    }
                } else if (alarm2.shiftArr.size() > count) {
                    while (alarm2.shiftArr.size() > count) {
                        alarm2.shiftArr.removeLast();
                    }
                }

                this.owner.notifyDataSetChanged();
                break;

            case 3:
                Integer isPlan = (Integer) param;
                this.owner.alarm.isCheckPlan = isPlan;
                break;
            case 4:
                String volume = (String) param;
                this.owner.alarm.criticalAlertVolume = volume;
                break;
            default:
                Integer shiftIndex = (Integer) param;
                AddalarmItemAdapter owner = this.owner;
                AlarmTimeDialog dialog = new AlarmTimeDialog(owner.context);
                String time = owner.alarm.shiftArr.get(shiftIndex);
                MultiCallback timeCallback = new MultiCallback(3, owner, shiftIndex);
                dialog.show();
                dialog.listener = timeCallback;
                dialog.selectedTime = time;
                // "-1" marks a disabled shift, so the box is checked and the picker is left as it
                // is.
                if (time.equals("-1")) {
                    dialog.disableBox.setChecked(true);
                } else {
                    dialog.disableBox.setChecked(false);
                    // stored as "hour:minute"
                    String[] parts = time.split(":");
                    // Example: "7:30" splits into hour 7 and minute 30. Each part must be a
                    // decimal integer or Integer.valueOf throws.
                    if (parts.length > 0) {
                        int hour = Integer.valueOf(parts[0]);
                        dialog.timePicker.setHour(hour);
                    }
                    if (parts.length > 1) {
                        int minute = Integer.valueOf(parts[1]);
                        dialog.timePicker.setMinute(minute);
                    }
                }
        }
    }

}
