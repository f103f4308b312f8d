/*
 * Time-picker listener that writes a new hour and minute into the adapter's AlarmEditor date. The
 * day stays the same and seconds and milliseconds are cleared, and refreshDateParts is called
 * after each assignment. The mode value does not change the outcome, because both branches do the
 * same update.
 */
package com.jalnovik.okalarm.addalarm;

import android.icu.util.Calendar;
import android.widget.TimePicker;

public final class AlarmTimeChangeListener implements TimePicker.OnTimeChangedListener {

    public final int mode;
    public final AddalarmItemAdapter adapter;

    public AlarmTimeChangeListener(AddalarmItemAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        switch (mode) {
            case 0:
                AddalarmItemAdapter adapter = this.adapter;
                Calendar calendar = Calendar.getInstance();
                AlarmEditor alarmData = adapter.alarm;
                // Starts from the editor's current date, so the calendar day is kept. A value of
                // 07:45:30.250 with a pick of 9 and 5 becomes 09:05:00.000 on the same day.
                calendar.setTime(alarmData.date);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // The editor date is replaced with a new Date object, not changed in place, so
                // refreshDateParts must run after this line to see the new value.
                alarmData.date = calendar.getTime();
                alarmData.refreshDateParts();
                break;
            default:
                adapter = this.adapter;
                calendar = Calendar.getInstance();
                alarmData = adapter.alarm;
                calendar.setTime(alarmData.date);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                alarmData.date = calendar.getTime();
                alarmData.refreshDateParts();
                break;
        }
    }
}
