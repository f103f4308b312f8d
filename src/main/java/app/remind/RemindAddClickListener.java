/*
 * Click handler for a reminder row's time. It opens a time picker seeded with the row's current
 * time and gives it a TimeChangeListener that sends the result, with this row's position, back
 * through the adapter's callback.
 */
package app.remind;

import android.view.View;

import com.jalnovik.okalarm.remind.GAAddRemindController;

import app.dialog.TimePickerHelper;
import app.ringtone.select.RingtoneAdapter;

public final class RemindAddClickListener implements View.OnClickListener {
    public final RingtoneAdapter adapter;

    public final RemindItem item;
    public final int position;

    @Override
    public final void onClick(View view) {
        RingtoneAdapter ringtoneAdapter = this.adapter;
        // The getClass call only makes a null adapter fail here with NullPointerException.
        ringtoneAdapter.getClass();
        // selectedRingtone must hold the GAAddRemindController that hosts the picker, otherwise
        // the cast throws ClassCastException.
        new TimePickerHelper((GAAddRemindController) ringtoneAdapter.selectedRingtone).show(this.item.time, new TimeChangeListener(ringtoneAdapter, this.position));
    }

    public RemindAddClickListener(RingtoneAdapter gARemindAddAdapter, RemindItem remindItem, int i2) {
        this.adapter = gARemindAddAdapter;
        this.item = remindItem;
        this.position = i2;
    }
}
