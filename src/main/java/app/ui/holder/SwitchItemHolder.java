/*
 * View-holder for a list row with a title and a switch. obtain reuses or inflates the row, and
 * bind sets the text, the switch state and the row's click handler. The switch is made
 * non-clickable so that taps land on the row itself. The row's RowClickListener is built from code
 * 13, this holder and the caller's listener.
 */
package app.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import app.alarm.callbacks.RowClickListener;
import com.jalnovik.okalarm.R;
import com.jalnovik.okalarm.base.BaseActivity;
import com.jalnovik.okalarm.myInterface.OneParamInterface;

import java.lang.ref.WeakReference;

public final class SwitchItemHolder {

    public TextView titleView;
    public Switch switchView;
    public WeakReference viewRef;

    public final void bind(final String labelText, final int switchValue,
                           final OneParamInterface listener) {
        titleView.setText(labelText);

        // Any positive value checks the switch, and zero or negative leaves it off: 1 gives on, 0
        // gives off.
        final boolean isChecked = switchValue > 0;
        switchView.setChecked(isChecked);

        ((View) viewRef.get()).setOnClickListener(new RowClickListener(13, this, listener));
    }

    public static SwitchItemHolder obtain(final View view, final BaseActivity activity,
                                          final ViewGroup parent) {
        // A view already tagged with this holder type is reused as is, keeping the viewRef set
        // when it was first inflated.
        if (view != null && view.getTag() instanceof SwitchItemHolder) {
            return (SwitchItemHolder) view.getTag();
        }

        final SwitchItemHolder holder = new SwitchItemHolder();
        final View itemView = LayoutInflater.from(activity).inflate(
                R.layout.row_switch_item, parent, false);

        holder.titleView = (TextView) itemView.findViewById(R.id.row_title);
        holder.switchView = (Switch) itemView.findViewById(R.id.row_switch);
        holder.switchView.setClickable(false);
        itemView.setTag(holder);

        holder.viewRef = new WeakReference(itemView);

        return holder;
    }
}
