/*
 * Binds AlarmItem rows from the untyped items list into AlarmViewHolder views for a RecyclerView.
 * onCreateViewHolder inflates a row, looks up its child views once, and gives the holder a
 * main-thread Handler and refresh task. onBindViewHolder then fills those views from the item's
 * Alarm: the time, a label built per alarmType from string resources and Gson-parsed repeat days,
 * the skip button state, and either a live countdown or a static status line. Countdown tasks are
 * stored on the holder and go through TaskScheduler, so a bind cancels the holder's previous task
 * before it schedules another.
 */
package app.alarmlist;

import com.jalnovik.okalarm.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.DateUtils;

import accountui.DelayedPostTask;

import common.TaskScheduler;
import app.core.LunarNames;

import resources.StringResources;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.google.gson.Gson;

import model.AlarmItem;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

import tasks.DispatchRunnable;

import util.StringBuilderUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

public final class AlarmListAdapter extends RecyclerView.Adapter {
    /**
     * Holds AlarmItem objects. The raw type means every read is cast in onBindViewHolder, so
     * anything else stored here fails at bind time.
     */
    public ArrayList items;

    @Override
    public int getItemCount() {
        // Items is never assigned in this class, so the list must be set before the RecyclerView
        // asks for the count.
        return this.items.size();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AlarmItem item = (AlarmItem) this.items.get(position);
        AlarmViewHolder viewHolder = (AlarmViewHolder) holder;
        // Countdown mode applies when the fire date is today or later. Past fire dates fall
        // through to the static status text further down.
        boolean showCountdown = DateUtils.isToday(item.fireDate) || DateUtils.isFuture(item.fireDate);
        viewHolder.alarmItem = item;
        Alarm alarm = item.alarm;
        // 更新Calendar为闹钟时间
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(alarm.date);
        // 获取小时和分钟
        calendar.get(Calendar.HOUR);
        // HOUR_OF_DAY gives 0–23, so an alarm at 3:05 PM shows as 15:05 with the %02d padding, not
        // 03:05.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // 时间标签隐藏
        viewHolder.badgeView.setVisibility(View.GONE);
        // 设置时间文本（小时:分钟）
        String timeText = String.format("%02d:%02d", hour, minute);
        viewHolder.timeView.setText(timeText);
        // 获取计划按钮
        ImageButton planButton = viewHolder.planButton;
        // 默认隐藏计划按钮
        planButton.setVisibility(View.INVISIBLE);
        // Stays empty for any alarmType without a case below, so the title is then just the alarm
        // name, or blank.
        String nameText = "";
        // Branches by alarmType: 0 lists weekday repeats, 1 uses the monthly label, 4 the one-time
        // label, 5 the shift label with the fire-date time, and 6 a period count and unit.
        switch (alarm.alarmType) {
            case 0: {
                StringBuilder weekdayBuilder = new StringBuilder("");
                // 周内重复，获得排序后的闹钟重复日期
                LinkedList<Integer> repeats = (LinkedList<Integer>) new Gson().fromJson(alarm.repeatArr,
                        (new SortedRepeatsToken()).getType());
                // Gson returns null for a null or empty repeatArr, so fall back to an empty list,
                // which later reads as the repeat-once case.
                if (repeats == null) {
                    repeats = new LinkedList<>();
                }
                // Sorting puts the weekday names in numeric order, 1 (Sunday) through 7
                // (Saturday), however they were stored.
                Collections.sort(repeats);
                Context context = MyApplication.appContext;
                Iterator<Integer> iterator = repeats.iterator();
                String weekdayText = "";
                while (true) {
                    if (!iterator.hasNext())
                        break;
                    // Each value from 1 to 7 appends its localized weekday name. Other values add
                    // no text but still count in repeats.size() below.
                    int repeatIndex = iterator.next().intValue();
                    if (repeatIndex == 1) {
                        weekdayText = StringResources.appendString(context, R.string.weekday_sun, StringBuilderUtil.from(weekdayText));
                        continue;
                    }
                    if (repeatIndex == 2) {
                        weekdayText = StringResources.appendString(context, R.string.weekday_mon, StringBuilderUtil.from(weekdayText));
                        continue;
                    }
                    if (repeatIndex == 3) {
                        weekdayText = StringResources.appendString(context, R.string.weekday_tue, StringBuilderUtil.from(weekdayText));
                        continue;
                    }
                    if (repeatIndex == 4) {
                        weekdayText = StringResources.appendString(context, R.string.weekday_wed, StringBuilderUtil.from(weekdayText));
                        continue;
                    }
                    if (repeatIndex == 5) {
                        weekdayText = StringResources.appendString(context, R.string.weekday_thu, StringBuilderUtil.from(weekdayText));
                        continue;
                    }
                    if (repeatIndex == 6) {
                        weekdayText = StringResources.appendString(context, R.string.weekday_fri, StringBuilderUtil.from(weekdayText));
                        continue;
                    }
                    if (repeatIndex == 7)
                        weekdayText = StringResources.appendString(context, R.string.weekday_sat, StringBuilderUtil.from(weekdayText));
                }
                String repeatText;
                // The label is chosen from the number of stored days plus checks on the built
                // text. Example: [2,3,4,5,6] has five entries and no Sunday or Saturday name, so
                // it shows the weekdays string, or legal_workdays when isCheckHoliday is 1.
                if (repeats.size() == 5) {
                    if (!weekdayText.contains(context.getString(R.string.weekday_sun)) && !weekdayText.contains(context.getString(R.string.weekday_sat))) {
                        if (alarm.isCheckHoliday == 1) {
                            repeatText = context.getString(R.string.legal_workdays);
                        } else {
                            repeatText = context.getString(R.string.weekdays);
                        }
                    } else {
                        // Five days that include a weekend day are listed after every_prefix, with
                        // holiday_suffix in parentheses when isCheckHoliday is 1.
                        repeatText = context.getString(R.string.every_prefix) + weekdayText;
                        if (alarm.isCheckHoliday == 1)
                            repeatText = StringBuilderUtil.append(repeatText, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                    }
                } else if (repeats.size() == 7) {
                    // All seven days collapse to the every_day string, still taking the holiday
                    // suffix when isCheckHoliday is 1.
                    repeatText = context.getString(R.string.every_day);
                    if (alarm.isCheckHoliday == 1)
                        repeatText = StringBuilderUtil.append(repeatText, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                } else if (repeats.size() == 0) {
                    // No stored days means the alarm has no weekly repeat, so the repeat_once
                    // label is shown.
                    repeatText = context.getString(R.string.repeat_once);
                } else if (repeats.size() == 2) {
                    // Only isCheckHoliday 2 with both weekend names present gets the combined
                    // weekends_holidays label. Any other pair is listed like a partial set.
                    if (alarm.isCheckHoliday == 2 && weekdayText.contains(context.getString(R.string.weekday_sat)) && weekdayText.contains(context.getString(R.string.weekday_sun))) {
                        repeatText = context.getString(R.string.weekends_holidays);
                    } else {
                        repeatText = context.getString(R.string.every_prefix) + weekdayText;
                        if (alarm.isCheckHoliday == 1)
                            repeatText = StringBuilderUtil.append(repeatText, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                    }
                } else {
                    repeatText = context.getString(R.string.every_prefix) + weekdayText;
                    if (alarm.isCheckHoliday == 1)
                        repeatText = StringBuilderUtil.append(repeatText, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                }
                // weekdayBuilder starts empty, so nameText ends up equal to repeatText here.
                nameText = weekdayBuilder.append(repeatText).toString();
                // Type 0 is the only branch that shows the plan button; it is drawn selected when
                // isCheckPlan is 1.
                planButton.setVisibility(View.VISIBLE);
                planButton.setSelected((alarm.isCheckPlan == 1));
                break;
            }
            case 1: {
                String lunarText = StringResources.appendString(MyApplication.appContext, R.string.type_monthly, new StringBuilder(""));
                // The day name is appended only when isChineseLunar is neither 1 nor 2. Because
                // the index is day - 1, day 1 reads LunarNames.names index 0.
                if (alarm.isChineseLunar != 2 && alarm.isChineseLunar != 1) {
                    lunarText = StringBuilderUtil.append(lunarText, " ")
                            .append((String) LunarNames.names.get(alarm.day - 1)).toString();
                }
                nameText = lunarText;
                break;
            }
            case 4:
                nameText = StringResources.appendString(MyApplication.appContext, R.string.type_one_time, new StringBuilder(""));
                break;
            case 5:
                nameText = MyApplication.appContext.getString(R.string.type_shift);
                // Replaces the alarm.date time set above with the item's fireDate, formatted as
                // HH:mm.
                viewHolder.timeView.setText(DateUtils.format("HH:mm", item.fireDate));
                break;
            case 6:
                // periodType 0, 1 and 2 select the day, week and month units, and any other value
                // falls to the year unit. Example: periodType 0 with periodNum 3 builds
                // every_prefix + " 3 " + unit_day + pluralSuffix(3).
                switch (alarm.periodType) {
                    case 0:
                        nameText = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " "
                                + MyApplication.appContext.getString(R.string.unit_day)
                                + DateUtils.pluralSuffix(alarm.periodNum);
                        break;
                    case 1: {
                        String periodText = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " "
                                + MyApplication.appContext.getString(R.string.unit_week)
                                + DateUtils.pluralSuffix(alarm.periodNum);
                        LinkedList<Integer> repeatDays = (LinkedList<Integer>) new Gson().fromJson(alarm.repeatArr,
                                (new RepeatDaysToken()).getType());
                        if (repeatDays == null) {
                            repeatDays = new LinkedList<>();
                        }
                        // The week label gets a comma, then each selected weekday with a leading
                        // space, in stored order because this list is not sorted.
                        StringBuilder periodBuilder = StringBuilderUtil.append(periodText, ",");
                        String repeatDaysText = "";
                        for (Integer value : repeatDays) {
                            if (value == 1) {
                                repeatDaysText = StringResources.appendString(MyApplication.appContext, R.string.weekday_sun,
                                        StringBuilderUtil.append(repeatDaysText, " "));
                            } else if (value == 2) {
                                repeatDaysText = StringResources.appendString(MyApplication.appContext, R.string.weekday_mon,
                                        StringBuilderUtil.append(repeatDaysText, " "));
                            } else if (value == 3) {
                                repeatDaysText = StringResources.appendString(MyApplication.appContext, R.string.weekday_tue,
                                        StringBuilderUtil.append(repeatDaysText, " "));
                            } else if (value == 4) {
                                repeatDaysText = StringResources.appendString(MyApplication.appContext, R.string.weekday_wed,
                                        StringBuilderUtil.append(repeatDaysText, " "));
                            } else if (value == 5) {
                                repeatDaysText = StringResources.appendString(MyApplication.appContext, R.string.weekday_thu,
                                        StringBuilderUtil.append(repeatDaysText, " "));
                            } else if (value == 6) {
                                repeatDaysText = StringResources.appendString(MyApplication.appContext, R.string.weekday_fri,
                                        StringBuilderUtil.append(repeatDaysText, " "));
                            } else if (value == 7) {
                                repeatDaysText = StringResources.appendString(MyApplication.appContext, R.string.weekday_sat,
                                        StringBuilderUtil.append(repeatDaysText, " "));
                            }
                        }
                        // Five days with no Sunday or Saturday name, or all seven days, replace
                        // the listed names with a single word after a space. Other counts keep the
                        // list.
                        if (repeatDays.size() == 5) {
                            if (!repeatDaysText.contains(MyApplication.appContext.getString(R.string.weekday_sun)) &&
                                    !repeatDaysText.contains(MyApplication.appContext.getString(R.string.weekday_sat))) {
                                repeatDaysText = StringResources.appendString(MyApplication.appContext, R.string.weekdays,
                                        new StringBuilder(" "));
                            }
                        } else if (repeatDays.size() == 7)
                            repeatDaysText = StringResources.appendString(MyApplication.appContext, R.string.every_day_lower,
                                    new StringBuilder(" "));
                        nameText = periodBuilder.append(repeatDaysText).toString();
                        break;
                    }
                    case 2:
                        nameText = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " "
                                + MyApplication.appContext.getString(R.string.unit_month)
                                + DateUtils.pluralSuffix(alarm.periodNum);
                        break;
                    default:
                        nameText = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " "
                                + MyApplication.appContext.getString(R.string.unit_year)
                                + DateUtils.pluralSuffix(alarm.periodNum);
                        break;
                }
                break;
        }
        String finalName = nameText;
        // alarmName is read without a null check, so it must be non-null. A non-empty name goes
        // first, giving "name, label".
        if (alarm.alarmName.length() > 0)
            finalName = alarm.alarmName + ", " + nameText;
        viewHolder.nameView.setText(finalName);
        Button actionButton = viewHolder.actionButton;
        // 默认显示操作按钮
        actionButton.setVisibility(View.VISIBLE);
        // The skip button is hidden for disabled alarms, for type 4, and for type 0 when no repeat
        // days are stored. Otherwise it stays visible from the line above.
        if (alarm.isEnable == 0 || alarm.alarmType == 4) {
            actionButton.setVisibility(View.GONE);
        } else if (alarm.alarmType == 0) {
            // 只有周内重复的闹钟才需要检查是否选择了重复日期
            LinkedList repeats = (LinkedList) new Gson().fromJson(alarm.repeatArr,
                    (new EmptyRepeatsToken()).getType());
            if (repeats == null || repeats.size() == 0)
                actionButton.setVisibility(View.GONE);
        }
        // 根据是否选中显示不同的按钮文本和样式
        if (item.selected) {
            // A selected item shows the unskip text in the selected colour, and the button's
            // selected state matches item.selected.
            actionButton.setText(R.string.unskip_action);
            actionButton.setTextColor(MyApplication.appContext.getResources().getColor(R.color.action_text_selected, null));
            actionButton.setSelected(true);
        } else {
            actionButton.setText(R.string.skip_action);
            actionButton.setTextColor(MyApplication.appContext.getResources().getColor(R.color.action_text_normal, null));
            actionButton.setSelected(false);
        }
        // 设置选择按钮的点击监听器
        actionButton.setOnClickListener(new ItemClickListener(7, viewHolder));
        // 获取状态文本视图
        TextView statusView = viewHolder.statusView;
        // 是否显示剩余秒数
        if (showCountdown && !item.selected) {
            // 获得当前时间
            Date now = new Date();
            // 计算剩余秒数
            viewHolder.remainingSeconds = (int) ((item.fireDate.getTime() - now.getTime()) / 1000L);
            // 清空状态文本
            statusView.setText("");
            // 更新计时文本
            if (viewHolder.countdownTask != null)
                TaskScheduler.getInstance().cancel(viewHolder.countdownTask);
            // remainingSeconds uses integer division, so a fire time 90,500 ms away gives 90. The
            // old task on this recycled holder is cancelled first so it stops driving the row, and
            // the new task is scheduled with no delay.
            viewHolder.countdownTask = new DelayedPostTask(3, viewHolder);
            TaskScheduler.getInstance().schedule(viewHolder.countdownTask, 0L);
        } else {
            // 移除计时任务
            if (viewHolder.countdownTask != null)
                TaskScheduler.getInstance().cancel(viewHolder.countdownTask);
            // 计算剩余天数
            int remainingDays = DateUtils.daysUntil(item.fireDate);
            // 更新状态文本
            statusView.setText(item.statusText);
            // The remaining-days text depends on both values. Example: 3 days with a non-zero
            // restMillis shows "3" + unit_day + pluralSuffix(3), and 0 days with restMillis 0
            // shows countdown_due. A mixed case, or a disabled alarm, clears the text.
            TextView remainingView = viewHolder.remainingView;
            if (alarm.isEnable == 1) {
                if (remainingDays != 0 && item.restMillis != 0L) {
                    remainingView.setText(remainingDays + MyApplication.appContext.getString(R.string.unit_day)
                            + DateUtils.pluralSuffix(remainingDays));
                } else if (remainingDays == 0 && item.restMillis == 0L) {
                    remainingView.setText(MyApplication.appContext.getString(R.string.countdown_due));
                } else {
                    remainingView.setText("");
                }
            } else {
                remainingView.setText("");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_alarm, parent, false);
        AlarmViewHolder viewHolder = new AlarmViewHolder(view);
        // Each holder gets its own Handler on the main looper, so work posted through it reaches
        // the views on the UI thread.
        viewHolder.handler = new Handler(Looper.getMainLooper());
        viewHolder.refreshTask = new DispatchRunnable(23, viewHolder);
        // AlarmViewHolder declares its own itemView field, which hides the inherited one, so it
        // has to be set here as well.
        viewHolder.itemView = view;
        // Child views are found once per holder and then reused on every bind.
        viewHolder.badgeView = view.findViewById(R.id.alarm_row_period);
        viewHolder.timeView = view.findViewById(R.id.alarm_row_time);
        viewHolder.nameView = view.findViewById(R.id.alarm_row_title);
        viewHolder.statusView = view.findViewById(R.id.alarm_row_ring_time);
        viewHolder.remainingView = view.findViewById(R.id.alarm_row_countdown);
        viewHolder.planButton = view.findViewById(R.id.alarm_row_plan);
        viewHolder.actionButton = view.findViewById(R.id.alarm_row_skip);
        return viewHolder;
    }
}
