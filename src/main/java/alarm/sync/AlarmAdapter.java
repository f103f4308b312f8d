/*
 * Binds a mixed list of section headers and alarm rows for a RecyclerView. getItemViewType returns
 * each AlarmItem's itemType: type 1 inflates and binds a TextButtonHolder header, and any other
 * type gets an AlarmViewHolder row. onBindViewHolder builds the row's time, repeat description and
 * title from the item's Alarm, and tints the switch by the item's sectionType. For sectionType 0
 * or 1 it starts a per-holder countdown task; otherwise it writes static ring-time and day-count
 * text. Clicks go to listener objects that either reach the host through the weakly held
 * callbackRef or open the alarm editor directly.
 */
package alarm.sync;

import com.jalnovik.okalarm.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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

import com.daimajia.swipe.SwipeLayout;
import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import accountui.DelayedPostTask;
import app.alarm.callbacks.MultiCallback;
import app.alarm.callbacks.RowClickListener;
import app.ui.holder.TextButtonHolder;
import app.core.LunarNames;
import common.TaskScheduler;
import util.DateUtils;
import androidx.recyclerview.widget.RecyclerView;
import clicks.IndexedClickListener;
import model.AlarmItem;
import resources.StringResources;
import swipe.HolderSwipeListener;
import tasks.DispatchRunnable;
import util.StringBuilderUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

public final class AlarmAdapter extends RecyclerView.Adapter {
    /**
     * AlarmItem entries in display order, indexed directly by adapter position with no copy. A
     * caller that changes this list has to notify the adapter, as RecyclerView requires.
     */
    public ArrayList items;
    /**
     * Holds the HeadpageAdapter$HeadpageAdapterCallback only weakly, so the adapter does not keep
     * its owner reachable. The header and button listeners dereference it at click time, not at
     * bind time.
     */
    public WeakReference callbackRef;

    @Override
    public final int getItemCount() {
        int size;
        size = this.items.size();
        return size;
    }

