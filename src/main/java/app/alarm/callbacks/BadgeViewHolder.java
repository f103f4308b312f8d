/*
 * Holds a row's divider, badge, icon and title views as public fields; the constructor assigns
 * none, so they stay null until set.
 */
package app.alarm.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovik.okalarm.base.BadgeView;

import androidx.recyclerview.widget.RecyclerView;

public final class BadgeViewHolder extends RecyclerView.ViewHolder {
    public View dividerView;
    public BadgeView badgeView;
    public ImageView iconView;
    public TextView titleView;

    public BadgeViewHolder(View view) {
        super(view);
    }
}
