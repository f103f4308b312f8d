package scheduler;

import java.util.Set;

/* Stand-in for datatransport's SchedulerConfig.ConfigValue (not served here): delay, maximum delay and flags of one priority. */
public class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<SchedulerFlag> flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set<SchedulerFlag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
