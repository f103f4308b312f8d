package recycler;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import java.util.ArrayList;

public class HolderCache {
    public final ArrayList cachedHolders = new ArrayList();

    public void recycleCachedAt(int index) {
        cachedHolders.remove(index);
    }
}
