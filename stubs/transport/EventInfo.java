package transport;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
import java.util.Map;

public final class EventInfo {
    public final String transportName;
    public final EventPayload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Integer code;
    public final Map<String, String> metadata;

    public EventInfo(String transportName, EventPayload payload, long eventMillis, long uptimeMillis, Integer code,
                     Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.code = code;
        this.metadata = metadata;
    }
}
