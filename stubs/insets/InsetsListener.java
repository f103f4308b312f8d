package insets;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.view.View;

public interface InsetsListener {
    InsetsState onApplyInsets(View v, InsetsState insets);
}
