/*
 * Single-week row for a multi-select calendar. onDraw paints seven cells across the width, each
 * with a colour-coded background, the day number, lunar or holiday text, an optional border and a
 * plan icon. onClick toggles the tapped day in b.v0 and notifies listeners. Everything is drawn
 * from y = 0, so all vertical positions are offsets from the view's top. Colours are fixed in the
 * constructor from the night-mode setting, and onClick ends with invalidate so a toggle repaints
 * at once.
 */
package com.jalnovik.okalarm.calendar;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import com.jalnovik.okalarm.R;
import com.haibin.calendarview.CalendarLayout;

import app.core.PreferenceStore;

import multiselect.MultiSelectListener;

import com.haibin.calendarview.CalendarUtil;
import com.haibin.calendarview.MultiWeekView;
import com.haibin.calendarview.CalendarScheme;
import com.haibin.calendarview.CalendarDay;
import com.haibin.calendarview.CalendarView.OnCalendarMultiSelectListener;

import java.util.ArrayList;
import java.util.Date;

import com.haibin.calendarview.CalendarView.OnInnerDateSelectedListener;

// WeekView显示周视图
public class CustomWeekView extends MultiWeekView {

    public final int schemeColorPrimary = 0xFFFFA500; // 节日标记颜色
    public final int schemeColorSecondary = 0xFF7FBF7F; // 节日标记颜色
    public final int selectedColor; // 选中日期的背景颜色
    public final int markedColor; // 标记的背景颜色
    public int textColor = 0xFF333333; // 日期数字颜色
    public int backgroundColor = 0xFFE5E7EC; // 日期背景颜色
    public int pastTextColor = 0xFFE3E2E7; // 已过去日期的颜色
    public final int selectedTextColor; // 选中日期的文本颜色
    public final int iconSize; // 图标大小
    public final Paint dayPaint; // 日期画笔
    public final Paint lunarPaint; // 农历画笔
    public final Paint borderPaint; // 绘制边框的画笔
    public final int dayTextSize; // day的大小
    public final int lunarTextSize; // lunar的大小

