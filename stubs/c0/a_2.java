package c0;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;

/* Stand-in shape of an obfuscated library name that subtitle.CueTimeline uses (media3 Assertions.checkArgument and Log.w); hands on to the served library, no job reaches it. */
public final class a_2 {
    public static void e(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void w(String message) {
        Log.w("CuesWithTimingSubtitle", message);
    }
}
