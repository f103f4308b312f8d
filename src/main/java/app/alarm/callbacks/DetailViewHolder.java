package app.alarm.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import h1.V_2;

/**
 * Row holder with divider, icon, title and subtitle views. The constructor leaves these fields
 * unset.
 */
public final class DetailViewHolder extends V_2 {
    public View dividerView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public DetailViewHolder(View view) {
        super(view);
    }
}
