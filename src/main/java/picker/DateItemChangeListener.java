package picker;

import android.widget.DatePicker;

import com.jalnovik.okalarm.addalarm.AddalarmItemAdapter;
import com.jalnovik.okalarm.addalarm.DateChangeHandler;

/** Passes a date change of the full-date row to its handler, then shows the new date. */
public final class DateItemChangeListener implements DatePicker.OnDateChangedListener {
    public final DateItemHolder holder;
    public final DateChangeHandler handler;

    public DateItemChangeListener(DateItemHolder holder, DateChangeHandler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        handler.onDateChanged(view, year, monthOfYear, dayOfMonth);
        holder.showDate(((AddalarmItemAdapter) handler.owner).alarm.date);
    }
}
