/*
 * Radio-group listener with two roles, picked by mode. In the repeat picker it reports the chosen
 * snooze duration and closes the dialog. Otherwise it records the checked type on the add-alarm
 * screen and refreshes that screen's picker.
 */
package alarm.ui;

import android.widget.RadioGroup;

import dialogbase.BaseActivity2;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.AddalarmActivity2;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final int mode;
    public final BaseActivity2 target;

    public RadioCheckListener(BaseActivity2 baseActivity2, int mode) {
        this.mode = mode;
        this.target = baseActivity2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.mode) {
            case 0:
                RepeatPickerDialog repeatPickerDialog = (RepeatPickerDialog) this.target;
                // Durations are sent in seconds: 900 for 15 minutes, 1800 for 30, and 3600 for any
                // other checked id, including the one-hour button.
                switch (checkedId) {
                    case R.id.rb_15min /* R.id.rb_15min */:
                        repeatPickerDialog.resultCallback.valueChange(900);
                        break;
                    case R.id.rb_30min /* R.id.rb_30min */:
                        repeatPickerDialog.resultCallback.valueChange(1800);
                        break;
                    default:
                        repeatPickerDialog.resultCallback.valueChange(3600);
                        break;
                }
                // Dismissing right after the callback means one tap both applies the duration and
                // closes the dialog.
                repeatPickerDialog.dismiss();
                return;
            default:
                AddalarmActivity2 addalarmActivity2 = (AddalarmActivity2) this.target;
                // The checked id is stored first; PickerValueListener later reads it to decide
                // which selection field a picker change updates.
                addalarmActivity2.selectedTypeId = checkedId;
                addalarmActivity2.refreshPicker();
                return;
        }
    }
}
