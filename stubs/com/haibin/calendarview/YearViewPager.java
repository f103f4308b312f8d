// Stand-in for com.haibin.calendarview (not served): the year overview; kept hidden, it holds no pages here.
package com.haibin.calendarview;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class YearViewPager extends ViewPager {
    YearViewPager(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    /** Redraws the shown year pages. */
    public void y() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }
}
