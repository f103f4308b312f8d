// Stand-in: field-only shape of a library layout-params type (decor flag, position) named by AlarmComparator kind 7; nothing creates it.
package layout;

import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.LayoutParams {
    public boolean fullSpan;
    public int order;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
