/*
 * Time-picker listener shared by two dialogs. Mode 0 writes to an AlarmTimeDialog and any other
 * mode to a DateTimeDialog. Both store the time as zero-padded "HH:mm", so 8 and 5 become "08:05".
 */
package com.jalnovik.okalarm.addalarm;

import android.widget.TimePicker;

import dialog.DateTimeDialog;
import dialogbase.BaseActivity2;

public final class TimePickerListener implements TimePicker.OnTimeChangedListener {

    public final BaseActivity2 target;
    public final int mode;

    public TimePickerListener(BaseActivity2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        switch (mode) {
            case 0:
                // The cast relies on the mode matching the target's real type; a mismatch throws
                // ClassCastException on the first time change.
                AlarmTimeDialog dialog = (AlarmTimeDialog)this.target;
                dialog.selectedTime = String.format("%02d:%02d", hourOfDay, minute);
                break;
            default:
                DateTimeDialog dialog2 = (DateTimeDialog)this.target;
                dialog2.selectedTime = String.format("%02d:%02d", hourOfDay, minute);
                break;
        }
    }
}
