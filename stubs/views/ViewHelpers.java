package views;

import java.util.WeakHashMap;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 11: ViewCompat animator map); not served under this name, no job reaches it. */
public final class ViewHelpers {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
