package androidx.lifecycle;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 20: LiveData postValue runnable, fields as R8 named them); not served under this name, no job reaches it. */
public class v_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;

    public void e(Object pending) {
        value = pending;
    }
}
