package metrics;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
public enum EventDropReason {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}
