package com.google.android.gms.internal.ads;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
public final class A7 {
    public static final String J9 = "signals_init_report";
    public static final String K9 = "signals_init_retries";
}
