package metrics;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
public final class StorageMetrics {
    public final long currentBytes;
    public final long maxBytes;

    public StorageMetrics(long currentBytes, long maxBytes) {
        this.currentBytes = currentBytes;
        this.maxBytes = maxBytes;
    }
}
