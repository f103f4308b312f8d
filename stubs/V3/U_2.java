package V3;

import com.google.common.collect.Ordering;

/* Stand-in shape of an obfuscated library name that subtitle.CueTimeline uses (Guava's natural ordering); hands on to the served library, no job reaches it. */
public final class U_2 {
    public static final Ordering b = Ordering.natural();
}
