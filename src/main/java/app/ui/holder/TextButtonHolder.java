/*
 * RecyclerView holder that looks up its title and image button once, in the constructor. bind then
 * sets the text, the button's visibility, its click listener and, optionally, its image.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnovik.okalarm.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TextButtonHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageButton actionButton;

    public TextButtonHolder(final View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.text_action_title);
        actionButton = (ImageButton) view.findViewById(R.id.text_action_button);
    }

    public final void bind(final String text, final int visibility, final int imageResId,
                           final View.OnClickListener listener) {
        title.setText(text);
        actionButton.setVisibility(visibility);
        actionButton.setOnClickListener(listener);

        // Zero keeps the button's current image, so a recycled holder can still show the image
        // from an earlier bind.
        if (imageResId != 0) {
            actionButton.setImageResource(imageResId);
        }
    }
}
