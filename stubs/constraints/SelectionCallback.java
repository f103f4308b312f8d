package constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 0: WorkManager WorkConstraintsTracker); not served under this name, no job reaches it. */
public class SelectionCallback {
    public final List tracked = new ArrayList();

    public SelectionCallback(Context context, Object taskExecutor, Object callback) {
    }

    public void track(List workSpecs) {
        tracked.clear();
        tracked.addAll(workSpecs);
    }

    public boolean areConstraintsMet(String workSpecId) {
        return true;
    }
}
