package store;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class EventRow {
    public final long id;
    public final Object priority;
    public final transport.EventPayload payload;

    public EventRow(long id, Object priority, transport.EventPayload payload) {
        this.id = id;
        this.priority = priority;
        this.payload = payload;
    }
}