    public CustomWeekView(Context context) {
        super(context);
        // 根据当前主题选择合适的颜色
        boolean isDarkTheme = ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        selectedColor = 0xFF4980D9;
        markedColor = 0xFFFF3B30;

        //白天模式颜色
        if (!isDarkTheme) {
            textColor = 0xFF181818;
            backgroundColor = 0xFFE5E7EC;
            pastTextColor = 0xFFE3E2E7;

        } else {
            //夜间模式颜色
            textColor = 0xFFEFEFEF;
            backgroundColor = 0xFF1D222A;
            pastTextColor = 0xFF000000;
        }

        selectedTextColor = 0xFFFFFFFF;
        // A is set to 80 here; this class does not raise it to fit the text and icon.
        A = 80;
        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setColor(textColor); // 使用日期数字颜色
        // SP sizes track the font scale and the int cast truncates; at density 2 and scale 1,
        // dayTextSize is 32, lunarTextSize 24 and iconSize 24 px.
        dayTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()); // 设置日期文本大小
        dayPaint.setTextSize(dayTextSize); // 设置日期文本大小
        lunarPaint = new Paint();
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setColor(textColor); // 使用日期数字颜色
        lunarTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()); // 设置农历文本大小
        lunarPaint.setTextSize(lunarTextSize); // 设置农历文本大小
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()); // 设置图标大小
        // 初始化边框画笔
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4); // 设置边框宽度
        borderPaint.setColor(0xFFADD8E6); // 边框颜色
        // 设置选中背景颜色
        t.setColor(selectedColor);
    }

    //绘制计划图标到指定的Canvas
    public final void drawPlanIcon(Canvas canvas, CalendarDay individual_day, Boolean isSchemeDay, int x) {

        // 在绘制标记前判断标记列表是否为空
        if (!(isSchemeDay && individual_day.s != null && individual_day.s.size() > 0))
            return;

        // Only drawn when the flag is true and the day has schemes. The first plan_scheme picks
        // ic_past_plan for b = 1 and ic_future_plan otherwise; no plan_scheme means no icon.
        int cx = x + (B / 2);

        Drawable pastDrawable = null;
        // 遍历标记
        for (CalendarScheme scheme : (ArrayList<CalendarScheme>) individual_day.s) {
            if (scheme.e.equals("plan_scheme")) {
                if (scheme.b == 1) {
                    pastDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_past_plan);
                } else {
                    pastDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_future_plan);
                }
                break;
            }
        }

        // Set the bounds of the drawable
        int iconX = cx - (iconSize / 2);
        // The icon top is a fixed offset from the view top: with sizes 32 and 24 it is 86, and a
        // 24 px icon ends at 110.
        int iconY = dayTextSize + lunarTextSize + 30;
        int iconRight = iconX + iconSize;
        int iconBottom = iconY + iconSize;

        // Draw the icon
        if (pastDrawable != null) {
            pastDrawable.setBounds(iconX, iconY, iconRight, iconBottom);
            pastDrawable.draw(canvas);
        }

    }

    @Override
    public final void onClick(final View v) {
        // Taps are ignored when F is false, no day is under the touch, g(index) is true or
        // f(index) is false; there is no check on j here.
        if (!F) {
            return;
        }
        CalendarDay index = getIndex();
        if (index == null) {
            return;
        }
        if (g(index)) {
            index.toString();
            return;
        }

        if (!f(index)) {
            OnCalendarMultiSelectListener insertErrorHandler = b.p0;
            return;
        }

        // The day's toString is its key in b.v0. A stored day is removed, and a new one is added
        // only while fewer than b.w0 are stored. At the limit the tap returns before listeners run
        // or the view redraws.
        String formatDate = index.toString();
        if (b.v0.containsKey(formatDate)) {
            b.v0.remove(formatDate);
        } else {
            int currentSelection = b.v0.size();
            if (currentSelection >= b.w0) {
                return;
            }
            b.v0.put(formatDate, index);
        }
        G = z.indexOf(index);

        OnInnerDateSelectedListener timeSelect = b.q0;
        if (timeSelect != null) {
            // b.q0 is told through q here, where the month view calls o.
            timeSelect.q(index, true);
        }

        CalendarLayout calendarLayout = y;
        if (calendarLayout != null) {
            // CalendarLayout always gets CalendarUtil.t of the day and b.b in this view.
            int offsetCurrentWeek = CalendarUtil.t(index, b.b);
            calendarLayout.h(offsetCurrentWeek);
        }

        OnCalendarMultiSelectListener insertSuccessHandler = b.p0;
        if (insertSuccessHandler != null) {
            b.v0.size();
            int maxCount = b.w0;
            // b.p0 must be a MultiSelectListener, or this cast throws.
            MultiSelectListener insertError = (MultiSelectListener) insertSuccessHandler;
            insertError.o(index);
        }
        // Redraws so the toggled selection shows immediately.
        invalidate();
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The loop below reads z.get(0) to z.get(6), so a non-empty z must hold at least seven
        // days.
        if (z.size() == 0) {
            return;
        }
        int width = getWidth();
        // 根据布局宽度和内外边距计算具体的宽度
        B = (width - b.x - b.y) / 7;

        // 绘制每个日期
        for (int i = 0; i < 7; i++) {
            // B is the integer seventh of the width left after b.x and b.y. Width 720 with both at
            // 12 gives 696 / 7 = 99, so cell 3 starts at x = 3·99 + 12 = 309.
            int x = i * B + b.x; // 计算空的x偏移量 + 内边距
            CalendarDay individual_day = (CalendarDay) z.get(i); // 获取对应的个记录
            boolean isSelected = isSelectedDay(individual_day);

            // 获取X前一个和后一个单元格
            CalendarDay previousDay, nextDay;

            if (i == 0) {
                previousDay = CalendarUtil.q(individual_day); // 创建一个新的Index对象
                b.e(previousDay);
            } else {
                previousDay = (CalendarDay) z.get(i - 1); // 获取前一个单元格
            }
            isSelectedDay(previousDay);

            if (i == z.size() - 1) {
                nextDay = CalendarUtil.p(individual_day); // 创建一个新的Index对象
                b.e(nextDay);
            } else {
                nextDay = (CalendarDay) z.get(i + 1); // 获取后一个单元格
            }
            isSelectedDay(nextDay);

            boolean isSchemeDay = individual_day.b();

            // 绘制标记
            if (isSchemeDay) {
                if (isSelected) {
                    drawSelectedBackground(canvas, individual_day, x);
                    s.setColor(b.P);
                    drawPlanIcon(canvas, individual_day, true, x);
                } else if (!isSelected) {
                    s.setColor(b.P);
                    boolean isPastFlag = true;
                    drawPlanIcon(canvas, individual_day, isPastFlag, x);
                }
            } else {//如果没有标记计划则需要绘制选中背景在x轴上
                if (isSelected)
                    drawSelectedBackground(canvas, individual_day, x);
            }

            int cx = x + (B / 2);
            // 抽取属性

            ArrayList<CalendarScheme> schemes = individual_day.s;

            // 节日scheme
            CalendarScheme holidayScheme = null;

            // 标记不参与计划的开始结束的单元格scheme
            CalendarScheme lastSelectionScheme = null;

            // 遍历标记
            if (schemes != null) {
                for (CalendarScheme scheme : schemes) {
                    individual_day.toString();

                    // The last holiday_scheme or last_selection_scheme in the list is the one
                    // used.
                    if (scheme.e.equals("holiday_scheme")) {
                        holidayScheme = scheme; // 找到节日标记
                    } else if (scheme.e.equals("last_selection_scheme")) {
                        lastSelectionScheme = scheme; // 找到X最后选择的标记
                    }
                }
            }

            // Past means the e() time is before now and m is false. Past beats selected, so a
            // selected past day gets pastTextColor. A holiday scheme overrides that colour and the
            // future-day colours: schemeColorSecondary for b = 0, schemeColorPrimary otherwise.
            boolean isPast = individual_day.e().getTimeInMillis() < new Date().getTime() && !individual_day.m ;
            // 绘制背景
            if (isPast) {
                // 如果是过去的日期
                t.setColor(pastTextColor);
                if (holidayScheme != null) {
                    if (holidayScheme.b == 0) {
                        t.setColor(schemeColorSecondary);
                    } else {
                        t.setColor(schemeColorPrimary); // 设置为橙色背景
                    }
                }
            } else if (isSelected) {
                // 如果日期被选中
                t.setColor(selectedColor); // 设置为选中颜色
            } else {
                if (individual_day.m) {
                    // 如果日期今天
                    t.setColor(markedColor); // 设置为红色背景
                } else {
                    // 否则根据日期是否已标记来设置背景
                    t.setColor(backgroundColor); // 背景颜色
                }
                // 根据是否有节日标记设置背景
                if (holidayScheme != null) {
                    if (holidayScheme.b == 0) {
                        t.setColor(schemeColorSecondary);
                    } else {
                        t.setColor(schemeColorPrimary); // 设置为橙色背景
                    }
                }
            }

// 绘制背景矩形
            canvas.drawRect(x + 4, 4, x + B - 4, dayTextSize + lunarTextSize  + 26, t);

// 绘制日期数字
            if (individual_day.m) {
                // Days with m set, or selected, use selectedTextColor for both texts.
                dayPaint.setColor(selectedTextColor);
                lunarPaint.setColor(selectedTextColor);
            } else if (isSelected) {
                dayPaint.setColor(selectedTextColor);
                lunarPaint.setColor(selectedTextColor);
            } else {
                // Other days: the t flag picks markedColor for the digit, then a holiday scheme
                // overrides it, with b = 0 giving markedColor and other values textColor. Lunar
                // text uses textColor.
                if (individual_day.t) {
                    dayPaint.setColor(markedColor);
                } else {
                    dayPaint.setColor(textColor);
                }

                // 根据是否有节日标记设置日期颜色
                if (holidayScheme != null) {
                    if (holidayScheme.b == 0) {
                        dayPaint.setColor(markedColor); // 设置为红色字体
                    } else {
                        dayPaint.setColor(textColor);
                    }
                }

                lunarPaint.setColor(textColor);
            }

// 绘制阳历日期
            String dayText = String.valueOf(individual_day.day);
            int dayX = cx;
            // drawText's y is the baseline, so the digit's baseline sits dayTextSize below the
            // top, centred on cx.
            int dayY = dayTextSize;
            canvas.drawText(dayText, dayX, dayY, dayPaint);

            // Lunar text is empty unless isChineseLocale is true, and a holiday scheme's f text
            // replaces it either way.
            String lunarText = "";
            // 开启农历显示时使用农历文本
            if (PreferenceStore.getInstance().isChineseLocale()) {
                lunarText = individual_day.u.n;
            }

            if (holidayScheme != null) {
                lunarText = holidayScheme.f;
            }
            int lunarX = cx;
            // With sizes 32 and 24 this baseline is 66, inside the background that spans 4 to 82.
            int lunarY = dayTextSize + lunarTextSize + 10;
            canvas.drawText(lunarText, lunarX, lunarY, lunarPaint);

// 绘制边框(要写在背景的后面，不然会被背景覆盖掉)
            if (lastSelectionScheme != null) {
                // The border covers the whole cell width from the top to A - 2, which is 78 px
                // while A is 80.
                Rect rect = new Rect(x, 0, x + B, 0 + A - 2);
                canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, borderPaint);
            }

            // 绘制计划图标
            drawPlanIcon(canvas, individual_day, isSchemeDay, x);
        }
    }

    // 判断某个日期是否已选中的逻辑
    public final boolean isSelectedDay(CalendarDay day) {
        // Selected only when g(day) is false and the day's toString key is in b.v0.
        return !g(day) && b.v0.containsKey(day.toString());
    }

    // 绘制选中日期的背景
    public final void drawSelectedBackground(Canvas canvas, CalendarDay individual_day, int x) {
        // 设置背景颜色
        if (individual_day.m) {
            // Same rectangle as the main background: markedColor when m is set, selectedColor
            // otherwise.
            t.setColor(markedColor); // 红色背景表示今天
        } else {
            t.setColor(selectedColor); // 默认选中背景颜色
        }
        // 绘制日期背景矩形
        canvas.drawRect(x + 4, 4, x + B - 4, dayTextSize + lunarTextSize + 26, t);
    }

}
