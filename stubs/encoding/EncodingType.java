package encoding;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
public final class EncodingType {
    public final String name;

    public EncodingType(String name) {
        this.name = name;
    }
}
