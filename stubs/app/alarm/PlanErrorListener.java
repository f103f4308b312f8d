package app.alarm;

/* Stand-in for a library internal (media3 / okhttp / emoji2 / play-services) that the merged app.alarm.AppHelper names; no job reaches it. */
import java.util.Arrays;

/** A signing certificate's bytes (play-services signature check). */
public class PlanErrorListener {
    public final byte[] bytes;

    public PlanErrorListener(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlanErrorListener && Arrays.equals(bytes, ((PlanErrorListener) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
