/*
 * Holds a row's divider, icon, title and subtitle views as public fields, left null by the
 * constructor until assigned.
 */
package app.alarm.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public View dividerView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;

    public DetailViewHolder(View view) {
        super(view);
    }
}
