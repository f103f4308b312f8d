package picker;

import android.widget.DatePicker;
import android.widget.TimePicker;

import java.lang.ref.WeakReference;

/** Views of the editor's month-day and time row (yearly alarms). */
public final class DateTimeItemHolder {
    public DatePicker datePicker;
    public TimePicker timePicker;
    public WeakReference viewRef;
}
