/*
 * Date chooser dialog. Callers use showForDate, which shows the dialog and then sets up the
 * DatePicker with the given date and a change handler built with this dialog. The confirm button
 * is wired in onCreate to an ActionClickListener that receives this dialog, and the chosen date
 * and callback are kept in public fields for those handlers.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import app.alarm.callbacks.ActionClickListener;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.myInterface.OneParamInterface;

import dialogbase.BaseActivity2;

import java.util.Date;

public final class DateSelectDialog extends BaseActivity2 {

    public TextView titleView;
    public OneParamInterface callback;
    public DatePicker datePicker;
    public Date selectedDate;

    public final void showForDate(Date date, OneParamInterface callback) {
        // show() comes first because a Dialog runs onCreate on its first show. That is where
        // datePicker is looked up and selectedDate is reset to now, so the caller's date assigned
        // afterwards wins and init does not hit a null picker.
        this.show();
        this.callback = callback;
        this.selectedDate = date;
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePicker.init expects, so the value is passed without
        // adjustment; for March it passes 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker.init(year, month, day, new DateChangeHandler(2, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrollview_dateselect);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.datePicker = (DatePicker)findViewById(R.id.datepicker);
        this.selectedDate = new Date();
        this.confirmButton.setOnClickListener(new ActionClickListener(8, this));
    }

    public DateSelectDialog(Context context) {
        super(context);
    }
}
