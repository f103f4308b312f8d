package seek;

/* Stand-in for a library internal (media3 / okhttp / emoji2 / play-services) that the merged app.alarm.AppHelper names; no job reaches it. */
import extractor.InputSource;
import extractor.SeekClock;

public interface StreamSeeker {
    long getDurationUs(InputSource input);

    SeekClock createUnsetClock();

    void onTimestamp(long position);
}
