package app.util2;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public abstract class IterableUtilsKt extends ListUtilsKt {

    // Size of a collection, or 10 for any other iterable.
    public static int sizeOrDefault(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // 10 is only a size guess. The iterable is not traversed.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
