package media;

/* Shape of a library internal (media3 / datatransport / Guava) that the R8-merged app.alarm.callbacks.MultiCallback names in its library roles; no app job reaches it. */
public final class DrmInit {
    public static final class SchemeData {
        public java.util.UUID uuid;
    }

    public SchemeData[] schemeDatas = new SchemeData[0];
    public int schemeDataCount;
}
