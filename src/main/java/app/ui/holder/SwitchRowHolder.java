package app.ui.holder;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import h1.V_2;

public final class SwitchRowHolder extends V_2 {

    public TextView title;
    public Switch toggle;

    /**
     * The fields stay null here, so whoever creates the holder must assign them.
     */
    public SwitchRowHolder(final View view) {
        super(view);
    }
}
