package events;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class AlarmData {
    public final transport.EventPayload base;
    public final java.util.LinkedHashMap<String, String> metadata = new java.util.LinkedHashMap<>();

    public AlarmData(transport.EventPayload base) {
        this.base = base;
    }

    public AlarmData set(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public transport.EventPayload build() {
        transport.EventPayload payload = new transport.EventPayload(base.encoding, base.bytes);
        payload.metadata.putAll(base.metadata);
        payload.metadata.putAll(metadata);
        return payload;
    }
}
