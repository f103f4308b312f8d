/*
 * RecyclerView holder for a reminder list row with an icon, title, enable switch and divider; the
 * constructor leaves every view field null for the caller.
 */
package app.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.recyclerview.widget.RecyclerView;

public final class RemindSwitchHolder extends RecyclerView.ViewHolder {
    public View divider;
    public SwitchMaterial enableSwitch;
    public ImageView iconView;
    public TextView titleView;

    public RemindSwitchHolder(View view) {
        super(view);
    }
}
