/*
 * Number-picker listener that writes the newly selected value into a field of its owner; the mode
 * picks the field. Modes 0 to 2 update the repeat picker's count, hour and minute. Any other mode
 * updates the add-alarm screen, choosing the field from that screen's currently selected type id.
 */
package alarm.ui;

import android.widget.NumberPicker;

import dialogbase.BaseActivity2;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.AddalarmActivity2;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {

    public final int mode;
    public final BaseActivity2 target;

    public PickerValueListener(BaseActivity2 baseActivity2, int mode) {
        this.mode = mode;
        this.target = baseActivity2;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        switch (this.mode) {
            case 0:
                ((RepeatPickerDialog) this.target).countValue = newValue;
                return;
            case 1:
                ((RepeatPickerDialog) this.target).hourValue = newValue;
                return;
            case 2:
                ((RepeatPickerDialog) this.target).minuteValue = newValue;
                return;
            default:
                AddalarmActivity2 addalarmActivity2 = (AddalarmActivity2) this.target;
                // The selected type id is written by RadioCheckListener. The stored value is the
                // picker index plus two, e.g. index 0 becomes 2, and any id other than minute, day
                // or early falls through to the week selection.
                int typeId = addalarmActivity2.selectedTypeId;
                if (typeId == R.id.type_minute) {
                    addalarmActivity2.minuteSelection = newValue + 2;
                    return;
                } else if (typeId == R.id.type_day) {
                    addalarmActivity2.daySelection = newValue + 2;
                    return;
                } else if (typeId == R.id.type_early) {
                    addalarmActivity2.earlyDaySelection = newValue + 2;
                    return;
                } else {
                    addalarmActivity2.weekSelection = newValue + 2;
                    return;
                }
        }
    }
}
