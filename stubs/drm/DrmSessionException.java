package drm;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public class DrmSessionException extends Exception {
    public DrmSessionException(Throwable cause) {
        super(cause);
    }
}
