package player;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class StateEventBuilder {
    public static android.media.metrics.PlaybackStateEvent.Builder newStateEventBuilder() {
        return new android.media.metrics.PlaybackStateEvent.Builder();
    }

    public static void setDrmType(android.media.metrics.PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}
