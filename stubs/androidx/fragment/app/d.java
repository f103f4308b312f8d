package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 17: fragment animation-end runnable); not served under this name, no job reaches it. */
public class d {
    public ViewGroup a;
    public View b;
    public Effect c;

    public interface Effect {
        void d();
    }
}
