package androidx.activity.result;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
public interface b_2 {
    void i(Object result);
}
