/*
 * Receives a time picked for one row and passes it, with the position fixed at construction, to
 * timeClick on the callback from the adapter's callbackRef.
 */
package app.remind;

import com.jalnovik.okalarm.myInterface.TextChangedInterface;
import com.jalnovik.okalarm.remind.GAAddRemindAdapter$GARemindAddAdapterCallback;

import app.ringtone.select.RingtoneAdapter;

public final class TimeChangeListener implements TextChangedInterface {

    public final RingtoneAdapter adapter;
    public final int position;

    @Override // com.jalnovik.okalarm.myInterface.TextChangedInterface
    public final void textDidChanged(String str) {
        ((GAAddRemindAdapter$GARemindAddAdapterCallback) this.adapter.callbackRef.get()).timeClick(str, this.position);
    }

    public TimeChangeListener(RingtoneAdapter ringtoneAdapter, int i2) {
        this.adapter = ringtoneAdapter;
        this.position = i2;
    }
}
