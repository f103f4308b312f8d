/*
 * Click handler for AlarmTimeDialog, with three roles chosen by mode. Mode 0 is the disable
 * checkbox, which sets selectedTime to "-1" or to the picker time. Mode 1 is confirm, which
 * reports selectedTime to the dialog's listener, saves it as the default shift time and dismisses
 * the dialog. Any other mode is the summary row, which applies the stored default. Every path
 * works on the dialog's public fields, so that dialog must be fully created before the first
 * click.
 */
package com.jalnovik.okalarm.addalarm;

import android.view.View;
import android.widget.CheckBox;

import app.core.PreferenceStore;

public final class DialogClickListener implements View.OnClickListener {

    public final AlarmTimeDialog dialog;
    public final int mode;

    public DialogClickListener(AlarmTimeDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                CheckBox disableBox = dialog.disableBox;

                // "-1" marks "no time" and is displayed as the none string elsewhere.
                if (disableBox.isChecked()) {
                    String disableTime = "-1";
                    dialog.selectedTime = disableTime;
                } else {
                    int curhour = dialog.timePicker.getHour();
                    int curmin = dialog.timePicker.getMinute();
                    // Hour and minute are joined without padding, so 8 and 5 give "8:5"; the
                    // picker listener would give "08:05".
                    String selected = curhour + ":" + curmin;
                    dialog.selectedTime = selected;
                }
                break;
            case 1:
                AlarmTimeDialog timeDialog = dialog;
                timeDialog.listener.textDidChanged(timeDialog.selectedTime);
                // Whatever was confirmed, "-1" included, becomes the new default shown in the
                // dialog's summary row.
                PreferenceStore.getInstance().defaultShiftTime = timeDialog.selectedTime;
                PreferenceStore.getInstance().savePreferences();
                timeDialog.dismiss();
                break;
            default:
                timeDialog = dialog;
                // The stored default can be "-1"; it is passed on as it is, without being turned
                // into a display string.
                String defaultTime = PreferenceStore.getInstance().defaultShiftTime;
                timeDialog.selectedTime = defaultTime;
                timeDialog.listener.textDidChanged(defaultTime);
                timeDialog.dismiss();
                break;
        }
    }
}
