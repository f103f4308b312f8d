package app.alarm.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovik.okalarm.base.BadgeView;

import h1.V_2;

/**
 * Row holder with divider, badge, icon and title views. The constructor leaves these fields unset.
 */
public final class BadgeViewHolder extends V_2 {
    public View dividerView;
    public BadgeView badgeView;
    public ImageView iconView;
    public TextView titleView;

    public BadgeViewHolder(View view) {
        super(view);
    }
}
