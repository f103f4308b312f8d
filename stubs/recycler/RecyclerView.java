package recycler;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.view.View;

import java.util.ArrayList;

public class RecyclerView {
    public interface ItemListener {
        void onItemsAdded(int positionStart, int itemCount);

        void onItemsRemoved(int positionStart, int itemCount);

        void onItemsUpdated(int positionStart, int itemCount);

        void onItemsMoved(int from, int to);
    }

    public static class Children {
        public final ArrayList<View> views = new ArrayList<>();
        public Object hiddenViews = new ArrayList<View>();

        public int getAllChildCount() {
            return views.size();
        }

        public View getAllChildAt(int index) {
            return views.get(index);
        }
    }

    public static class State {
        public boolean structureChanged;
    }

    public ItemListener x;
    public final Children m = new Children();
    public final HolderCache e_2 = new HolderCache();
    public final State q0 = new State();
    public boolean t0;
    public boolean u0;
    public boolean layoutRequested;

    public static RecyclerHolder I(View child) {
        return child == null ? null : (RecyclerHolder) child.getTag();
    }

    /**
     * Only sets a flag in this stub; the real requestLayout schedules a layout pass through the
     * view hierarchy.
     */
    public void requestLayout() {
        layoutRequested = true;
    }
}
