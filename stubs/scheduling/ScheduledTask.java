package scheduling;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 6: OkHttp Task); not served under this name, no job reaches it. */
public abstract class ScheduledTask {
    public ScheduledTaskQueue queue;

    public abstract long runOnce();
}
