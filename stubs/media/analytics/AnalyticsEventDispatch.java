package media.analytics;

/* Stand-in for a media3 (ExoPlayer) internal that the merged AlarmTaskCallback/AlarmActionListener name; no job reaches it. */
import app.util.EventInvoker;

public class AnalyticsEventDispatch implements EventInvoker {
    public final int kind;

    public AnalyticsEventDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
    }
}
