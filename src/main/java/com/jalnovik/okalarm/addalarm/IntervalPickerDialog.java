/*
 * Interval chooser that lists "every N days" for N from 2 to 60 in a NumberPicker. The picker
 * index is 0–58 and stands for N = index + 2. The confirm button goes to an ActionClickListener
 * that receives this dialog and can read intervalPicker and pickerHelper.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Context;
import android.os.Bundle;
import android.widget.NumberPicker;

import app.alarm.callbacks.ActionClickListener;

import com.jalnovik.okalarm.R;

import util.DateUtils;
import dialogbase.BaseActivity2;

public final class IntervalPickerDialog extends BaseActivity2 {

    public AddAlarmValueListener pickerHelper;
    public NumberPicker intervalPicker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scrollview_reminder);
        this.intervalPicker = (NumberPicker) findViewById(R.id.np_interval_picker);

        // There are 59 labels for 2..60 days. Index i shows i+2 with the plural suffix for that
        // count, so index 0 reads "every 2 days".
        String[] displayedValues = new String[59];
        for (int i = 0; i < displayedValues.length; i++) {
            displayedValues[i] = this.getContext().getString(R.string.every) + " " + (i + 2) + " " + this.getContext().getString(R.string.days) + DateUtils.pluralSuffix(i + 2);
        }

        intervalPicker.setDisplayedValues(displayedValues);
        intervalPicker.setMaxValue(58);  // 60 - 2
        intervalPicker.setMinValue(0);    // 从最小的值 2 开始显示
        // Index 5 preselects "every 7 days".
        intervalPicker.setValue(5);
        intervalPicker.setOnValueChangedListener(new EmptyValueChangeListener());

        super.confirmButton.setOnClickListener(new ActionClickListener(7, this));
    }

    public IntervalPickerDialog(Context context) {
        super(context);
    }
}
