package metrics;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
import java.util.List;

public final class MetricsSnapshot {
    public final EventState window;
    public final List eventSets;
    public final StorageSnapshot storage;
    public final String namespace;

    public MetricsSnapshot(EventState window, List eventSets, StorageSnapshot storage, String namespace) {
        this.window = window;
        this.eventSets = eventSets;
        this.storage = storage;
        this.namespace = namespace;
    }
}
