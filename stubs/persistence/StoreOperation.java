package persistence;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
public interface StoreOperation {
    Object apply(Object input);
}
