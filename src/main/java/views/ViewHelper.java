package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Turns a screen's views on or off while it is busy writing, so nothing is clicked twice.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** Enables or disables the view and every view inside it; a null root (no view yet) is skipped. */
    public static void setViewState(View root, Boolean enabled) {
        if (root == null) {
            return;
        }
        root.setEnabled(enabled);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewState(group.getChildAt(i), enabled);
            }
        }
    }
}
