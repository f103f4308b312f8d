package V3;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Comparator;

/* Stand-in shape of an obfuscated library name that subtitle.CueTimeline/SubtitleDecoder uses (Guava ImmutableList static factories); hands on to the served library, no job reaches it. */
public final class H_2 {
    public static final F_2 e_2 = new F_2();

    public static ImmutableList p(Object element) {
        return ImmutableList.of(element);
    }

    public static ImmutableList q(Object first, Object second) {
        return ImmutableList.of(first, second);
    }

    public static ImmutableList n() {
        return ImmutableList.of();
    }

    public static ImmutableList k(Collection elements) {
        return ImmutableList.copyOf(elements);
    }

    public static ImmutableList r(Comparator comparator, Iterable elements) {
        return ImmutableList.sortedCopyOf(comparator, elements);
    }
}
