// Stand-in for com.haibin.calendarview (not served): a month page where several days can be chosen.
package com.haibin.calendarview;

import android.content.Context;

public abstract class MultiMonthView extends MonthView {
    public MultiMonthView(Context context) {
        super(context);
    }
}
