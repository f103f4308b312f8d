/*
 * A text view drawn as a red oval with white, centred text for use as a number badge. It starts
 * out showing "0", and setNumber either hides it or shows the given count.
 */
package com.jalnovik.okalarm.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class BadgeView extends AppCompatTextView {
    
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        Paint p = drawable.getPaint();
        p.setColor(Color.RED);
        
        setBackground(drawable);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("0");
    }
    
    public void setNumber(int i) {
        // Zero sets GONE, so the badge also gives up its layout space; any other value, negatives
        // included, is shown as plain decimal text.
        if (i == 0)
            setVisibility(GONE);
        else {
            setVisibility(VISIBLE);
            setText(String.valueOf(i));
        }
    }
    
}
