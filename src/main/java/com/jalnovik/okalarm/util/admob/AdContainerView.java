package com.jalnovik.okalarm.util.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout slot that holds a banner ad. With no ad filled it stays empty.
 */
public class AdContainerView extends FrameLayout {
    public AdContainerView(Context context) {
        super(context);
    }

    public AdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
