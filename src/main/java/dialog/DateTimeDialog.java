package dialog;

import android.content.Context;

import dialogbase.BaseActivity2;

/** Date and time dialog; TimePickerListener writes the picked time into selectedTime. */
public class DateTimeDialog extends BaseActivity2 {
    public String selectedTime;

    public DateTimeDialog(Context context) {
        super(context);
    }
}
