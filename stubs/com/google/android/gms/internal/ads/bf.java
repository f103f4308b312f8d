package com.google.android.gms.internal.ads;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
public class bf {
    public Object a;
    public Object b;
    public long c;
    public Object d_2;
}
