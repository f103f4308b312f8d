/*
 * Holds a seek bar with its value and title labels and a weak row-view reference.
 */
package app.ui.holder;

import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class SeekBarHolder {

    public TextView valueView;
    public SeekBar seekBar;
    public TextView titleView;
    public WeakReference viewRef;
}
