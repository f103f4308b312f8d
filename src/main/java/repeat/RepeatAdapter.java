/*
 * Rebuilds the repeat screen's rows from selected and repeatMode each time loadRepeats runs, then
 * binds them into toggle rows. The five preset checks are derived from the chosen weekdays and
 * mode rather than stored, so rows stays empty until loadRepeats first runs and checks change only
 * when it runs again. A click hands the row and this adapter to RowClickListener.
 */
package repeat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.callbacks.RowClickListener;
import app.ui.holder.ToggleRowHolder;
import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The repeat screen's list: the presets, then the seven weekdays. selected holds the chosen
 * weekdays (1 = Sunday ... 7), repeatMode the holiday mode (0 plain, 1 legal workdays, 2 weekends
 * and holidays). A click goes to RowClickListener(3), which edits selected and reports to
 * fragmentRef's AlarmRepeatAdapterCallback.
 */
public final class RepeatAdapter extends RecyclerView.Adapter<ToggleRowHolder> {
    public WeakReference fragmentRef;
    /**
     * Raw list of Integer weekdays; contains and containsAll below compare them by boxed Integer
     * equality.
     */
    public LinkedList selected;
    public int repeatMode;
    public List<RepeatItem> rows = new ArrayList<>();

    public void loadRepeats() {
        List<RepeatItem> list = new ArrayList<>();
        // True only for exactly Monday to Friday: {2,3,4,5,6} passes, while {2,3,4,5,7} fails
        // containsAll and {1,2,3,4,5,6} fails the size check.
        boolean weekdays = selected.size() == 5 && selected.containsAll(Arrays.asList(2, 3, 4, 5, 6));
        list.add(new RepeatItem(0, "RepeatNeverCell", 0, text(R.string.repeat_never), selected.isEmpty()));
        // The same weekday set checks the plain weekday preset in mode 0 and the legal-workday
        // preset in mode 1, never both.
        list.add(new RepeatItem(0, "RepeatWeekdayCell", 0, text(R.string.weekdays), weekdays && repeatMode == 0));
        list.add(new RepeatItem(0, "RepeatLegalWeekdayCell", 0, text(R.string.legal_workdays), weekdays && repeatMode == 1));
        // This preset follows the mode alone, whatever weekdays are chosen.
        list.add(new RepeatItem(0, "RepeatHolidaysAndWeekendsCell", 0, text(R.string.weekends_holidays), repeatMode == 2));
        // Checked by count alone, so any seven entries check it.
        list.add(new RepeatItem(0, "RepeatEverydayCell", 0, text(R.string.every_day), selected.size() == 7));
        int[] names = {R.string.weekday_sun, R.string.weekday_mon, R.string.weekday_tue, R.string.weekday_wed,
                R.string.weekday_thu, R.string.weekday_fri, R.string.weekday_sat};
        for (int day = 1; day <= 7; day++) {
            // day runs 1 to 7, so names[day - 1] gives Sunday's name for 1 and Saturday's for 7.
            list.add(new RepeatItem(1, "RepeatDayCell", day, text(R.string.every_prefix) + text(names[day - 1]), selected.contains(day)));
        }
        // The new list replaces rows in one step, so a bind never sees a half-built list.
        rows = list;
    }

    private static String text(int resId) {
        return MyApplication.appContext.getString(resId);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public ToggleRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToggleRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_toggle_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ToggleRowHolder holder, int position) {
        RepeatItem item = rows.get(position);
        holder.bind(item.label, item.checked, new RowClickListener(3, this, item));
    }
}
