/*
 * Placeholder view that inflates empty_view straight into itself and lets callers swap its image
 * and text.
 */
package com.jalnovik.okalarm.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovik.okalarm.R;

// 占位符
public class EmptyView extends LinearLayout {
    public final ImageView emptyImage;
    public final TextView emptyText;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.empty_view, this, true);

        emptyImage = findViewById(R.id.empty_image);
        emptyText = findViewById(R.id.empty_text);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }
}
