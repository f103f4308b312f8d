/*
 * Dialog for choosing a snooze duration. onCreate builds three number pickers and a group of
 * 15-minute, 30-minute and one-hour buttons, and wires each to listeners that write picker
 * positions back into this dialog or pass a duration to resultCallback. configure calls show()
 * before it touches the pickers, since the pickers are assigned in onCreate. It then stores the
 * alarm context and fills each picker from cached label lists that are built on first use.
 */
package alarm.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.alarm.callbacks.ActionClickListener;
import dialogbase.BaseActivity2;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.myInterface.OneParamInterface;

import java.util.ArrayList;

import util.DateUtils;

public final class RepeatPickerDialog extends BaseActivity2 {
    public ArrayList countOptions;
    public NumberPicker countPicker;
    public int alarmType;
    public ArrayList hourOptions;
    public NumberPicker hourPicker;
    /**
     * Set by configure and called by RadioCheckListener with the chosen duration in seconds.
     */
    public OneParamInterface resultCallback;
    public int periodType;
    public ArrayList minuteOptions;
    public NumberPicker minutePicker;
    public RadioGroup durationGroup;
    /**
     * Latest picker positions, written by PickerValueListener modes 0 to 2. configure resets the
     * pickers to 0 with setValue, which does not fire the change listener, so these fields change
     * only when the user moves a picker.
     */
    public int countValue = 0;
    public int hourValue = 0;
    public int minuteValue = 0;

    public RepeatPickerDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    /**
     * The list is cached, so the first size requested fixes its length and later sizes are
     * ignored. Each label is the index, the or_more string and the plural suffix, e.g. index 3
     * gives "3 " followed by that text and DateUtils.pluralSuffix(3).
     */
    public final ArrayList getCountOptions(int size) {
        if (this.countOptions == null) {
            ArrayList list = new ArrayList<>();
            for (int index = 0; index < size; index++) {
                list.add(index + " " + getContext().getString(R.string.or_more) + DateUtils.pluralSuffix(index));
            }
            this.countOptions = list;
        }
        return this.countOptions;
    }

    public final void configure(int alarmType, int periodType, OneParamInterface resultCallback) {
        show();
        this.alarmType = alarmType;
        this.periodType = periodType;
        this.resultCallback = resultCallback;
        // Ranges are collapsed to 0..0 before new labels are set, because NumberPicker rejects a
        // displayed-values array shorter than its current range.
        this.countPicker.setMinValue(0);
        this.countPicker.setMaxValue(0);
        this.hourPicker.setMinValue(0);
        this.hourPicker.setMaxValue(0);
        this.minutePicker.setMinValue(0);
        this.minutePicker.setMaxValue(0);
        int type = this.alarmType;
        // Types 1, 2 and 4, and type 6 with period 2 or 3, request eleven count labels; every
        // other combination requests one.
        if (type == 2 || type == 1 || type == 4) {
            String[] countValues = (String[]) getCountOptions(11).toArray(new String[0]);
            this.countPicker.setDisplayedValues(countValues);
            // The maximum comes from the cached list's size, not from the size requested.
            this.countPicker.setMaxValue(this.countOptions.size() - 1);
            this.countPicker.setValue(0);
        } else if (type == 6 && (this.periodType == 3 || this.periodType == 2)) {
            String[] countValues = (String[]) getCountOptions(11).toArray(new String[0]);
            this.countPicker.setDisplayedValues(countValues);
            this.countPicker.setMaxValue(this.countOptions.size() - 1);
            this.countPicker.setValue(0);
        } else {
            String[] countValues = (String[]) getCountOptions(1).toArray(new String[0]);
            this.countPicker.setDisplayedValues(countValues);
            this.countPicker.setMaxValue(this.countOptions.size() - 1);
            this.countPicker.setValue(0);
        }
        if (this.hourOptions == null) {
            ArrayList list = new ArrayList<>();
            // Hours run from 0 to 11 and minutes from 0 to 59, so those pickers top out at 11 and
            // 59.
            for (int hour = 0; hour < 12; hour++) {
                list.add(hour + " " + getContext().getString(R.string.hours) + DateUtils.pluralSuffix(hour));
            }
            this.hourOptions = list;
        }
        String[] hourValues = (String[]) this.hourOptions.toArray(new String[0]);
        this.hourPicker.setDisplayedValues(hourValues);
        this.hourPicker.setMaxValue(hourValues.length - 1);
        this.hourPicker.setValue(0);
        if (this.minuteOptions == null) {
            ArrayList list = new ArrayList<>();
            for (int minute = 0; minute < 60; minute++) {
                list.add(minute + " " + getContext().getString(R.string.minutes_01) + DateUtils.pluralSuffix(minute));
            }
            this.minuteOptions = list;
        }
        String[] minuteValues = (String[]) this.minuteOptions.toArray(new String[0]);
        this.minutePicker.setDisplayedValues(minuteValues);
        this.minutePicker.setMaxValue(minuteValues.length - 1);
        this.minutePicker.setValue(0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The views exist only after setContentView, so every findViewById call follows it.
        setContentView(R.layout.dialog_counter_fragment);
        this.durationGroup = (RadioGroup) findViewById(R.id.rg_duration);
        ((RadioButton) findViewById(R.id.rb_15min)).setText("15 " + getContext().getString(R.string.minutes_01) + DateUtils.pluralSuffix(15));
        ((RadioButton) findViewById(R.id.rb_30min)).setText("30 " + getContext().getString(R.string.minutes_01) + DateUtils.pluralSuffix(30));
        ((RadioButton) findViewById(R.id.rb_1hour)).setText("1 " + getContext().getString(R.string.hours));
        this.durationGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        this.countPicker = (NumberPicker) findViewById(R.id.np_count);
        this.countPicker.setOnValueChangedListener(new PickerValueListener(this, 0));
        this.hourPicker = (NumberPicker) findViewById(R.id.np_hours);
        this.hourPicker.setOnValueChangedListener(new PickerValueListener(this, 1));
        this.minutePicker = (NumberPicker) findViewById(R.id.np_minutes);
        this.minutePicker.setOnValueChangedListener(new PickerValueListener(this, 2));
        // actionButton comes from the base dialog class.
        this.actionButton.setOnClickListener(new ActionClickListener(3, this));
    }
}
