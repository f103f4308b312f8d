package scheduling;

import java.util.ArrayDeque;
import java.util.logging.Logger;

import taskbackend.RunnerBackend;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 6: OkHttp TaskRunner); not served under this name, no job reaches it. */
public class TaskScheduler {
    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());
    public RunnerBackend backend;
    public final ArrayDeque<ScheduledTask> ready = new ArrayDeque<>();

    public ScheduledTask nextTask() {
        return ready.poll();
    }

    public static void runTask(TaskScheduler runner, ScheduledTask task) {
        task.runOnce();
    }
}
