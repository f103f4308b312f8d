package base;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 0: WorkManager delegate-result listener); not served under this name, no job reaches it. */
public class AlarmTypes implements Runnable {
    public final Object worker;
    public final Object future;
    public final int kind;
    public final boolean flag;

    public AlarmTypes(Object worker, Object future, int kind, boolean flag) {
        this.worker = worker;
        this.future = future;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
