/*
 * Month grid for a multi-select calendar. onDraw paints K rows of seven cells, each with a
 * background colour, the day number, lunar or holiday text, an optional border and a plan icon.
 * onClick toggles the tapped day in b.v0 and notifies listeners. Colours are fixed once in the
 * constructor from the night-mode setting, and the constructor also raises A so a row fits the
 * text block plus the icon. Selection lives in b.v0, keyed by each day's toString and read back
 * through isSelectedDay while drawing; per-day schemes are matched by their e string.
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
import com.haibin.calendarview.MultiMonthView;
import com.haibin.calendarview.CalendarScheme;
import com.haibin.calendarview.CalendarDay;
import com.haibin.calendarview.CalendarView.OnCalendarMultiSelectListener;

import java.util.ArrayList;
import java.util.Date;

import com.haibin.calendarview.CalendarView.OnInnerDateSelectedListener;

public class CustomMonthView extends MultiMonthView {
    public final int schemeColorPrimary = 0xFFFFA500; // 节日标记颜色
    public final int schemeColorSecondary = 0xFF7FBF7F; // 节日标记颜色
    public final int selectedColor; // 选中日期的背景颜色
    public final int markedColor; // 标记的背景颜色
    public int textColor = 0xFF333333; // 日期数字颜色
    public int backgroundColor = 0xFFE5E7EC; // 日期背景颜色
    public int pastTextColor = 0xFFE3E2E7; // 已过去日期的颜色
    public final int selectedTextColor; // 选中日期的文本颜色
    public final int iconSize; // 图标大小
    public final Paint dayPaint; // 用于绘制日期数字的画笔
    public final Paint lunarPaint; // 用于绘制农历日期的画笔
    public final Paint borderPaint; // 绘制边框的画笔
    public final int dayTextSize; // day的大小
    public final int lunarTextSize; // lunar的大小

    public CustomMonthView(Context context) {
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

        }
        //夜间模式颜色
        else {
            textColor = 0xFFEFEFEF;
            backgroundColor = 0xFF000000;
            pastTextColor = 0xFF1D222A;
        }
        selectedTextColor = 0xFFFFFFFF;
        // A starts at 80 and below is only ever raised, once the text and icon sizes are known.
        A = 80;
        dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setColor(textColor); // 使用主题色
        // SP sizes follow the user's font scale, and the int cast truncates the pixel result.
        dayTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()); // 设置日期文本大小
        dayPaint.setTextSize(dayTextSize); // 设置日期文本大小
        // 初始化 lunarPaint 画笔
        lunarPaint = new Paint();
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setColor(textColor); // 使用主题色
        lunarTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()); // 设置农历文本大小
        lunarPaint.setTextSize(lunarTextSize); // 设置农历文本大小

        // At density 2 and font scale 1 the sizes are 32, 24 and 24 px, so the next line gives
        // max(80, 32 + 24 + 30 + 24) = 110.
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()); // 设置图标大小
        // The row must be tall enough to hold the text, background and plan icon at this density.
        A = Math.max(A, dayTextSize + lunarTextSize + 30 + iconSize);
        // 边框画笔
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4); // 设置边框宽度
        borderPaint.setColor(0xFFADD8E6); // 边框颜色
        // 设置选中背景颜色
        t.setColor(selectedColor);
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    @Override
    public final boolean onLongClick(View v) {
        return false;
    }

    @Override
    public final void onClick(View v) {
        // Each guard returns without changes: F false, no day under the touch, a b.c == 1 cell
        // whose j is false, g(index) true, or f(index) false.
        if (!F) {
            return;
        }

        CalendarDay index = getIndex();
        if (index == null) {
            return;
        }
        // 只有会显示的日期单元格才支持点击
        if (b.c == 1 && !index.j) {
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

        // Days are keyed by their toString. A day already in b.v0 is removed. A new day is added
        // only while b.v0 holds fewer than b.w0 entries, so with b.w0 = 3 and three stored, a
        // fourth tap returns before any listener call or page change.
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
        if (!index.j) {
            androidx.viewpager.widget.ViewPager viewPager = H;
            if (viewPager != null) {
                int curItem = viewPager.getCurrentItem();
                // For a day whose j is false, G (its position in z) moves the pager back one page
                // when it is 0 to 6, and forward otherwise. For example, position 3 goes back and
                // position 36 goes forward.
                if (G < 7) {
                    curItem--;
                } else {
                    curItem++;
                }
                H.setCurrentItem(curItem);
            }
        }

        OnInnerDateSelectedListener timeSelect = b.q0;
        if (timeSelect != null) {
            timeSelect.o(index, true);
        }

        CalendarLayout calendarLayout = y;
        if (calendarLayout != null) {
            // CalendarLayout gets the position in z when j is true; otherwise it gets the value
            // CalendarUtil.t computes from the day and b.b.
            if (index.j) {
                calendarLayout.g(z.indexOf(index));
            } else {
                calendarLayout.h(CalendarUtil.t(index, b.b));
            }
        }
        OnCalendarMultiSelectListener insertSuccessHandler = b.p0;
        if (insertSuccessHandler != null) {
            b.v0.size();
            int maxCount = b.w0;
            // b.p0 must be a MultiSelectListener here, or the cast throws; this runs after every
            // add or remove that passes the limit check.
            MultiSelectListener insertError = (MultiSelectListener) insertSuccessHandler;
            insertError.o(index);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With K at zero there are no rows, so nothing is drawn.
        if (K == 0) {
            return;
        }

        int width = getWidth();

        //根据布局宽度和内外边距以及item宽计算出具体的宽度
        B = (width - b.x - b.y) / 7;

        // B above is the integer seventh of the width left after b.x and b.y. Width 1080 with both
        // at 16 gives 1048 / 7 = 149, leaving 5 px spare.
        int totalDays = K * 7;
        int count = 0;

        //绘制每个日期
        for (int i = 0; i < K; i++) {
            for (int j = 0; j < 7; j++) {
                int itemIndex = count;
                // count walks z in row-major order and advances even for skipped cells, so every
                // later day keeps its grid slot.
                CalendarDay individual_day = (CalendarDay) z.get(count);//获取对应的单元格

                // When b.c is 1, drawing stops once count exceeds z.size() - M, and cells whose j
                // is false are left blank.
                if (b.c == 1) {
                    if (count > z.size() - M) {
                        return;
                    } else {
                        if (!individual_day.j) {
                            count++;
                            continue;
                        }
                    }
                } else {
                    if (b.c == 2 && count >= totalDays) {
                        return;
                    }
                }

                //绘制个单元格
                int x = j * B + b.x;
                // Cell origin example: with B = 149, b.x = 16 and A = 110, row 2 column 3 starts
                // at x = 3·149 + 16 = 463, y = 220.
                int y = i * A;

                boolean isSelected = isSelectedDay(individual_day);
                boolean  isSchemeDay = individual_day.b();

                // 获取X前一个和后一个单元格
                CalendarDay previousDay, nextDay;

                if (itemIndex == 0) {
                    previousDay = CalendarUtil.q(individual_day); // 创建一个新的Index对象
                    b.e(previousDay);
                } else {
                    previousDay = (CalendarDay) z.get(itemIndex - 1); // 获取前一个单元格
                }
                isSelectedDay(previousDay);

                if (itemIndex == z.size() - 1) {
                    nextDay = CalendarUtil.p(individual_day); // 创建一个新的Index对象
                    b.e(nextDay);
                } else {
                    nextDay = (CalendarDay) z.get(itemIndex + 1); // 获取后一个单元格
                }
                isSelectedDay(nextDay);

                //绘制标记
                if (isSchemeDay) {
                    if (isSelected) {
                        drawSelectedBackground(canvas, individual_day, x, y);
                        s.setColor(b.P);
                        drawPlanIcon(canvas, individual_day, true, x, y);
                    } else {
                        if (!isSelected) {
                            s.setColor(b.P);
                            boolean isPastFlag = true;
                            drawPlanIcon(canvas, individual_day, isPastFlag, x, y);
                        }

                    }
                } else {//如果没有标记计划则需要绘制选中背景在x轴上
                    if (isSelected)
                        drawSelectedBackground(canvas, individual_day, x, y);

                }
                int cx = x + B / 2;
                // 抽取属性
                ArrayList<CalendarScheme> schemes = individual_day.s;

                // 节日scheme
                CalendarScheme holidayScheme = null;

                // 标记不参与计划的开始结束的单元格scheme
                CalendarScheme lastSelectionScheme = null;

                // 遍历标记
                if (schemes != null) {
                    // If a day carries several holiday or last_selection schemes, the last one in
                    // the list is used.
                    for (CalendarScheme scheme : schemes) {
                        if (scheme.e.equals("holiday_scheme")) {
                            holidayScheme = scheme; // 找到节日标记
                        } else if (scheme.e.equals("last_selection_scheme")) {
                            lastSelectionScheme = scheme; // 找到X最后选择的标记
                        }
                    }
                }
                // A day is past when its e() time is before now and its m flag is false, so a day
                // with m set is never past. Past beats selected, so a selected past day still gets
                // pastTextColor. A holiday scheme then overrides it with schemeColorSecondary when
                // b is 0 and schemeColorPrimary otherwise.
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
                    // 根据日期是否为今天和是否被标记设置背景
                    if (individual_day.m) {
                        // 如果日期今天
                        t.setColor(markedColor); // 设置为红色背景
                    } else {
                        // 否则根据日期是否已标记来设置背景
                        t.setColor(backgroundColor); // 背景颜色
                    }
                    // 根据是否有节日标记设置背景
                    if (holidayScheme != null) {
                        // For future, unselected days the holiday colour is set last, so it
                        // overrides both markedColor and backgroundColor.
                        if (holidayScheme.b == 0) {
                            t.setColor(schemeColorSecondary);
                        } else {
                            t.setColor(schemeColorPrimary); // 设置为橙色背景
                        }
                    }
                }

// 绘制背景矩形
                canvas.drawRect(x + 4, y + 4, x + B - 4, y + dayTextSize + lunarTextSize + 26, t);

// 绘制日期数字
                if (individual_day.m) {
                    dayPaint.setColor(selectedTextColor);
                    lunarPaint.setColor(selectedTextColor);
                } else if (isSelected) {
                    dayPaint.setColor(selectedTextColor);
                    lunarPaint.setColor(selectedTextColor);
                } else {
                    // The digit colour starts from the t flag, then a holiday scheme overrides it:
                    // b = 0 gives markedColor, any other b gives textColor. Lunar text always uses
                    // textColor here.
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

// 绘制阳历/农历日期
                String dayText = String.valueOf(individual_day.day);
                // drawText takes the baseline, so the digit's baseline sits dayTextSize below the
                // cell top, centred on cx by the CENTER alignment.
                int dayX = cx;
                int dayY = y + dayTextSize;
                canvas.drawText(dayText, dayX, dayY, dayPaint);
                // Lunar text stays empty unless isChineseLocale is true, and a holiday scheme's f
                // text replaces it in either case.
                String lunarText = "";

                // 开启农历显示时使用农历文本
                if (PreferenceStore.getInstance().isChineseLocale()) {
                    lunarText = individual_day.u.n;
                }


                if (holidayScheme != null) {
                    lunarText = holidayScheme.f;
                }
                int lunarX = cx;
                // With sizes 32 and 24 this baseline is at y + 66, inside the background rectangle
                // that ends at y + 82.
                int lunarY = y + dayTextSize + lunarTextSize + 10;
                canvas.drawText(lunarText, lunarX, lunarY, lunarPaint);

// 绘制边框(要写在背景的后面，不然会被背景覆盖掉)
                if (lastSelectionScheme != null) {
                    // The border spans the whole cell, B wide and A - 2 high; with stroke width 4,
                    // half of each line falls outside the rectangle.
                    Rect rect = new Rect(x, y, x + B, y + A - 2);
                    canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, borderPaint);
                }


                // 绘制计划图标
                drawPlanIcon(canvas, individual_day, isSchemeDay, x, y);

// 更新计数器
                count++;
            }
        }
    }

    // 绘制计划图标到指定的Canvas
    public final void drawPlanIcon(Canvas canvas, CalendarDay individual_day, Boolean isSchemeDay, int x, int y) {

        //在绘制标记前判断标记列表是否为空
        if (!(isSchemeDay && individual_day.s != null && individual_day.s.size() > 0))
            return;

        // Nothing is drawn unless the flag is true and the day has at least one scheme. The first
        // plan_scheme decides the icon: b = 1 picks ic_past_plan and anything else ic_future_plan.
        int cx = x + (B / 2);

        Drawable pastDrawable = null;
        //遍历标记
        for (CalendarScheme scheme : (ArrayList<CalendarScheme>) individual_day.s)
            if (scheme.e.equals("plan_scheme")) {
                if (scheme.b == 1) {
                    pastDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_past_plan);
                } else {
                    pastDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_future_plan);
                }
                break;
            }

        // 设置图标的绘制区域
        int iconX = cx - (iconSize / 2);
        // The icon top sits 4 px below the background's bottom (offset 30 versus 26). With sizes
        // 32 and 24 and a 24 px icon, it spans y + 86 to y + 110, exactly the raised A.
        int iconY = y + dayTextSize + lunarTextSize + 30; // 图标位置调整
        int iconRight = iconX + iconSize;
        int iconBottom = iconY + iconSize;

        // 绘制图标到Canvas
        if (pastDrawable != null) {
            pastDrawable.setBounds(iconX, iconY, iconRight, iconBottom);
            pastDrawable.draw(canvas);
        }
    }

    // 判断某个日期是否已选中
    public final boolean isSelectedDay(CalendarDay day) {
        // A day is selected only when g(day) is false and its toString key is in b.v0.
        return !g(day) && b.v0.containsKey(day.toString());
    }

    // 绘制选中日期的背景
    public final void drawSelectedBackground(Canvas canvas, CalendarDay individual_day, int x, int y) {
        individual_day.toString();
        // 设置背景颜色
        if (individual_day.m) {
            // Uses the same rectangle as the main background, with markedColor for days whose m is
            // set and selectedColor otherwise.
            t.setColor(markedColor); // markedColor
        } else {
            t.setColor(selectedColor); // 默认选中背景颜色
        }
        // 绘制日期背景矩形
        canvas.drawRect(x + 4, y + 4, x + B - 4, y + dayTextSize + lunarTextSize + 26, t);
    }
}
