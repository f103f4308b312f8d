package app.ringtone.select;

import h1.V_2;

/**
 * Pairs a view holder with a position. RingtoneViewHolder always passes 0.
 */
public final class SwipeHolderPair {
    public final int position;
    public final V_2 holder;

    public SwipeHolderPair(V_2 holder, int position) {
        this.position = position;
        this.holder = holder;
    }
}
