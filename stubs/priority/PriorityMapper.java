package priority;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
public final class PriorityMapper {
    public static int toValue(Priority priority) {
        return priority.ordinal();
    }
}
