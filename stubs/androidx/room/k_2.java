package androidx.room;

import java.util.Set;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 22: InvalidationTracker.ObserverWrapper, fields as R8 named them); not served under this name, no job reaches it. */
public class k_2 {
    public int[] a;
    public String[] b;
    public InvalidationTracker.Observer c;
    public Set d;
}
