package uploader;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class EventStoreHolder {
    public Object store;
    public Object metricsStore;
}
