package extractor;

/* Stand-in for a library internal (media3 / okhttp / emoji2 / play-services) that the merged app.alarm.AppHelper names; no job reaches it. */
public interface SeekClock {
}
