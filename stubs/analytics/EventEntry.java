package analytics;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class EventEntry {
    public media.MediaPeriodId timeline;
    public source.SourcePeriodId mediaPeriodId;
}
