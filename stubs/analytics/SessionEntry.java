package analytics;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class SessionEntry {
    public final String sessionId;
    public boolean isCreated;
    public boolean isActive;
    public media.MediaPeriodId timeline;

    public SessionEntry(String sessionId) {
        this.sessionId = sessionId;
    }

    /** Keeps the session when its timeline is the new one. */
    public boolean tryResolveTimeline(media.MediaPeriodId oldTimeline, media.MediaPeriodId newTimeline) {
        if (timeline == oldTimeline) {
            timeline = newTimeline;
        }
        return timeline == newTimeline;
    }

    public boolean isFinishedAt(EventEntry eventTime) {
        return eventTime.timeline != timeline;
    }
}
