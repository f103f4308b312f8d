package picker;

import android.widget.TimePicker;

import java.lang.ref.WeakReference;

/** Views of the editor's time row. */
public final class TimeItemHolder {
    public TimePicker timePicker;
    public WeakReference viewRef;
}
