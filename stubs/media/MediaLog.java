package media;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.util.Log;

public final class MediaLog {
    public static void error(String message, Throwable error) {
        Log.e("Media", message, error);
    }
}
