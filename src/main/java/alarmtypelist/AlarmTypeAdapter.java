/*
 * Lists the alarm types the editor can pick: each row shows a type's name and marks the type
 * already chosen, and a click sends that type back to the calling activity and closes it.
 */
package alarmtypelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.addalarm.AlarmTypes;

/**
 * The alarm types the editor can save (type 3 has no scheduling branch, so it is not offered).
 * A click returns the type to the editor as AlarmType with launchActivity 3.
 */
public final class AlarmTypeAdapter extends BaseAdapter {
    /**
     * Row order is this array's order, so position 3 holds type 4, not type 3.
     */
    public static final int[] TYPES = {0, 1, 2, 4, 5, 6};
    public final Context context;
    public final Activity activity;
    public final int selectedType;

    public AlarmTypeAdapter(Context context, Activity activity, int selectedType) {
        this.context = context;
        this.activity = activity;
        this.selectedType = selectedType;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public Object getItem(int position) {
        return TYPES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list passes one; a new row is inflated unattached because
        // the list adds it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_toggle_row, parent, false);
        int type = TYPES[position];
        ((TextView) view.findViewById(R.id.toggle_label)).setText(AlarmTypes.nameOf(type));
        ((ImageView) view.findViewById(R.id.toggle_icon)).setVisibility(type == selectedType ? View.VISIBLE : View.INVISIBLE);
        // Set on every bind, so a recycled row returns the type it now shows.
        view.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("AlarmType", type);
            intent.putExtra("launchActivity", 3);
            // The result is set before finish so the caller receives it with the two extras.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
        return view;
    }
}
