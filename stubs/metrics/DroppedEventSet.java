package metrics;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
import java.util.List;

public final class DroppedEventSet {
    public static final int DEFAULT_COUNT = 0;
    public final String logSource;
    public final List events;

    public DroppedEventSet(String logSource, List events) {
        this.logSource = logSource;
        this.events = events;
    }
}
