package transport;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
import encoding.EncodingType;

public final class EventPayload {
    public final EncodingType encoding;
    public final byte[] bytes;
    /** Metadata name/value pairs (MultiCallback's event-store role adds them through edit()). */
    public final java.util.LinkedHashMap<String, String> metadata = new java.util.LinkedHashMap<>();

    public EventPayload(EncodingType encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }

    public events.AlarmData edit() {
        return new events.AlarmData(this);
    }
}
