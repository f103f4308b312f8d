package media;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class MappedTracks {
    public final Format[] formats;
    public final int length;

    public MappedTracks(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
