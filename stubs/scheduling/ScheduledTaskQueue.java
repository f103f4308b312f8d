package scheduling;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 6: OkHttp TaskQueue); not served under this name, no job reaches it. */
public class ScheduledTaskQueue {
    public TaskScheduler scheduler;
}
