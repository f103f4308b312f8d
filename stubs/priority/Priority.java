package priority;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
