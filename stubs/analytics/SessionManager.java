package analytics;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class SessionManager {
    public Tracker listener;
    public media.MediaPeriodId currentTimeline;
    public final java.util.HashMap<String, SessionEntry> sessions = new java.util.HashMap<>();
    public String currentSessionId;

    public synchronized String getSessionId(media.MediaPeriodId timeline, source.SourcePeriodId periodId) {
        // The id is the timeline and period joined by "/", so equal inputs reuse one session;
        // media3 draws a random id for each new session.
        String id = timeline + "/" + periodId;
        if (!sessions.containsKey(id)) {
            SessionEntry entry = new SessionEntry(id);
            entry.timeline = timeline;
            sessions.put(id, entry);
        }
        return id;
    }

    public void clearCurrentSession(SessionEntry session) {
        if (session.sessionId.equals(currentSessionId)) {
            currentSessionId = null;
        }
    }

    public synchronized void updateCurrentSession(EventEntry eventTime) {
        String id = getSessionId(eventTime.timeline, eventTime.mediaPeriodId);
        SessionEntry entry = sessions.get(id);
        entry.isCreated = true;
        entry.isActive = true;
        currentSessionId = id;
    }

    public synchronized void updateSessions(EventEntry eventTime) {
        updateCurrentSession(eventTime);
    }
}
