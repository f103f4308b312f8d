/*
 * Feeds a ListView of single-choice option rows from one shared list, reading each row's label and
 * selected flag by mode and showing the check icon only on selected rows. Each row's click is
 * wrapped in a RowClickListener whose action number (1, 2 or 6) tells it which item type it
 * receives.
 */
package options;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.alarm.callbacks.RowClickListener;
import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.ChoiceItem;

import earlyday.EarlyDayItem;

import java.util.List;

/**
 * One-choice list of the editor's option screens. mode 0: DayItem rows (day of month), 1:
 * EarlyDayItem rows (days in advance), 2: ChoiceItem rows (snooze minutes). A click hands the row
 * to RowClickListener, which returns it to the editor.
 */
public final class OptionListAdapter extends BaseAdapter {
    public final Activity hostActivity;
    /**
     * Raw list; every element must be the type mode expects, or the casts in getView throw
     * ClassCastException.
     */
    public final List items;
    public final int mode;

    public OptionListAdapter(Activity hostActivity, List items, int mode) {
        this.hostActivity = hostActivity;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay tied to rows only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its label, icon and click listener are all overwritten
        // below, so nothing from its earlier item stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(hostActivity).inflate(R.layout.item_toggle_row, parent, false);
        Object item = items.get(position);
        String label;
        boolean selected;
        int action;
        if (mode == 0) {
            label = ((DayItem) item).name;
            selected = ((DayItem) item).selected;
            action = 1;
        } else if (mode == 1) {
            label = ((EarlyDayItem) item).name;
            selected = ((EarlyDayItem) item).selected;
            action = 2;
        } else {
            label = ((ChoiceItem) item).label;
            selected = ((ChoiceItem) item).selected;
            action = 6;
        }
        ((TextView) view.findViewById(R.id.toggle_label)).setText(label);
        ((ImageView) view.findViewById(R.id.toggle_icon)).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // A new listener on each bind ties the click to this item rather than the one the recycled
        // view showed before.
        view.setOnClickListener(new RowClickListener(action, this, item));
        return view;
    }
}
