/*
 * Handles the fragment's two local broadcasts, chosen by type: type 0, registered for
 * "save_alarm_Action", pushes the cached selected date, holidays and plans into the day view; type
 * 1, registered for "new_holiday_Action", reloads holidays from the database.
 */
package app.alarmlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CalendarReceiver extends BroadcastReceiver {
    public final int type;
    public final PlanFragment owner;

    public CalendarReceiver(PlanFragment fragment, int i) {
        type = i;
        owner = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PlanFragment fragment;
        switch (type) {
            case 0:
                fragment = owner;
                fragment.alarmsView.setSelectDate(fragment.selectedDate);
                fragment.alarmsView.setHolArr(fragment.holidays);
                fragment.alarmsView.setPlArr(fragment.plans);
                return;
            default:
                fragment = owner;
                fragment.loadHolidays();
                return;
        }
    }
}