    @Override
    public final int getItemViewType(int position) {
        // The returned type feeds onCreateViewHolder and onBindViewHolder: 1 means header, and
        // every other value means alarm row. Both methods must keep treating the same values
        // alike.
        return ((AlarmItem) this.items.get(position)).itemType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlarmItem item = (AlarmItem) items.get(position);
        int viewType = item.itemType;
        if (viewType == 1) {
            // Section header row
            TextButtonHolder headerHolder = (TextButtonHolder) holder;
            // The header button shows only for status 6; View.INVISIBLE keeps its space.
            int buttonVisibility = item.sectionType == 6 ? View.VISIBLE : View.INVISIBLE;
            // The header button's listener is AlarmItemClickListener action 0, which calls
            // deleteAllClosedAlarm on the callback.
            headerHolder.bind(item.headerText, buttonVisibility, R.mipmap.ic_delete_closed, new AlarmItemClickListener(0, this));
        } else {
            AlarmViewHolder viewHolder = (AlarmViewHolder) holder;
            // sectionType decides the switch track color and whether the row shows a live
            // countdown (0 or 1) or static text (anything else).
            int status = item.sectionType;
            // Every listener is rebuilt on each bind because holders are recycled: each one
            // captures this bind's item, and reusing an old one would act on the row's previous
            // alarm.
            MultiCallback switchCallback = new MultiCallback(5, this, item);
            AlarmItemClickListener itemClickListener = new AlarmItemClickListener(1, item);
            // Captures the position as it is at bind time; the next bind of this holder replaces
            // the listener.
            IndexedClickListener contentClickListener = new IndexedClickListener(this, position, 2);
            HeadpageButtonListener skipListener = new HeadpageButtonListener(this, item, 0);
            HeadpageButtonListener delayListener = new HeadpageButtonListener(this, item, 1);
            Alarm alarm = item.alarm;
            SwipeLayout layout = viewHolder.swipeLayout;
            RowClickListener contentRowListener = new RowClickListener(7, viewHolder, contentClickListener);
            // contentView is the view found by R.id.ringtone_delete in onCreateViewHolder. The
            // IDs, not the field names, decide which view each holder field holds.
            viewHolder.contentView.setOnClickListener(contentRowListener);
            RowClickListener delayRowListener = new RowClickListener(8, viewHolder, delayListener);
            View statusView = viewHolder.statusIcon;
            statusView.setOnClickListener(delayRowListener);
            // The status icon is shown only for enabled alarms. Its click goes through
            // RowClickListener to HeadpageButtonListener action 1, which is delayBtnClick.
            if (alarm.isEnable == 1) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }
            Object[] timeArgs = new Object[2];
            // new GregorianCalendar() uses the device's default time zone, so the shown time
            // follows the device zone.
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(alarm.date);
            // In android.icu.util.Calendar, fields 11 and 12 are HOUR_OF_DAY (0–23) and MINUTE.
            // The %02d:%02d format therefore gives 24-hour text; for example, 7:05 pm becomes
            // "19:05".
            int hour = calendar.get(11);
            int minute = calendar.get(12);
            // The period label is always hidden, since the time text is already in 24-hour form.
            viewHolder.periodLabel.setVisibility(View.GONE);
            timeArgs[0] = hour;
            timeArgs[1] = minute;
            String timeString = String.format("%02d:%02d", timeArgs);
            viewHolder.timeText.setText(timeString);
            View moreView = viewHolder.moreButton;
            // The button is reset to INVISIBLE before the branches run, so a recycled holder never
            // keeps a visible state from its previous row. Only the alarmType 0 branch makes it
            // visible again, and INVISIBLE keeps its layout space.
            moreView.setVisibility(View.INVISIBLE);
            // alarmType selects the description: 0 lists repeat weekdays, 1 uses
            // R.string.type_monthly, 2 uses R.string.type_yearly, 4 uses R.string.type_one_time, 5
            // uses R.string.type_shift, and 6 describes a period. Any other value, such as 3,
            // gives an empty description.
            int alarmType = alarm.alarmType;
            String description;
            if (alarmType != 0) {
                if (alarmType != 1) {
                    if (alarmType != 2) {
                        if (alarmType != 4) {
                            if (alarmType != 5) {
                                if (alarmType != 6) {
                                    description = "";
                                } else {
                                    // periodType picks the unit: 0 is day, 1 is week (with the
                                    // listed days), 2 is month, and any other value is year.
                                    int periodType = alarm.periodType;
                                    if (periodType != 0) {
                                        if (periodType != 1) {
                                            if (periodType != 2) {
                                                // For example, periodNum 3 gives every_prefix + " 3
                                                // " + unit_year + pluralSuffix(3).
                                                description = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " "
                                                        + MyApplication.appContext.getString(R.string.unit_year) + DateUtils.pluralSuffix(alarm.periodNum);
                                            } else {
                                                description = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " "
                                                        + MyApplication.appContext.getString(R.string.unit_month) + DateUtils.pluralSuffix(alarm.periodNum);
                                            }
                                        } else {
                                            String prefix = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " "
                                                    + MyApplication.appContext.getString(R.string.unit_week) + DateUtils.pluralSuffix(alarm.periodNum);
                                            // Gson needs a TypeToken subclass to know the list's
                                            // element type at runtime. repeatArr is a JSON array
                                            // such as "[2,4]", and fromJson returns null for null
                                            // or empty input, hence the fallback below.
                                            TypeToken typeToken = new IntegerListTypeTokenA();
                                            LinkedList list = (LinkedList) new Gson().fromJson(alarm.repeatArr, typeToken.getType());
                                            if (list == null) {
                                                list = new LinkedList<>();
                                            }
                                            // The prefix gets a "," and each day is then preceded
                                            // by " ". Unlike alarmType 0, this list is not sorted,
                                            // so days appear in stored order: "[4,2]" lists
                                            // weekday_wed before weekday_mon.
                                            StringBuilder builder = StringBuilderUtil.append(prefix, ",");
                                            Iterator iterator = list.iterator();
                                            String days = "";
                                            while (iterator.hasNext()) {
                                                Integer day = (Integer) iterator.next();
                                                // Values outside 1..7 add no text but still count
                                                // toward list.size() in the summary checks below.
                                                if (day.intValue() == 1) {
                                                    StringBuilder dayBuilder = StringBuilderUtil.append(days, " ");
                                                    days = StringResources.appendString(MyApplication.appContext, R.string.weekday_sun, dayBuilder);
                                                    continue;
                                                }
                                                if (day.intValue() == 2) {
                                                    StringBuilder dayBuilder = StringBuilderUtil.append(days, " ");
                                                    days = StringResources.appendString(MyApplication.appContext, R.string.weekday_mon, dayBuilder);
                                                    continue;
                                                }
                                                if (day.intValue() == 3) {
                                                    StringBuilder dayBuilder = StringBuilderUtil.append(days, " ");
                                                    days = StringResources.appendString(MyApplication.appContext, R.string.weekday_tue, dayBuilder);
                                                    continue;
                                                }
                                                if (day.intValue() == 4) {
                                                    StringBuilder dayBuilder = StringBuilderUtil.append(days, " ");
                                                    days = StringResources.appendString(MyApplication.appContext, R.string.weekday_wed, dayBuilder);
                                                    continue;
                                                }
                                                if (day.intValue() == 5) {
                                                    StringBuilder dayBuilder = StringBuilderUtil.append(days, " ");
                                                    days = StringResources.appendString(MyApplication.appContext, R.string.weekday_thu, dayBuilder);
                                                    continue;
                                                }
                                                if (day.intValue() == 6) {
                                                    StringBuilder dayBuilder = StringBuilderUtil.append(days, " ");
                                                    days = StringResources.appendString(MyApplication.appContext, R.string.weekday_fri, dayBuilder);
                                                    continue;
                                                }
                                                if (day.intValue() == 7) {
                                                    StringBuilder dayBuilder = StringBuilderUtil.append(days, " ");
                                                    days = StringResources.appendString(MyApplication.appContext, R.string.weekday_sat, dayBuilder);
                                                }
                                            }
                                            // The summary replaces the listed days. Five entries
                                            // with neither the day-1 nor the day-7 string become
                                            // one string, and seven entries become another. For
                                            // example, "[2,3,4,5,6]" yields " " plus string
                                            // R.string.weekdays.
                                            if (list.size() == 5) {
                                                if (!days.contains(MyApplication.appContext.getString(R.string.weekday_sun))
                                                        && !days.contains(MyApplication.appContext.getString(R.string.weekday_sat))) {
                                                    StringBuilder dayBuilder = new StringBuilder(" ");
                                                    days = StringResources.appendString(MyApplication.appContext, R.string.weekdays, dayBuilder);
                                                }
                                            } else if (list.size() == 7) {
                                                StringBuilder dayBuilder = new StringBuilder(" ");
                                                days = StringResources.appendString(MyApplication.appContext, R.string.every_day_lower, dayBuilder);
                                            }
                                            // The result is the prefix and "," followed by either
                                            // the day names or the summary chosen above.
                                            description = builder.append(days).toString();
                                        }
                                    } else {
                                        description = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " "
                                                + MyApplication.appContext.getString(R.string.unit_day) + DateUtils.pluralSuffix(alarm.periodNum);
                                    }
                                }
                            } else {
                                description = MyApplication.appContext.getString(R.string.type_shift);
                            }
                        } else {
                            StringBuilder builder = new StringBuilder("");
                            description = StringResources.appendString(MyApplication.appContext, R.string.type_one_time, builder);
                        }
                    } else {
                        StringBuilder builder = new StringBuilder("");
                        String yearly = StringResources.appendString(MyApplication.appContext, R.string.type_yearly, builder);
                        // isChineseLunar values 1 and 2 leave only the type text, and any other
                        // value appends names from LunarNames. The month index is used as stored,
                        // while the day is shifted by one, so day 1 reads dayNames index 0.
                        int isChineseLunar = alarm.isChineseLunar;
                        description = isChineseLunar != 2 && isChineseLunar != 1
                                ? StringBuilderUtil.append(yearly, " ").append((String) LunarNames.monthNames.get(alarm.month)).append(" ")
                                .append((String) LunarNames.dayNames.get(alarm.day - 1)).toString() : yearly;
                        // A non-zero earlyDay appends a note. For example, earlyDay 3 gives
                        // "<text>, <R.string.early_title> 3 <R.string.unit_day><pluralSuffix(3)>".
                        if (alarm.earlyDay != 0) {
                            description = String.format("%s, %s %d %s%s", description, MyApplication.appContext.getString(R.string.early_title),
                                    Integer.valueOf(alarm.earlyDay), MyApplication.appContext.getString(R.string.unit_day),
                                    DateUtils.pluralSuffix(alarm.earlyDay));
                        }
                    }
                } else {
                    StringBuilder builder = new StringBuilder("");
                    String monthly = StringResources.appendString(MyApplication.appContext, R.string.type_monthly, builder);
                    int isChineseLunar = alarm.isChineseLunar;
                    // Same isChineseLunar rule as the yearly branch, but only the day name is
                    // appended (dayNames index day - 1).
                    description = isChineseLunar != 2 && isChineseLunar != 1
                            ? StringBuilderUtil.append(monthly, " ").append((String) LunarNames.dayNames.get(alarm.day - 1)).toString() : monthly;
                    // Same early-day note format as the yearly branch.
                    if (alarm.earlyDay != 0) {
                        description = String.format("%s, %s %d %s%s", description, MyApplication.appContext.getString(R.string.early_title),
                                Integer.valueOf(alarm.earlyDay), MyApplication.appContext.getString(R.string.unit_day),
                                DateUtils.pluralSuffix(alarm.earlyDay));
                    }
                }
            } else {
                StringBuilder builder = new StringBuilder("");
                TypeToken typeToken = new IntegerListTypeTokenC();
                // alarmType 0 reads the repeat weekdays. Values 1..7 map to
                // weekday_sun..weekday_sat below.
                LinkedList list = (LinkedList) new Gson().fromJson(alarm.repeatArr, typeToken.getType());
                if (list == null) {
                    list = new LinkedList<>();
                }
                // Sorting gives day-number order, Sunday (1) through Saturday (7), whatever order
                // was stored; for example, "[6,2]" lists weekday_mon before weekday_fri.
                Collections.sort(list);
                Context context = MyApplication.appContext;
                Iterator iterator = list.iterator();
                String days = "";
                while (iterator.hasNext()) {
                    Integer day = (Integer) iterator.next();
                    if (day.intValue() == 1) {
                        days = StringResources.appendString(context, R.string.weekday_sun, StringBuilderUtil.from(days));
                    } else if (day.intValue() == 2) {
                        days = StringResources.appendString(context, R.string.weekday_mon, StringBuilderUtil.from(days));
                    } else if (day.intValue() == 3) {
                        days = StringResources.appendString(context, R.string.weekday_tue, StringBuilderUtil.from(days));
                    } else if (day.intValue() == 4) {
                        days = StringResources.appendString(context, R.string.weekday_wed, StringBuilderUtil.from(days));
                    } else if (day.intValue() == 5) {
                        days = StringResources.appendString(context, R.string.weekday_thu, StringBuilderUtil.from(days));
                    } else if (day.intValue() == 6) {
                        days = StringResources.appendString(context, R.string.weekday_fri, StringBuilderUtil.from(days));
                    } else if (day.intValue() == 7) {
                        days = StringResources.appendString(context, R.string.weekday_sat, StringBuilderUtil.from(days));
                    }
                }
                String repeatDescription;
                // The checks below run on list.size(), so duplicates or out-of-range values count
                // as days. "[1,1,2,3,4]" has 5 entries but contains weekday_sun, so it falls
                // through to the every_prefix form.
                if (list.size() == 5) {
                    if (!days.contains(context.getString(R.string.weekday_sun)) && !days.contains(context.getString(R.string.weekday_sat))) {
                        // isCheckHoliday 1 chooses R.string.legal_workdays over R.string.weekdays
                        // for a Monday-to-Friday set.
                        if (alarm.isCheckHoliday == 1) {
                            repeatDescription = context.getString(R.string.legal_workdays);
                        } else {
                            repeatDescription = context.getString(R.string.weekdays);
                        }
                    } else {
                        repeatDescription = context.getString(R.string.every_prefix) + days;
                        if (alarm.isCheckHoliday == 1) {
                            // The holiday suffix is appended in parentheses, giving text + "(" +
                            // holiday_suffix + ")". Only isCheckHoliday 1 adds it.
                            repeatDescription = StringBuilderUtil.append(repeatDescription, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                        }
                    }
                } else if (list.size() == 7) {
                    repeatDescription = context.getString(R.string.every_day);
                    if (alarm.isCheckHoliday == 1) {
                        repeatDescription = StringBuilderUtil.append(repeatDescription, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                    }
                } else if (list.size() == 0) {
                    // An empty or unparseable repeatArr shows R.string.repeat_once, and never
                    // carries the holiday suffix.
                    repeatDescription = context.getString(R.string.repeat_once);
                } else if (list.size() == 2) {
                    // Exactly Saturday and Sunday ("[1,7]") with isCheckHoliday 2 shows
                    // R.string.weekends_holidays. Any other pair falls back to every_prefix plus
                    // the day names.
                    if (alarm.isCheckHoliday == 2 && days.contains(context.getString(R.string.weekday_sat))
                            && days.contains(context.getString(R.string.weekday_sun))) {
                        repeatDescription = context.getString(R.string.weekends_holidays);
                    } else {
                        repeatDescription = context.getString(R.string.every_prefix) + days;
                        if (alarm.isCheckHoliday == 1) {
                            repeatDescription = StringBuilderUtil.append(repeatDescription, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                        }
                    }
                } else {
                    repeatDescription = context.getString(R.string.every_prefix) + days;
                    if (alarm.isCheckHoliday == 1) {
                        repeatDescription = StringBuilderUtil.append(repeatDescription, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                    }
                }
                description = builder.append(repeatDescription).toString();
                // Only alarmType 0 rows show this button, and its selected state mirrors
                // isCheckPlan == 1.
                moreView.setVisibility(View.VISIBLE);
                moreView.setSelected(alarm.isCheckPlan == 1);
            }
            // A non-empty name is joined with ", "; for example, name "Gym" gives "Gym, " +
            // description, and an empty name gives the description alone.
            String title = alarm.alarmName.length() > 0 ? alarm.alarmName + ", " + description : description;
            viewHolder.titleText.setText(title);
            ColorStateList thumbTint = ColorStateList.valueOf(-1);
            SwitchMaterial material = viewHolder.switchToggle;
            material.setThumbTintList(thumbTint);
            // The track color follows sectionType: 0, 1 and 6 each have their own color, and every
            // other value shares the last one.
            if (status == 0) {
                material.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#34C759")));
            } else if (status == 1) {
                material.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#4980D9")));
            } else if (status == 6) {
                material.setTrackTintList(ColorStateList.valueOf(-3355444));
            } else {
                material.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#FF9500")));
            }
            // 255 is full opacity on the drawable's 0–255 alpha scale. It is set after the tint so
            // the track shows its color at full strength.
            material.getTrackDrawable().setAlpha(255);
            // setChecked runs before the listener is replaced, and the switch reacts through a
            // click listener rather than a checked-change listener. Setting the state during bind
            // therefore never triggers the callback.
            material.setChecked(alarm.isEnable == 1);
            material.setOnClickListener(new RowClickListener(9, viewHolder, switchCallback));
            View skipView = viewHolder.deleteButton;
            // The skip button is first set back to VISIBLE, because a recycled holder may still
            // have it hidden from an earlier row; the conditions below then hide it again.
            skipView.setVisibility(View.VISIBLE);
            int currentType;
            // Hidden for disabled alarms, type 4 and weekly alarms without any repeat day
            if (alarm.isEnable != 0 && (currentType = alarm.alarmType) != 4) {
                if (currentType == 0) {
                    TypeToken typeToken = new IntegerListTypeTokenB();
                    // A null result (empty repeatArr) hides the button, just as an empty list
                    // does.
                    LinkedList repeatList = (LinkedList) new Gson().fromJson(alarm.repeatArr, typeToken.getType());
                    if (repeatList == null || repeatList.size() == 0) {
                        skipView.setVisibility(View.GONE);
                    }
                }
            } else {
                skipView.setVisibility(View.GONE);
            }
            // The listener is attached even when the button is hidden, so it is in place if a
            // later bind shows it.
            skipView.setOnClickListener(skipListener);
            TextView ringTimeView = viewHolder.repeatText;
            // Any sectionType other than 0 or 1 shows fixed ring-time and day-count text instead
            // of a ticking countdown.
            if (status != 0 && status != 1) {
                // A task scheduled by an earlier status 0/1 bind of this recycled holder is
                // cancelled, so it does not keep running for a row that now shows static text.
                if (viewHolder.countdownTask != null) {
                    TaskScheduler.getInstance().cancel(viewHolder.countdownTask);
                }
                int daysLeft = DateUtils.daysUntil(item.alarm.fireDate);
                Alarm currentAlarm = item.alarm;
                if (currentAlarm.alarmType == 2 && currentAlarm.isEnable == 1) {
                    Object[] labelArgs = new Object[2];
                    // getWeekDay's value is shifted down by one to index dateLabels, so a value of
                    // 1 reads the first label.
                    int labelIndex = DateUtils.getWeekDay(currentAlarm.fireDate);
                    labelArgs[0] = item.timeText;
                    labelArgs[1] = LunarNames.dateLabels.get(labelIndex - 1);
                    // The text takes the form timeText + "(" + label + ")"; it applies only to
                    // enabled alarmType 2 rows.
                    ringTimeView.setText(String.format("%s(%s)", labelArgs));
                } else {
                    ringTimeView.setText(item.timeText);
                }
                int isEnable = item.alarm.isEnable;
                TextView countdownView = viewHolder.countdownText;
                if (isEnable == 1) {
                    // The item's own remainSeconds is used here, not the holder's remainingSeconds,
                    // which is written only in the status 0/1 branch.
                    if (daysLeft != 0 && item.remainSeconds != 0L) {
                        // For example, daysLeft 2 gives "2<R.string.unit_day><pluralSuffix(2)>", with no
                        // space between the number and the unit.
                        countdownView.setText(daysLeft + MyApplication.appContext.getString(R.string.unit_day) + DateUtils.pluralSuffix(daysLeft));
                    } else if (daysLeft == 0 && item.remainSeconds == 0L) {
                        // Both values at zero show R.string.countdown_due. A mixed case, such as
                        // daysLeft 0 with remainSeconds non-zero, clears the text instead.
                        countdownView.setText(MyApplication.appContext.getString(R.string.countdown_due));
                    } else {
                        countdownView.setText("");
                    }
                } else {
                    countdownView.setText("");
                }
            } else {
                // Live countdown: store seconds left and restart the ticking task
                Date now = new Date();
                // Integer division by 1000 drops the milliseconds; for example, a fire date 90,500
                // ms ahead stores 90. A fire date in the past gives a negative value.
                viewHolder.remainingSeconds = (int) ((item.alarm.fireDate.getTime() - now.getTime()) / 1000L);
                ringTimeView.setText("");
                // The holder's previous task is cancelled before a new one replaces it, so at most
                // one countdown task per holder stays tracked in countdownTask.
                if (viewHolder.countdownTask != null) {
                    TaskScheduler.getInstance().cancel(viewHolder.countdownTask);
                }
                // A fresh task is created for each bind and handed to TaskScheduler with a 0
                // argument.
                viewHolder.countdownTask = new DispatchRunnable(28, viewHolder);
                TaskScheduler.getInstance().schedule(viewHolder.countdownTask, 0L);
            }
            // Tapping the swipe layout opens AddalarmActivity for this item's alarm, through
            // AlarmItemClickListener action 1.
            layout.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context;
        int layoutId;
        // viewType 1 is the section header, matching getItemViewType and the header branch of
        // onBindViewHolder.
        if (viewType == 1) {
            context = parent.getContext();
            layoutId = R.layout.item_text_action;
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new TextButtonHolder(view);
        }
        // row_alarm_list's root view is cast to SwipeLayout below, so that layout must have a
        // SwipeLayout as its root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_alarm_list, parent, false);
        AlarmViewHolder viewHolder = new AlarmViewHolder(view);
        // A Handler on the main looper runs posted Runnables on the UI thread, where views may be
        // changed.
        viewHolder.handler = new Handler(Looper.getMainLooper());
        viewHolder.tickRunning = false;
        // tickRunnable is set up once per holder and reused across binds, unlike countdownTask,
        // which onBindViewHolder replaces.
        viewHolder.tickRunnable = new DelayedPostTask(28, viewHolder);
        viewHolder.swipeLayout = (SwipeLayout) view;
        // The swipe listener is registered once here rather than in bind, so repeated binds do not
        // stack listeners on a recycled holder.
        viewHolder.swipeLayout.s.add(new HolderSwipeListener(viewHolder, 1));
        // The views are looked up once and cached in the holder, so onBindViewHolder never calls
        // findViewById. Each ID decides the field's role; for example, deleteButton holds
        // R.id.alarm_row_skip and receives the skip listener during bind.
        viewHolder.statusIcon = (TextView) view.findViewById(R.id.alarm_row_delay);
        viewHolder.contentView = (TextView) view.findViewById(R.id.ringtone_delete);
        viewHolder.periodLabel = (TextView) view.findViewById(R.id.alarm_row_period);
        viewHolder.timeText = (TextView) view.findViewById(R.id.alarm_row_time);
        viewHolder.titleText = (TextView) view.findViewById(R.id.alarm_row_title);
        viewHolder.repeatText = (TextView) view.findViewById(R.id.alarm_row_ring_time);
        viewHolder.countdownText = (TextView) view.findViewById(R.id.alarm_row_countdown);
        viewHolder.moreButton = (ImageButton) view.findViewById(R.id.alarm_row_plan);
        viewHolder.switchToggle = (SwitchMaterial) view.findViewById(R.id.alarm_row_switch);
        viewHolder.deleteButton = (Button) view.findViewById(R.id.alarm_row_skip);
        return viewHolder;
    }
}
