/*
 * Shifts sample timestamps so the first one seen maps to a chosen first sample time, and unwraps
 * 33-bit 90 kHz counters into microseconds. reset sets that target and clears the offset and last
 * sample; the next adjustTimestamp call fixes the offset, and later calls add the same offset.
 * unwrapTimestamp relies on the last unshifted microsecond time that adjustTimestamp stores. All
 * state changes happen under the object's monitor, and fixing the offset calls notifyAll for any
 * thread waiting on it.
 */
package app.util;

public final class TimestampAdjuster {
    /**
     * Long.MAX_VALUE means no shift, and Long.MAX_VALUE - 1 means the first time is read per
     * thread from threadLocal.
     */
    public long firstSampleUs;
    public final ThreadLocal threadLocal = new ThreadLocal();
    public long timestampOffset;
    /**
     * Holds microseconds despite its name: the unshifted time from the last adjustTimestamp call,
     * or the sentinel -9223372036854775807 after reset.
     */
    public long lastSample90k;

    // Picks the 33-bit wrap of a 90 kHz timestamp closest to the last adjusted sample.
    public final synchronized long unwrapTimestamp(long pts90k) {
        long timestamp = pts90k;
        if (timestamp == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long lastSampleUs = this.lastSample90k;
        if (lastSampleUs != -9223372036854775807L) {
            long last90k = (lastSampleUs * 90000) / 1000000;
            long wrapCount = (4294967296L + last90k) / 8589934592L;
            long previousWrap = ((wrapCount - 1) * 8589934592L) + timestamp;
            long currentWrap = (wrapCount * 8589934592L) + timestamp;
            // Example: last90k 8589934000 and pts90k 1000 give wrapCount 1, candidates 1000 and
            // 8589935592; the second is 1592 away against about 8.6e9, so the counter is taken as
            // having wrapped.
            timestamp = Math.abs(previousWrap - last90k) < Math.abs(currentWrap - last90k) ? previousWrap : currentWrap;
        }
        return adjustTimestamp((timestamp * 1000000) / 90000);
    }

    public final synchronized long getFirstSampleUs() {
        long firstUs;
        firstUs = this.firstSampleUs;
        // Both marker values are reported as the sentinel, since neither is an actual time.
        if (firstUs == Long.MAX_VALUE || firstUs == 9223372036854775806L) {
            firstUs = -9223372036854775807L;
        }
        return firstUs;
    }

    public final synchronized void reset(long firstUs) {
        this.firstSampleUs = firstUs;
        // With Long.MAX_VALUE the offset is 0 and times pass through unchanged; any other value
        // leaves the offset as the sentinel for the next sample to fix, and clearing the last
        // sample makes unwrapping start over.
        this.timestampOffset = firstUs == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        this.lastSample90k = -9223372036854775807L;
    }

    public TimestampAdjuster(long firstUs) {
        reset(firstUs);
    }

    public final long adjustTimestamp(long timeUs) {
        synchronized (this) {
            if (timeUs == -9223372036854775807L) {
                return -9223372036854775807L;
            }
            boolean hasOffset;
            synchronized (this) {
                hasOffset = this.timestampOffset != -9223372036854775807L;
            }
            if (!hasOffset) {
                long firstUs = this.firstSampleUs;
                // This marker means the first sample time is supplied per thread
                if (firstUs == 9223372036854775806L) {
                    Long threadValue = (Long) this.threadLocal.get();
                    // The calling thread must have put a Long into threadLocal first; an unset
                    // value fails with NullPointerException on unboxing.
                    firstUs = threadValue.longValue();
                }
                // Example: first time 0 and a first sample at 5,000,000 give offset -5,000,000, so
                // that sample returns 0 and one at 5,033,333 returns 33,333.
                this.timestampOffset = firstUs - timeUs;
                notifyAll();
            }
            this.lastSample90k = timeUs;
            return timeUs + this.timestampOffset;
        }
    }
}
