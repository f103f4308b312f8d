package app.util;

import androidx.media3.common.util.Util;

/* Stand-in shape of an obfuscated library name that subtitle.CueTimeline uses (media3 Util binary searches, stayInBounds folded to false); hands on to the served library, no job reaches it. */
public final class y_2 {
    public static int b(long[] array, long value, boolean inclusive) {
        return Util.binarySearchCeil(array, value, inclusive, false);
    }

    public static int e(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, false);
    }
}
