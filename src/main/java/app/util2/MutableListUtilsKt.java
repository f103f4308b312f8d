package app.util2;

import java.util.ArrayList;
import java.util.List;

public abstract class MutableListUtilsKt extends m4.l_2 {

    /**
     * Appends the elements in order and keeps duplicates.
     */
    public static void appendAll(ArrayList list, List elements) {
        x4.d.e(elements, "elements");
        list.addAll(elements);
    }
}
