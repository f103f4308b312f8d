package tasklog;

import scheduling.ScheduledTask;
import scheduling.ScheduledTaskQueue;
import scheduling.TaskScheduler;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 6: OkHttp task logging); not served under this name, no job reaches it. */
public final class AlarmCopier {
    public static void log(ScheduledTask task, ScheduledTaskQueue queue, String message) {
        TaskScheduler.logger.fine(queue + " " + task + " " + message);
    }

    public static String formatDuration(long nanos) {
        return (nanos / 1000000L) + " ms";
    }
}
