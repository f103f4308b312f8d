package scheduler;

/* Stand-in for datatransport's SchedulerConfig.Flag (not served here). */
public enum SchedulerFlag {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
