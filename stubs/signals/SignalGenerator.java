package signals;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import com.google.android.gms.internal.ads.dl;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SignalGenerator {
    public final dl reporter = new dl();
    public final AtomicInteger attempts = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();

    public void initWebView() {
    }
}
