package media.analytics;

/* Stand-in for a media3 (ExoPlayer) internal that the merged AlarmTaskCallback/AlarmActionListener name; no job reaches it. */
import android.util.SparseArray;

import app.util.ClockSource;
import app.util.EventInvoker;
import media.player.PlayerHandle;
import media.tracking.PeriodQueueTracker;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsCollector {
    public final ClockSource clock;
    public PlayerHandle player;
    public final PeriodQueueTracker periodTracker = new PeriodQueueTracker();
    public final SparseArray<EventTimestamp> eventTimes = new SparseArray<>();
    public final List<Object> listeners = new ArrayList<>();

    public AnalyticsCollector(ClockSource clock) {
        this.clock = clock;
    }

    public EventTimestamp playingEventTime() {
        return new EventTimestamp(clock.elapsedRealtime());
    }

    public EventTimestamp readingEventTime() {
        return new EventTimestamp(clock.elapsedRealtime());
    }

    /** Remembers the event's time and hands it to every listener. */
    public void sendEvent(EventTimestamp eventTime, int eventFlag, EventInvoker event) {
        eventTimes.put(eventFlag, eventTime);
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
