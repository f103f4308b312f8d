package clock;

/* Stand-in for datatransport's merged Clock (not served here): kind 1 reads wall time, other kinds uptime. */
public class Clock {
    public final int kind;

    public Clock(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return kind == 1 ? System.currentTimeMillis() : android.os.SystemClock.elapsedRealtime();
    }
}
