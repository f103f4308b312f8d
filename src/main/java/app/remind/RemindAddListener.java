/*
 * Routes events from the add-reminder list to the callback returned by the adapter's callbackRef.
 * One object serves three interfaces. A new time string becomes a RemindItem passed to addClick,
 * and an index with text goes to changeTxtBlock. A single value goes to deleteClick when kind is
 * 1, or to soundClick for any other kind.
 */
package app.remind;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.myInterface.IntAndStringInterface;
import com.jalnovik.okalarm.myInterface.OneParamInterface;
import com.jalnovik.okalarm.myInterface.TextChangedInterface;
import com.jalnovik.okalarm.remind.GAAddRemindAdapter$GARemindAddAdapterCallback;
import com.jalnovik.okalarm.remind.GAAddRemindController;

import app.ringtone.select.RingtoneAdapter;

public final class RemindAddListener implements IntAndStringInterface, OneParamInterface, TextChangedInterface {
    public final int kind;

    public final RingtoneAdapter adapter;

    @Override // com.jalnovik.okalarm.myInterface.TextChangedInterface
    public final void textDidChanged(String str) {
        RingtoneAdapter ringtoneAdapter = this.adapter;
        ringtoneAdapter.getClass();
        RemindItem item = new RemindItem();
        item.time = str;
        // The title is the Remind_at string with the time appended directly, so any spacing comes
        // from the resource. selectedRingtone must be the GAAddRemindController or the cast
        // throws.
        item.title = ((GAAddRemindController) ringtoneAdapter.selectedRingtone).getString(R.string.Remind_at) + str;
        ((GAAddRemindAdapter$GARemindAddAdapterCallback) ringtoneAdapter.callbackRef.get()).addClick(item);
    }

    @Override // com.jalnovik.okalarm.myInterface.IntAndStringInterface
    public final void intAndStringParam(int i, String str) {
        ((GAAddRemindAdapter$GARemindAddAdapterCallback) this.adapter.callbackRef.get()).changeTxtBlock(i, str);
    }

    @Override // com.jalnovik.okalarm.myInterface.OneParamInterface
    public final void valueChange(Object obj) {
        switch (this.kind) {
            // Kind 1 expects an Integer row index and the default branch a String; a value of the
            // other type throws ClassCastException.
            case 1:
                ((GAAddRemindAdapter$GARemindAddAdapterCallback) this.adapter.callbackRef.get()).deleteClick((Integer) obj);
                return;
            default:
                ((GAAddRemindAdapter$GARemindAddAdapterCallback) this.adapter.callbackRef.get()).soundClick((String) obj);
                return;
        }
    }

    public RemindAddListener(RingtoneAdapter ringtoneAdapter, int i2) {
        this.kind = i2;
        this.adapter = ringtoneAdapter;
    }
}
