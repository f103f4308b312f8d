/*
 * Forwards a click to the adapter's screen callback as a request to add a ringtone.
 * RingtoneAdapter creates it with mode 0 for the top text row and mode 1 for the add row, and
 * every mode takes the same path.
 */
package app.ringtone.select;

import android.view.View;

import com.jalnovik.okalarm.addalarm.ringtone.SelectRingtoneAdapter$SelectRingtoneAdapterCallback;

public final class AddRingtoneClickListener implements View.OnClickListener {
    public final int mode;
    public final RingtoneAdapter adapter;

    public AddRingtoneClickListener(RingtoneAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The callback is read from the adapter at click time, so callbackRef must already
                // hold it when the row is tapped.
                SelectRingtoneAdapter$SelectRingtoneAdapterCallback callback = (SelectRingtoneAdapter$SelectRingtoneAdapterCallback) adapter.callbackRef.get();
                callback.addRingtone();
                return;
            }
            default: {
                SelectRingtoneAdapter$SelectRingtoneAdapterCallback callback = (SelectRingtoneAdapter$SelectRingtoneAdapterCallback) adapter.callbackRef.get();
                callback.addRingtone();
                return;
            }
        }
    }
}
