package media.analytics;

/* Stand-in for a media3 (ExoPlayer) internal that the merged AlarmTaskCallback/AlarmActionListener name; no job reaches it. */
import app.util.EventInvoker;
import media.common.PlaybackPosition;

public class PositionChangeEvent implements EventInvoker {
    public final EventTimestamp eventTime;
    public final int reason;
    public final PlaybackPosition oldPosition;
    public final PlaybackPosition newPosition;

    public PositionChangeEvent(EventTimestamp eventTime, int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public void invoke(Object listener) {
    }
}
