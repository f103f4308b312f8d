package analytics;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class EventBuilder {
    public static android.media.metrics.PlaybackErrorEvent.Builder newErrorEventBuilder() {
        return new android.media.metrics.PlaybackErrorEvent.Builder();
    }

    public static android.media.metrics.NetworkEvent.Builder newNetworkEventBuilder() {
        return new android.media.metrics.NetworkEvent.Builder();
    }
}
