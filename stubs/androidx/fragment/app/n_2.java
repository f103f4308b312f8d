package androidx.fragment.app;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.content.Intent;

public class n_2 {
    public void l(int requestCode, int resultCode, Intent data) {
    }
}
