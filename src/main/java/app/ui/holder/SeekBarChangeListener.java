/*
 * Mirrors seek-bar movement into the holder's value label and an alarm value callback, and shows a
 * warning dialog when the bar reaches zero.
 */
package app.ui.holder;

import android.widget.SeekBar;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.AddAlarmValueListener;

import dialog.DialogHelper;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBarHolder holder;
    public final AddAlarmValueListener callback;

    public SeekBarChangeListener(final SeekBarHolder seekBarHolder,
                                 final AddAlarmValueListener valueListener) {
        holder = seekBarHolder;
        callback = valueListener;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress,
                                  final boolean fromUser) {
        // One progress value feeds two scales: the label shows progress/10 with one decimal and
        // the callback gets progress/100, so 75 gives label 7.5 and value "0.75".
        holder.valueView.setText(String.format("%.1f", progress/10.0));
        callback.valueChange(String.valueOf(progress / 100.0));
        // Runs for user and programmatic changes alike, because fromUser is never checked.
        if (progress == 0) {
            DialogHelper.showMessage(MyApplication.appContext.getString(R.string.global_warn_unset_volume),
                    "", MyApplication.getCurrentActivity());
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
