package adactivity;

import android.app.Activity;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 7: ads overlay); not served under this name, no job reaches it. */
public class ItemActionCallback {
    public boolean finishPending;
    public Activity activity;
}
