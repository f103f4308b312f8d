package app.util2;

import java.util.ArrayList;
import java.util.List;

public abstract class ListUtilsKt {

    // Lists with no or one element are replaced by their compact forms.
    public static List toSafeList(ArrayList list) {
        // With two or more elements the argument itself is returned, so later changes to it show
        // through.
        List result = list;
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                result = kotlin.collections.CollectionsKt.listOf(list.get(0));
            } else {
                result = list;
            }
        } else {
            result = kotlin.collections.EmptyList.INSTANCE;
        }

        return result;
    }
}
