/*
 * Copies a DatePicker's selection into the place its kind names. Kinds 0 and 1 rewrite the date of
 * the owning adapter's AlarmEditor. Any other kind treats owner as a DateSelectDialog and stores a
 * parsed Date in it.
 */
package com.jalnovik.okalarm.addalarm;

import android.icu.util.Calendar;
import android.widget.DatePicker;

import util.DateUtils;


public final class DateChangeHandler implements DatePicker.OnDateChangedListener {
    public final int kind;
    public final Object owner;

    public DateChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDateChanged(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
        switch(this.kind) {
            case 0:
                AddalarmItemAdapter addAlarmItemAdapter = (AddalarmItemAdapter) owner;
                Calendar calendar = Calendar.getInstance();

                AlarmEditor alarm = addAlarmItemAdapter.alarm;
                // Starts from the existing date so the year and the hour and minute survive. Only
                // month and day change, and seconds and milliseconds are zeroed; refreshDateParts
                // then runs on the new date.
                calendar.setTime(alarm.date);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                alarm.date = calendar.getTime();
                alarm.refreshDateParts();
                break;
            case 1:
                AddalarmItemAdapter addAlarmItemAdapter2 = (AddalarmItemAdapter) owner;
                Calendar calendar2 = Calendar.getInstance();

                AlarmEditor alarm2 = addAlarmItemAdapter2.alarm;
                // Like kind 0 but also takes the year, and refreshDateParts is not called.
                calendar2.setTime(alarm2.date);
                calendar2.set(Calendar.YEAR, year);
                calendar2.set(Calendar.MONTH, monthOfYear);
                calendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                calendar2.set(Calendar.SECOND, 0);
                calendar2.set(Calendar.MILLISECOND, 0);
                alarm2.date = calendar2.getTime();
                break;
            default:
                DateSelectDialog dialog = (DateSelectDialog) this.owner;

                try {
                    // DatePicker months count from 0, hence the +1: monthOfYear 0 with day 9
                    // becomes "…-1-9". If parsing throws, selectedDate keeps its earlier value.
                    dialog.selectedDate = DateUtils.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
                } catch (Exception e) {
                }
                break;
        }
    }
}
