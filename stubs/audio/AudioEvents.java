package audio;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import android.os.Handler;

public class AudioEvents {
    public Handler handler;
}
