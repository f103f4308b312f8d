/*
 * Adds every element of the given list, in order, to the end of the array list.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class MutableListUtilsKt {

    public static void appendAll(ArrayList list, List elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        list.addAll(elements);
    }
}
