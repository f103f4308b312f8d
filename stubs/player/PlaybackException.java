package player;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public class PlaybackException extends Exception {
    public int errorCode;
    public int type;
    public int rendererFormatSupport;

    public PlaybackException(Throwable cause) {
        super(cause);
    }
}
