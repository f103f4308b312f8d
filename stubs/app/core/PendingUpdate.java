package app.core;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class PendingUpdate {
    public final Object value;
    public final String sessionId;
    public final int reason;
    public final boolean adaptive;

    public PendingUpdate(Object value, String sessionId, int reason, boolean adaptive) {
        this.value = value;
        this.sessionId = sessionId;
        this.reason = reason;
        this.adaptive = adaptive;
    }
}
