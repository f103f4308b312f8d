/*
 * RecyclerView holder for one editable reminder row: text field, time and title labels, and delete
 * and sound icons. The constructor binds none of them; they stay null until assigned.
 */
package app.remind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EditRemindViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public ImageView deleteIcon;
    public EditText editText;
    public ImageView soundIcon;
    public TextView timeView;
    public TextView titleView;

    public EditRemindViewHolder(View view) {
        super(view);
    }
}
