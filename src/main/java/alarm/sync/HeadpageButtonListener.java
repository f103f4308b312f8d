/*
 * Forwards skip and delay taps on an alarm row to the host's
 * HeadpageAdapter$HeadpageAdapterCallback, passing the captured item's alarm. Action 0 calls
 * skipBtnClick and any other value calls delayBtnClick. AlarmAdapter creates one of each per bind:
 * the skip one on the row's skip button, and the delay one, wrapped in a RowClickListener, on the
 * status icon.
 */
package alarm.sync;

import android.view.View;

import com.jalnovik.okalarm.headpage.HeadpageAdapter$HeadpageAdapterCallback;

import model.AlarmItem;

public final class HeadpageButtonListener implements View.OnClickListener {
    public final int action;
    public final AlarmAdapter adapter;
    public final AlarmItem item;

    public HeadpageButtonListener(AlarmAdapter alarmAdapter, AlarmItem alarmItem, int action) {
        this.action = action;
        this.adapter = alarmAdapter;
        this.item = alarmItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The callback is fetched from the adapter's weak reference on each click.
        switch (this.action) {
            case 0:
                AlarmAdapter alarmAdapter = this.adapter;
                ((HeadpageAdapter$HeadpageAdapterCallback) alarmAdapter.callbackRef.get()).skipBtnClick(this.item.alarm);
                return;
            default:
                ((HeadpageAdapter$HeadpageAdapterCallback) this.adapter.callbackRef.get()).delayBtnClick(this.item.alarm);
                return;
        }
    }
}
