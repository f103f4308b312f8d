package binary;

/* Stand-in for a library internal (media3 / okhttp / emoji2 / play-services) that the merged app.alarm.AppHelper names; no job reaches it. */
public final class ByteTables {
    public static final byte[] table = new byte[0];
}
