package transport.upload;

/* Stand-in for a datatransport (transport-runtime) internal that the merged AlarmActionListener names; no job reaches it. */
import transport.context.DeliveryContext;

public class UploadTask {
    public final WorkScheduler scheduler;

    public interface WorkScheduler {
        void schedule(DeliveryContext context, int attempt, boolean force);
    }

    public UploadTask(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
