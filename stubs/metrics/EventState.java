package metrics;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
public final class EventState {
    public final long startMs;
    public final long endMs;

    public EventState(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
