package metrics;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
public final class StorageSnapshot {
    public final StorageMetrics storageMetrics;

    public StorageSnapshot(StorageMetrics storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
