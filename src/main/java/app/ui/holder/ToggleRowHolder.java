/*
 * RecyclerView holder for a labelled row whose icon shows only when enabled; bind sets the label,
 * the icon's visibility and a row click listener.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovik.okalarm.R;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class ToggleRowHolder extends RecyclerView.ViewHolder {

    public final TextView label;
    public final ImageView icon;
    public final WeakReference viewRef;

    public ToggleRowHolder(final View view) {
        super(view);
        label = (TextView) view.findViewById(R.id.toggle_label);
        icon = (ImageView) view.findViewById(R.id.toggle_icon);
        viewRef = new WeakReference(view);
    }

    public final void bind(final String labelText, final Boolean isEnabled, final View.OnClickListener listener) {
        label.setText(labelText);

        // The Boolean is unboxed here, so a null argument throws; INVISIBLE keeps the icon's
        // space, so the label does not shift.
        if (isEnabled) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.INVISIBLE);
        }

        ((View) viewRef.get()).setOnClickListener(listener);
    }
}
