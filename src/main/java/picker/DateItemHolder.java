package picker;

import android.widget.DatePicker;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Views of the editor's full-date row (one-off alarms); showDate writes the date above the picker. */
public final class DateItemHolder {
    public DatePicker datePicker;
    public TextView dateText;
    public WeakReference viewRef;

    public final void showDate(Date date) {
        dateText.setText(new SimpleDateFormat("yyyy-MM-dd EEE", Locale.getDefault()).format(date));
    }
}
