// Stand-in for com.haibin.calendarview (not served): a week page where several days can be chosen.
package com.haibin.calendarview;

import android.content.Context;

public abstract class MultiWeekView extends WeekView {
    public MultiWeekView(Context context) {
        super(context);
    }
}
