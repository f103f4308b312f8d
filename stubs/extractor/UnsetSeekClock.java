package extractor;

/* Stand-in for a library internal (media3 / okhttp / emoji2 / play-services) that the merged app.alarm.AppHelper names; no job reaches it. */
public class UnsetSeekClock implements SeekClock {
    public final long durationUs;

    public UnsetSeekClock(long durationUs) {
        this.durationUs = durationUs;
    }
}
