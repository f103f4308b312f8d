package persistence;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
public final class EventStoreConfig {
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(10485760L, 81920);
    public final long maxStorageSizeBytes;
    public final int maxBlobSizeBytes;

    public EventStoreConfig(long maxStorageSizeBytes, int maxBlobSizeBytes) {
        this.maxStorageSizeBytes = maxStorageSizeBytes;
        this.maxBlobSizeBytes = maxBlobSizeBytes;
    }
}
