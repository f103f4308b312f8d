/*
 * Holds the views of one ringtone row and resets them on every bind(): swipe-to-delete on or off,
 * the title, the selection icon, and the row and delete-button click listeners.
 */
package app.ringtone.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import app.alarm.callbacks.RowClickListener;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class RingtoneViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;
    public TextView deleteButton;
    public WeakReference itemViewRef;
    public SwipeLayout swipeLayout;
    /**
     * Created on the first bind only, so rebinding a recycled holder never registers a second pair
     * with its SwipeLayout.
     */
    private SwipeHolderPair swipeListener;

    public final void bind(String title, Boolean visible, int source, View.OnClickListener listener, RingtoneClickListener ringtoneClick) {
        SwipeLayout swipe = swipeLayout;
        // only custom ringtones (source 0) can be swiped to reveal the delete button
        if (source == 0) {
            swipe.setSwipeEnabled(true);
        } else {
            swipe.setSwipeEnabled(false);
        }
        if (swipeListener == null) {
            SwipeHolderPair holder = new SwipeHolderPair(this, 0);
            swipeListener = holder;
            swipe.s.add(holder);
        }
        titleView.setText(title);
        ImageView icon = iconView;
        // visible is unboxed here, so a null value throws.
        if (visible) {
            icon.setVisibility(View.VISIBLE);
        } else {
            // The icon is hidden but keeps its layout space.
            icon.setVisibility(View.INVISIBLE);
        }
        // itemViewRef is filled in RingtoneAdapter.onCreateViewHolder(), which must happen before
        // any bind.
        View itemView = (View) itemViewRef.get();
        itemView.setOnClickListener(listener);
        // For built-in rows ringtoneClick is null, but swiping is disabled for them.
        RowClickListener rowClick = new RowClickListener(4, this, ringtoneClick);
        deleteButton.setOnClickListener(rowClick);
    }

    public RingtoneViewHolder(View view) {
        super(view);
    }
}
