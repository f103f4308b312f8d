package tasks;

/* Stand-in for a library internal (RecyclerView/FragmentManager/Play Billing/ads/media3/material) that the merged app.core.MultiCallback names; no job reaches it. */
import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskScheduler {
    public static final TaskScheduler instance = new TaskScheduler();

    public Object newQueue() {
        return new ConcurrentLinkedQueue<>();
    }
}
