package extractor;

/* Stand-in for a library internal (media3 / okhttp / emoji2 / play-services) that the merged app.alarm.AppHelper names; no job reaches it. */
public interface OutputTarget {
    SampleSource createSampleSource(int id, int type);

    void releaseUnsupported();

    void setClock(SeekClock clock);
}
