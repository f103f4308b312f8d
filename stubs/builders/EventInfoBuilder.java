package builders;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
import transport.EventInfo;
import transport.EventPayload;

import java.util.Map;

public final class EventInfoBuilder {
    public Map<String, String> metadata;
    public String transportName;
    public long eventMillis;
    public long uptimeMillis;
    public EventPayload payload;
    public Integer code;

    public EventInfoBuilder(int unused) {
    }

    public EventInfo build() {
        return new EventInfo(transportName, payload, eventMillis, uptimeMillis, code, metadata);
    }
}
