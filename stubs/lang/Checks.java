package lang;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
public final class Checks {
    public static String join(String a, String b) {
        return a + b;
    }
}
