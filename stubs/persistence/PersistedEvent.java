package persistence;

/* Stand-in for a datatransport (transport-runtime) internal that the merged SqliteEventStoreTask names; no job reaches it. */
import transport.EventInfo;
import transport.TransportContext;

public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInfo event;

    public PersistedEvent(long id, TransportContext transportContext, EventInfo event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
