package drm;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public class UnsupportedDrmException extends Exception {
    public UnsupportedDrmException(Throwable cause) {
        super(cause);
    }
}
