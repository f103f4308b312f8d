/*
 * Draws a one-pixel grey rectangle along the bottom edge of each attached child except the last,
 * spanning the list's width inside its left and right padding.
 */
package ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin grey line under each row of a list but the last.
 */
public final class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();

    public ItemDividerDecoration() {
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Stops before the last attached child, which is the last visible row and not necessarily
        // the adapter's last item.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom() - 1, parent.getWidth() - parent.getPaddingRight(), child.getBottom(), paint);
        }
    }
}
