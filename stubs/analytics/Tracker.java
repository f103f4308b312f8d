package analytics;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public class Tracker {
    public final SessionManager sessionManager = new SessionManager();
    public android.media.metrics.PlaybackMetrics.Builder metricsBuilder;
    public android.media.metrics.PlaybackSession playbackSession;
    public android.content.Context context;
    public long startTimeMs;
    public player.PlaybackException pendingPlayerError;
    public int ioErrorType;
    public int audioUnderruns;
    public int discontinuityReason;
    public media.Format currentVideoFormat;
    public media.Format currentAudioFormat;
    public media.Format currentTextFormat;
    public app.core.PendingUpdate pendingVideoFormat;
    public app.core.PendingUpdate pendingAudioFormat;
    public app.core.PendingUpdate pendingTextFormat;
    public int networkType;
    public boolean isSeeking;
    public boolean hasFatalError;
    public int playbackState;
    public boolean reportedEventsForCurrentSession;
    public final java.util.List<String> finishedSessions = new java.util.ArrayList<>();
    public final java.util.List<Object[]> trackChanges = new java.util.ArrayList<>();

    public void updateTimelineMetadata(media.MediaPeriodId timeline, source.SourcePeriodId periodId) {
        reportedEventsForCurrentSession = true;
    }

    /**
     * The change is only kept in a list, whereas media3 sends a track change event to the playback
     * session.
     */
    public void reportTrackChange(int type, long realtimeMs, media.Format format, int reason) {
        trackChanges.add(new Object[]{type, realtimeMs, format, reason});
        reportedEventsForCurrentSession = true;
    }

    public boolean canReportPending(app.core.PendingUpdate update) {
        return update != null && update.sessionId.equals(sessionManager.currentSessionId);
    }

    /**
     * Only the id is kept, whereas media3 reports the session's finished metrics here.
     */
    public void onSessionFinished(EventEntry eventTime, String sessionId) {
        finishedSessions.add(sessionId);
    }
}
