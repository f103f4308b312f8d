package clicks;

import android.view.View;

import alarm.sync.AlarmAdapter;

import android.app.Activity;

import app.dialog.TimePickerHelper;
import app.remind.RemindAddListener;
import app.ringtone.select.RingtoneAdapter;

import com.jalnovik.okalarm.addalarm.TimeListAdapter;
import com.jalnovik.okalarm.headpage.HeadpageAdapter$HeadpageAdapterCallback;
import com.jalnovik.okalarm.myInterface.OneParamInterface;

/**
 * A click on a list row that knows its position. kind 1: a day cell of the shift grid opens its
 * time dialog; 2: an alarm row's delete button; 3: the reminder editor's add row picks a time and
 * adds it; 4: the position goes to the target's valueChange.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind;

    public IndexedClickListener(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((TimeListAdapter) target).dataHelper.valueChange(position);
                return;
            case 2:
                ((HeadpageAdapter$HeadpageAdapterCallback) ((AlarmAdapter) target).callbackRef.get()).deleteBtnClick(position, view);
                return;
            case 3:
                RingtoneAdapter adapter = (RingtoneAdapter) target;
                new TimePickerHelper((Activity) adapter.selectedRingtone).show("9:00", new RemindAddListener(adapter, 0));
                return;
            case 4:
                ((OneParamInterface) target).valueChange(position);
                return;
        }
    }
}
