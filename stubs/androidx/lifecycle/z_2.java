package androidx.lifecycle;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 21: ProcessLifecycleOwner, fields as R8 named them); not served under this name, no job reaches it. */
public class z_2 {
    public int e;
    public int b;
    public boolean f = true;
    public boolean j = true;
    public LifecycleRegistry n;
}
