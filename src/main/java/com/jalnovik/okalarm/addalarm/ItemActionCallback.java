/*
 * Click handler for the rows of the add-alarm item list; the kind picks the row. Most kinds
 * forward a row key string to owner.onItemClicked. Kind 0 opens an interval picker for the shift
 * count, kind 3 a date dialog for the shift start date, and kind 8 an alert built from a string
 * resource.
 */
package com.jalnovik.okalarm.addalarm;

import android.view.View;

import dialog.DialogHelper;
import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;

public final class ItemActionCallback implements View.OnClickListener {
    public final int kind;
    public final AddalarmItemAdapter owner;

    public ItemActionCallback(AddalarmItemAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddalarmItemAdapter adapter = this.owner;
                // The picker starts at the shift count minus two (4 shifts give 2). It reports
                // through an AddAlarmValueListener of kind 2, which resizes shiftArr.
                IntervalPickerDialog dialog = new IntervalPickerDialog(adapter.context);
                int size = adapter.alarm.shiftArr.size();
                AddAlarmValueListener listener = new AddAlarmValueListener(adapter, 2);
                dialog.show();
                dialog.pickerHelper = listener;
                dialog.intervalPicker.setValue(size - 2);
                break;
            case 1:
                this.owner.onItemClicked("Alarm_Ringtone_Item");
                break;
            case 2:
                this.owner.onItemClicked("Alarm_Delay_Item");
                break;
            case 3:
                // The kind-1 listener writes the chosen Date to shiftStartDate and refreshes the
                // adapter.
                new DateSelectDialog(this.owner.context).showForDate(this.owner.alarm.shiftStartDate, new AddAlarmValueListener(this.owner, 1));
                break;
            case 4:
                this.owner.onItemClicked("Alarm_Period_Item");
                break;
            case 5:
                this.owner.onItemClicked("ALarm_Early_Item");
                break;
            case 6:
                this.owner.onItemClicked("Alarm_Day_Item");
                break;
            case 7:
                this.owner.onItemClicked("Alarm_Repeat_Item");
                break;
            case 8:
                String msg = this.owner.context.getString(R.string.czsxkszd);
                DialogHelper.showAlert(msg, "", MyApplication.getCurrentActivity());
                break;
            // Any kind above 8 lands here.
            default:
                this.owner.onItemClicked("Alarm_Type_Item");
        }

    }
}
