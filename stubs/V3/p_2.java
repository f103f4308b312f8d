package V3;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;

import java.util.Comparator;

/* Stand-in shape of an obfuscated library name that subtitle.CueTimeline uses (Guava's ordering of values by a key function); hands on to the served library, no job reaches it. */
public final class p_2 implements Comparator {
    private final Ordering ordering;

    public p_2(Function key, Ordering keyOrdering) {
        this.ordering = keyOrdering.onResultOf(key);
    }

    @Override
    public int compare(Object a, Object b) {
        return ordering.compare(a, b);
    }
}
