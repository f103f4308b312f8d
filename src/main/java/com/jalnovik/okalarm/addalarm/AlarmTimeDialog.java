/*
 * Modal time chooser for a shift reminder time, with a 24-hour picker, a "disable" checkbox and a
 * save-as-default summary row. selectedTime holds the current choice: the picker's listener
 * updates it as zero-padded "HH:mm", and the checkbox sets "-1" or "h:m". The confirm button and
 * the summary row send a value through listener. listener is assigned by the creator and must be
 * set before either of those taps, because the click handler calls it without checking for null.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import app.alarm.callbacks.MultiCallback;
import app.core.PreferenceStore;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;

import util.DateUtils;
import dialogbase.BaseActivity2;

import java.util.Date;

public final class AlarmTimeDialog extends BaseActivity2 {

    public TimePicker timePicker;
    public CheckBox disableBox;
    public TextView summaryView;
    public MultiCallback listener;
    public String selectedTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrollview_timeselect);

        this.timePicker = (TimePicker) findViewById(R.id.timepicker);
        // 24-hour mode makes getHour return 0–23, which is what both DialogClickListener and
        // TimePickerListener write into selectedTime.
        this.timePicker.setIs24HourView(true);
        this.timePicker.setOnTimeChangedListener(new TimePickerListener(this, 0));
        this.disableBox = (CheckBox) findViewById(R.id.cb_disable);
        this.disableBox.setOnClickListener(new DialogClickListener(this, 0));
        // Starts as the current time, so confirming without touching the picker returns now, as
        // "HH:mm".
        this.selectedTime = DateUtils.format("HH:mm", new Date());
        this.confirmButton.setOnClickListener(new DialogClickListener(this, 1));
        this.summaryView = (TextView) findViewById(R.id.tv_save_as_default);

        // The summary row is hidden when no default has been saved yet. Otherwise it shows the
        // stored default, with "-1" replaced by the localized "none" string.
        if (TextUtils.isEmpty(PreferenceStore.getInstance().defaultShiftTime)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            String defaultTimeStr = PreferenceStore.getInstance().defaultShiftTime;
            if (defaultTimeStr.equals("-1")) {
                defaultTimeStr = MyApplication.appContext.getString(R.string.noneTimeString);
            }
            // The default is appended after the layout's own label text and ": ". A stored "08:30"
            // is shown after that label as ": 08:30".
            summaryView.setText(summaryView.getText() + ": " + defaultTimeStr);
        }

        summaryView.setOnClickListener(new DialogClickListener(this, 2));
    }

    public AlarmTimeDialog(Context context) {
        super(context);
    }
}
