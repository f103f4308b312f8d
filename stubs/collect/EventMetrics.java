package collect;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
import java.util.ArrayList;

public final class EventMetrics {
    public Object globalState;
    public Object eventSets = new ArrayList<>();
    public Object storageSnapshot;
    public Object namespace;
}
