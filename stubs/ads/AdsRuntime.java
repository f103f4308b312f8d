package ads;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final ErrorTracker errorTracker = new ErrorTracker();

    public static final class ErrorTracker {
        public void report(String where, Throwable error) {
        }
    }
}
