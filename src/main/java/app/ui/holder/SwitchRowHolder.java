/*
 * RecyclerView holder for a title and a switch; both fields stay null until the creating code
 * assigns them.
 */
package app.ui.holder;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SwitchRowHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public Switch toggle;

    public SwitchRowHolder(final View view) {
        super(view);
    }
}
