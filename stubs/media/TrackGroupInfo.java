package media;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class TrackGroupInfo {
    public MappedTracks group;
    public int length;
    public boolean[] selected = new boolean[0];
}
