package recycler;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.view.ViewGroup;

public class HolderLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean dirty;

    public HolderLayoutParams(int width, int height) {
        super(width, height);
    }
}
