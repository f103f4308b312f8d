package autoscroll;

import android.view.View;
import android.widget.ListView;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 11: AutoScrollHelper); not served under this name, no job reaches it. */
public class AutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final ScrollRamp ramp = new ScrollRamp();
    public View view;
    public ListView listView;

    public boolean shouldAnimate() {
        return listView != null && listView.getCount() > 0;
    }
}
