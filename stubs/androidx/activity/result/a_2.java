package androidx.activity.result;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.content.Intent;

public class a_2 {
    public int b;
    public Intent e;
}
