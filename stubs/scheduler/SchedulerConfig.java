package scheduler;

import java.util.Map;

import clock.Clock;
import priority.Priority;

/* Stand-in for datatransport's SchedulerConfig (not served here): a clock and one ConfigValue per priority. */
public class SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, ConfigValue> values;

    public SchedulerConfig(Clock clock, Map<Priority, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }
}
