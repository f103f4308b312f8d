package material;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.view.View;

import insets.InsetsState;

public class InsetsCallback {
    public final View container;
    public final InsetsState insets;

    public InsetsCallback(View container, InsetsState insets) {
        this.container = container;
        this.insets = insets;
    }
}
