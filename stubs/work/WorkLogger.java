package work;

import android.util.Log;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 0: WorkManager Logger); not served under this name, no job reaches it. */
public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void error() {
        Log.e("WM-ConstraintTrkngWrkr", "No worker to delegate to.");
    }

    public void debug() {
        Log.d("WM-ConstraintTrkngWrkr", "Constraint tracking worker step");
    }

    public void debugFailure(Throwable[] causes) {
        Log.d("WM-ConstraintTrkngWrkr", "Delegated worker threw", causes.length > 0 ? causes[0] : null);
    }
}
