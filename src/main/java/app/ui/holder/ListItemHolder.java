/*
 * View-holder for a main-page list row. obtain reuses the holder tagged on a recycled view, or
 * inflates a new row and caches its title, subtitle and icon views. bind then fills in the texts
 * and the click listener. The row itself is held only weakly, through viewRef.
 */
package app.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovik.okalarm.R;

import java.lang.ref.WeakReference;

public final class ListItemHolder {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public WeakReference viewRef;

    public final View getView() {
        return (View) viewRef.get();
    }

    public final void bind(final String title, final String subtitle,
                           final View.OnClickListener listener) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        ((View) viewRef.get()).setOnClickListener(listener);
    }

    /**
     * On a reused view the tagged holder comes back unchanged, so its viewRef still points at that
     * view; otherwise the row is inflated without attaching to parent, leaving the list to add it.
     */
    public static ListItemHolder obtain(final View view, final Context context,
                                        final ViewGroup parent) {
        ListItemHolder holder;
        if (view != null && view.getTag() instanceof ListItemHolder) {
            holder = (ListItemHolder) view.getTag();
        } else {
            holder = new ListItemHolder();
            View newView = LayoutInflater.from(context).
                    inflate(R.layout.row_mainpage, parent, false);
            holder.titleView = (TextView)newView.findViewById(R.id.power_options_title);
            holder.subtitleView = (TextView)newView.findViewById(R.id.power_options_subtitle);
            holder.iconView = (ImageView)newView.findViewById(R.id.power_options_icon);
            newView.setTag(holder);

            holder.viewRef = new WeakReference(newView);
        }
        return holder;
    }
}
