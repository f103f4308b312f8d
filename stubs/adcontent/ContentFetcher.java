package adcontent;

import com.google.android.gms.internal.ads.Q5;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 10: ads content fetch); not served under this name, no job reaches it. */
public class ContentFetcher {
    public boolean enabled;
    public final Object lock = new Object();
    public Q5 hashThread;
    public boolean initialized;
    public boolean complete;

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isComplete() {
        return complete;
    }
}
