/*
 * RecyclerView row holder for a button and its container view; the constructor leaves both fields
 * null for the caller to assign.
 */
package app.remind;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public Button button;
    public View container;

    public ButtonViewHolder(View view) {
        super(view);
    }
}
