/*
 * Routes a view click by an action code fixed at construction, and the type of target depends on
 * that code. Action 0 expects an AlarmAdapter and asks its callback to delete all closed alarms.
 * Action 1 expects an AlarmItem and opens AddalarmActivity with that item's alarm. Any other code
 * expects an AlarmListFragment and opens OKBuyActivity. Pairing a code with a target of the wrong
 * type fails with a ClassCastException at click time.
 */
package alarm.sync;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.addalarm.AddalarmActivity;
import com.jalnovik.okalarm.buy.OKBuyActivity;
import com.jalnovik.okalarm.headpage.HeadpageAdapter$HeadpageAdapterCallback;

import model.AlarmItem;

public final class AlarmItemClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public AlarmItemClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        AlarmListFragment fragment;
        switch (this.action) {
            case 0:
                AlarmAdapter alarmAdapter = (AlarmAdapter) this.target;
                ((HeadpageAdapter$HeadpageAdapterCallback) alarmAdapter.callbackRef.get()).deleteAllClosedAlarm();
                return;
            case 1:
                AlarmItem item = (AlarmItem) this.target;
                Intent intent = new Intent(MyApplication.appContext, (Class<?>) AddalarmActivity.class);
                // The activity is started from the application context rather than from an
                // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                // The alarm goes under the key "Alarm" as a Serializable extra, so the receiving
                // activity must read it with that key.
                bundle.putSerializable("Alarm", item.alarm);
                intent.putExtras(bundle);
                MyApplication.appContext.startActivity(intent);
                return;
            default:
                fragment = (AlarmListFragment) this.target;
                fragment.getClass();
                // This default branch starts the activity from the fragment's own context through
                // requireActivity().
                fragment.startActivity(new Intent(fragment.requireActivity(), (Class<?>) OKBuyActivity.class));
                return;
        }
    }
}
