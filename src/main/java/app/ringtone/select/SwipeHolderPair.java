/*
 * Pairs a view holder with an int; RingtoneViewHolder creates one with 0 and adds it once to its
 * SwipeLayout.
 */
package app.ringtone.select;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeHolderPair {
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public SwipeHolderPair(RecyclerView.ViewHolder holder, int position) {
        this.position = position;
        this.holder = holder;
    }
}
