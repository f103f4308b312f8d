// Stand-in for com.haibin.calendarview (not served): a page of days (a month or a week) that finds the clicked day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Names follow the app's callers: b (also delegate) = the shared state, z (also days) = the days shown,
 * y = the parent CalendarLayout, A = row height, B = column width, F = a click is in progress,
 * G = index of the clicked day, s/t = mark and selection paints.
 */
public abstract class BaseView extends View implements View.OnClickListener, View.OnLongClickListener {
    public CalendarDelegate b;
    public CalendarDelegate delegate;
    public final ArrayList z = new ArrayList();
    public final ArrayList days = z;
    public CalendarLayout y;
    public int A = 80;
    public int B;
    public boolean F = true;
    public int G = -1;
    public final Paint s = new Paint();
    public final Paint t = new Paint();
    private float touchX;
    private float touchY;

    public BaseView(Context context) {
        super(context);
        s.setAntiAlias(true);
        t.setAntiAlias(true);
        t.setStyle(Paint.Style.FILL);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    void setup(CalendarDelegate delegate, CalendarLayout parent) {
        this.b = delegate;
        this.delegate = delegate;
        this.y = parent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            F = true;
        }
        return super.onTouchEvent(event);
    }

    /** The day under the last touch, or null. */
    public CalendarDay getIndex() {
        int width = B > 0 ? B : Math.max(1, (getWidth() - b.x - b.y) / 7);
        if (touchX <= b.x || touchX >= getWidth() - b.y) {
            return null;
        }
        int index = (int) (touchY / A) * 7 + (int) ((touchX - b.x) / width);
        return index >= 0 && index < z.size() ? (CalendarDay) z.get(index) : null;
    }

    /** The app refuses this day. */
    public boolean g(CalendarDay day) {
        return b.interceptListener != null && b.interceptListener.onCalendarIntercept(day);
    }

    /** The day can be chosen (any day can). */
    public boolean f(CalendarDay day) {
        return day != null;
    }

    /** Brings each day's marks up to date and redraws. */
    void updateScheme() {
        for (Object o : z) {
            CalendarDay day = (CalendarDay) o;
            day.clearScheme();
            b.e(day);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(A * Math.max(1, z.size() / 7), MeasureSpec.EXACTLY));
    }
}
