package app.dialog;

import android.app.Activity;
import android.app.TimePickerDialog;

import com.jalnovik.okalarm.myInterface.TextChangedInterface;

/**
 * The reminder editor's time picker: opens on the given "H:mm" time (9:00 when it can't be read)
 * and hands the chosen time back as "H:mm".
 */
public final class TimePickerHelper {
    public final Activity activity;

    public TimePickerHelper(Activity activity) {
        this.activity = activity;
    }

    public void show(String time, final TextChangedInterface callback) {
        int hour = 9;
        int minute = 0;
        try {
            String[] parts = time.split(":");
            hour = Integer.parseInt(parts[0].trim());
            minute = Integer.parseInt(parts[1].trim());
        } catch (RuntimeException ignored) {
            // keeps 9:00
        }
        new TimePickerDialog(activity, (view, h, m) -> callback.textDidChanged(h + ":" + (m < 10 ? "0" + m : String.valueOf(m))),
                hour, minute, true).show();
    }
}
