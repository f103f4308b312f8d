package metrics;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
public final class DroppedEvent {
    public final long count;
    public final EventDropReason reason;

    public DroppedEvent(long count, EventDropReason reason) {
        this.count = count;
        this.reason = reason;
    }
}
