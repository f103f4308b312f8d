package media;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class Flags {
    public final android.util.SparseBooleanArray events = new android.util.SparseBooleanArray();

    public int event(int index) {
        return events.keyAt(index);
    }
}
