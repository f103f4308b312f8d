package swipe;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import alarm.sync.AlarmViewHolder;

/**
 * Kind 1: while an alarm row is swiped open its countdown text stays as it is (the holder's
 * tickRunning flag pauses the text updates); closing resumes them.
 */
public final class HolderSwipeListener implements SwipeLayout.SwipeListener {
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public HolderSwipeListener(RecyclerView.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        ((AlarmViewHolder) holder).tickRunning = true;
    }

    @Override
    public void onClose(SwipeLayout layout) {
        ((AlarmViewHolder) holder).tickRunning = false;
    }
}
