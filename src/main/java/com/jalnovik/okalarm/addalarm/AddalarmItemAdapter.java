/*
 * Turns the alarm being edited (an AlarmEditor) into the rows of the add-alarm settings list.
 * buildItemList picks an ordered list of string row keys from alarm.alarmType, getCount reports
 * its size, and getView switches on the key at each position to reuse or inflate a view holder,
 * fill it from the alarm's fields and attach a listener. Each listener is built with this adapter
 * and an integer code, so edits and taps come back tagged by row. onItemClicked maps a row key to
 * a screen started through the activity's launcher, or for the period row shows an
 * AddalarmActivity2 dialog filled with the current values. The row list reflects alarmType only as
 * of the last buildItemList call; the constructor makes the first call.
 */
package com.jalnovik.okalarm.addalarm;

import com.jalnovik.okalarm.R;
import android.content.Intent;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.addalarm.activity.alarmtype.GAAlarmTypeController;
import com.jalnovik.okalarm.addalarm.activity.day.GASelectMonthDayController;
import com.jalnovik.okalarm.addalarm.activity.earlyday.GASelectEarlyDayController;
import com.jalnovik.okalarm.addalarm.activity.repeat.AlarmRepeatSelectController;
import com.jalnovik.okalarm.addalarm.ringtone.SelectRingtoneActivity;

import util.DateUtils;
import app.ui.holder.EditHolder;
import app.ui.holder.ListItemHolder;
import app.ui.holder.SeekBarChangeListener;
import app.ui.holder.SeekBarHolder;
import app.ui.holder.SwitchItemHolder;
import app.core.LunarNames;
import picker.DateItemChangeListener;
import picker.DateItemHolder;
import picker.DateTimeItemHolder;
import picker.TimeItemHolder;
import app.ringtone.select.RingtoneItem;
import util.StringBuilderUtil;
import watcher.TextChangeWatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

public final class AddalarmItemAdapter extends BaseAdapter {

    /**
     * Refers to the same list object as AlarmTypes.names, not a copy. The early row indexes it
     * with alarm.earlyDay, so earlyDay must be a valid index into that list or get throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList earlyDayNames = AlarmTypes.names;
    /**
     * The editor every row reads from; getView and onItemClicked both read its fields at call time
     * rather than caching them.
     */
    public final AlarmEditor alarm;
    /**
     * getView inflates views and loads strings through this field, and onItemClicked passes it to
     * the period dialog.
     */
    public final AddalarmActivity activity;
    /**
     * onItemClicked builds intents against this field and launches them through its launcher; the
     * constructor receives it separately from activity.
     */
    public final AddalarmActivity context;
    /**
     * Raw list of String row keys in display order; position i in the list view is items.get(i),
     * and getView casts each entry back to String. It is replaced, not edited in place, on every
     * buildItemList call.
     */
    public ArrayList items;


    /**
     * Building the list here means getCount never meets a null items field.
     */
    public AddalarmItemAdapter(AddalarmActivity context,
                               AddalarmActivity activity, AlarmEditor alarmEdited) {
        super();
        this.context = context;
        this.activity = activity;
        this.alarm = alarmEdited;
        this.buildItemList();
    }

    /**
     * Each branch assigns a fresh list, so calling this again after alarmType or repeatArr changes
     * swaps the whole row set. The keys must match the case labels in getView and onItemClicked
     * exactly, including their mixed capitalisation, or the row falls through to the empty
     * fallback view.
     */
    public final void buildItemList() {
        AlarmEditor alarm = this.alarm;

        // Type 0 gets Repeat, 1 gets Day and Early, 2 drops both, 4 adds a full date row first, 5
        // puts the shift grid first with Cycle and Start Time, 6 uses Period with Start Time, and
        // 3 or any other value gets Time, Cycle and Start Time.
        switch (alarm.alarmType) {
            case 0 :
                this.items = new ArrayList(Arrays.asList(
                        "Alarm_Time_Item",
                        "Alarm_Type_Item",
                        "Alarm_Repeat_Item",
                        "Alarm_Name_item",
                        "Alarm_Ringtone_Item",
                        "ALarm_Volume_Item",
                        "Alarm_Delay_Item",
                        "Alarm_Vibration_Item"
                ));

                // With no repeat days the type-0 list stays at eight rows; with, say, repeatArr
                // [2, 3] the fit-plan switch is added as a ninth and last row.
                if (!(alarm.repeatArr.size() > 0)) {
                    return;
                }

                this.items.add("ALarm_Fit_Plan_Item");
                return;

            case 1 :
                ArrayList list = this.items = new ArrayList(Arrays.asList(
                        "Alarm_Time_Item",
                        "Alarm_Type_Item",
                        "Alarm_Day_Item",
                        "Alarm_Name_item",
                        "Alarm_Ringtone_Item",
                        "ALarm_Volume_Item",
                        "ALarm_Early_Item",
                        "Alarm_Delay_Item",
                        "Alarm_Vibration_Item"
                ));
                // Only the value 2 drops the early row; any other value keeps all nine rows.
                if (!(alarm.isChineseLunar == 2)) {
                    return;
                }

                // remove(Object) removes by string equality, so the early row disappears and Delay
                // and Vibration shift up one position.
                list.remove("ALarm_Early_Item");
                return;

            case 2 :
                this.items = new ArrayList(Arrays.asList(
                        "Alarm_Time_Item",
                        "Alarm_Type_Item",
                        "Alarm_Name_item",
                        "Alarm_Ringtone_Item",
                        "ALarm_Volume_Item",
                        "ALarm_Early_Item",
                        "Alarm_Delay_Item",
                        "Alarm_Vibration_Item"));

                return;

            case 4 :
                this.items = new ArrayList(Arrays.asList(
                        "Alarm_YMDDate_Item",
                        "Alarm_Time_Item",
                        "Alarm_Type_Item",
                        "Alarm_Name_item",
                        "Alarm_Ringtone_Item",
                        "ALarm_Volume_Item",
                        "Alarm_Delay_Item",
                        "Alarm_Vibration_Item"));

                return;

            case 5 :
                this.items = new ArrayList(Arrays.asList(
                        "Alarm_Shift_Item",
                        "Alarm_Type_Item",
                        "Alarm_Cycle_item",
                        "Alarm_Start_Time_Item",
                        "Alarm_Name_item",
                        "Alarm_Ringtone_Item",
                        "ALarm_Volume_Item",
                        "Alarm_Delay_Item",
                        "Alarm_Vibration_Item"));

                return;

            case 6 :
                this.items = new ArrayList(Arrays.asList(
                        "Alarm_Time_Item",
                        "Alarm_Type_Item",
                        "Alarm_Period_Item",
                        "Alarm_Start_Time_Item",
                        "Alarm_Name_item",
                        "Alarm_Ringtone_Item",
                        "ALarm_Volume_Item",
                        "Alarm_Delay_Item",
                        "Alarm_Vibration_Item"));

                return;

            default :
                this.items = new ArrayList(Arrays.asList(
                        "Alarm_Time_Item",
                        "Alarm_Type_Item",
                        "Alarm_Cycle_item",
                        "Alarm_Start_Time_Item",
                        "Alarm_Name_item",
                        "Alarm_Ringtone_Item",
                        "ALarm_Volume_Item",
                        "Alarm_Delay_Item",
                        "Alarm_Vibration_Item"));
        }
    }

    /**
     * One row per key, so this tracks the list built by the last buildItemList call.
     */
    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * Always null, so callers cannot fetch row data through the adapter; rows are identified by
     * their key inside getView.
     */
    @Override
    public final Object getItem(int i) {
        return null;
    }

    /**
     * The position itself serves as the row id, so ids are not stable across rebuilds of the key
     * list.
     */
    @Override
    public final long getItemId(int i) {
        return (long)i;
    }

    /**
     * BaseAdapter's default of a single view type means a recycled view may come from a different
     * kind of row, so each branch reuses the passed view only when its tag is that branch's holder
     * class and inflates a new one otherwise. Custom holders hand back the view through their
     * WeakReference, and list-style rows use ListItemHolder.obtain and getView.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        String key = (String)this.items.get(i);
        final AlarmEditor alarm = this.alarm;
        // The local named context holds this.activity, not this.context; every branch below
        // inflates and loads strings through it.
        final AddalarmActivity context = this.activity;
        switch (key) {
            case "Alarm_YMDDate_Item": {
                DateItemHolder holder;
                if (view != null && view.getTag() instanceof DateItemHolder) {
                    holder = (DateItemHolder) view.getTag();
                } else {
                    holder = new DateItemHolder();
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_alarm_ymd_date, viewgroup, false);
                    holder.datePicker = (DatePicker) itemView.findViewById(R.id.ymd_datepicker);
                    itemView.setTag(holder);
                    holder.viewRef = new WeakReference<>(itemView);
                    holder.dateText = (TextView) itemView.findViewById(R.id.ymd_date_text);
                }
                // ICU GregorianCalendar yields a zero-based MONTH, which is what
                // DatePicker.updateDate takes, so a date in March gives month 2 and is passed
                // unchanged.
                Date date = alarm.date;
                // Code 1 marks a change from this full-date row; the date-and-time row below uses
                // code 0 for its date picker.
                DateChangeHandler handler = new DateChangeHandler(1, this);
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                DatePicker datePicker = holder.datePicker;
                datePicker.updateDate(year, month, dayOfMonth);
                // A new listener is attached on every bind, so a reused picker reports to a
                // handler built for the current alarm state.
                datePicker.setOnDateChangedListener(new DateItemChangeListener(holder, handler));
                holder.showDate(date);
                return (View) holder.viewRef.get();
            }
            case "Alarm_Time_Item": {
                // A type-2 alarm needs a month and day as well as a time, so it gets the combined
                // picker; every other type shows the time picker alone.
                if (alarm.alarmType == 2) {
                    DateTimeItemHolder holder;
                    if (view != null && view.getTag() instanceof DateTimeItemHolder) {
                        holder = (DateTimeItemHolder) view.getTag();
                    } else {
                        holder = new DateTimeItemHolder();
                        View itemView = LayoutInflater.from(context).inflate(R.layout.item_alarm_date_time, viewgroup, false);
                        DatePicker picker = holder.datePicker = (DatePicker) itemView.findViewById(R.id.dt_datepicker);
                        // Hide the year column of the date picker
                        int identifier = MyApplication.appContext.getResources().getIdentifier("year", "id", "android");
                        if (identifier != 0) {
                            View yearView = picker.findViewById(identifier);
                            if (yearView != null) {
                                yearView.setVisibility(View.GONE);
                            }
                        }
                        (holder.timePicker = (TimePicker) itemView.findViewById(R.id.dt_timepicker)).setIs24HourView(Boolean.TRUE);
                        itemView.setTag(holder);
                        holder.viewRef = new WeakReference<>(itemView);
                    }
                    Date date = alarm.date;
                    // Date changes here report code 0, and the time listener uses code 1, which
                    // separates it from the plain time row's code 0.
                    DateChangeHandler dateHandler = new DateChangeHandler(0, this);
                    AlarmTimeChangeListener timeListener = new AlarmTimeChangeListener(this, 1);
                    Calendar calendar = new GregorianCalendar();
                    calendar.setTime(date);
                    int month = calendar.get(Calendar.MONTH);
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    DatePicker datePicker = holder.datePicker;
                    // updateDate runs before the listener is set, so filling in the stored date
                    // does not go through the new handler.
                    datePicker.updateDate(year, month, dayOfMonth);
                    datePicker.setOnDateChangedListener(dateHandler);
                    TimePicker timePicker = holder.timePicker;
                    timePicker.setHour(hour);
                    timePicker.setMinute(minute);
                    timePicker.setOnTimeChangedListener(timeListener);
                    return (View) holder.viewRef.get();
                }
                TimeItemHolder holder;
                if (view != null && view.getTag() instanceof TimeItemHolder) {
                    holder = (TimeItemHolder) view.getTag();
                } else {
                    holder = new TimeItemHolder();
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_alarm_time, viewgroup, false);
                    (holder.timePicker = (TimePicker) itemView.findViewById(R.id.time_timepicker)).setIs24HourView(Boolean.TRUE);
                    itemView.setTag(holder);
                    holder.viewRef = new WeakReference<>(itemView);
                }
                Date date = alarm.date;
                AlarmTimeChangeListener timeListener = new AlarmTimeChangeListener(this, 0);
                // Hours and minutes come from the Date itself in the default time zone; a time
                // stored as 07:30 sets the picker to 7 and 30.
                int hours = date.getHours();
                int minutes = date.getMinutes();
                TimePicker timePicker = holder.timePicker;
                timePicker.setHour(hours);
                timePicker.setMinute(minutes);
                timePicker.setOnTimeChangedListener(timeListener);
                return (View) holder.viewRef.get();
            }
            case "ALarm_Early_Item": {
                String title = MyApplication.appContext.getString(R.string.early_title);
                String earlyDay = (String) this.earlyDayNames.get(alarm.earlyDay);
                // Tapping the help icon reports code 8 while tapping the row reports code 5, so
                // the two touch targets on one row are told apart.
                ItemActionCallback onIconClick = new ItemActionCallback(this, 8);
                ListItemHolder holder = ListItemHolder.obtain(view, context, viewgroup);
                AlarmTypes.nameOf(alarm.alarmType);
                ItemActionCallback onItemClick = new ItemActionCallback(this, 5);
                holder.titleView.setText(title);
                holder.subtitleView.setText(earlyDay);
                ((View) holder.viewRef.get()).setOnClickListener(onItemClick);
                ImageView iconView = holder.iconView;
                // ListItemHolder may be reused from a row that hid its icon, so the icon is made
                // visible and given its image and listener on every bind.
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.mipmap.ic_early_help);
                iconView.setOnClickListener(onIconClick);
                return holder.getView();
            }
            case "Alarm_Ringtone_Item": {
                ListItemHolder holder = ListItemHolder.obtain(view, context, viewgroup);
                // Source type 0 stores a built-in ringtone, whose display title is a string
                // resource looked up from the stored name; any other source type shows the stored
                // name as it is.
                String ringtoneName = alarm.songSourceType == 0
                        ? context.getString(RingtoneItem.getTitleResId(alarm.androidSongName))
                        : alarm.androidSongName;
                holder.bind(
                        context.getString(R.string.ringtone_row_title),
                        ringtoneName,
                        new ItemActionCallback(this, 1)
                );
                return holder.getView();
            }
            // Day names are joined with no separator in the order of repeatArr, using 1 for Sunday
            // through 7 for Saturday and 0 for a one-time alarm; any other value adds nothing.
            case "Alarm_Repeat_Item" : {
                ListItemHolder holder = ListItemHolder.obtain(view, context, viewgroup);
                Iterator<Integer> iterator = alarm.repeatArr.iterator();
                String repeatDaysStr = "";
                while (iterator.hasNext()) {
                    Integer repeatDay = iterator.next();
                    if (repeatDay == 1) {
                        repeatDaysStr = StringBuilderUtil.from(repeatDaysStr).append(context.getString(R.string.weekday_sun)).toString();
                    } else if (repeatDay == 2) {
                        repeatDaysStr = StringBuilderUtil.from(repeatDaysStr).append(context.getString(R.string.weekday_mon)).toString();
                    } else if (repeatDay == 3) {
                        repeatDaysStr = StringBuilderUtil.from(repeatDaysStr).append(context.getString(R.string.weekday_tue)).toString();
                    } else if (repeatDay == 4) {
                        repeatDaysStr = StringBuilderUtil.from(repeatDaysStr).append(context.getString(R.string.weekday_wed)).toString();
                    } else if (repeatDay == 5) {
                        repeatDaysStr = StringBuilderUtil.from(repeatDaysStr).append(context.getString(R.string.weekday_thu)).toString();
                    } else if (repeatDay == 6) {
                        repeatDaysStr = StringBuilderUtil.from(repeatDaysStr).append(context.getString(R.string.weekday_fri)).toString();
                    } else if (repeatDay == 7) {
                        repeatDaysStr = StringBuilderUtil.from(repeatDaysStr).append(context.getString(R.string.weekday_sat)).toString();
                    } else if (repeatDay == 0) {
                        repeatDaysStr = StringBuilderUtil.from(repeatDaysStr).append(context.getString(R.string.repeat_once)).toString();
                    }
                }

                String repeatDesc;
                // The list size chooses the wording: 5 days without Sunday or Saturday reads as
                // workdays, 7 as every day, 0 as never, and anything else as the every prefix
                // followed by the joined names.
                if (alarm.repeatArr.size() == 5) {
                    if (!repeatDaysStr.contains(context.getString(R.string.weekday_sun)) && !repeatDaysStr.contains(context.getString(R.string.weekday_sat))) {
                        // isCheckHoliday 1 switches plain weekdays to the legal-workdays string;
                        // for repeatArr [2, 3, 4, 5, 6] with isCheckHoliday 0 the row simply reads
                        // weekdays.
                        if (alarm.isCheckHoliday == 1) {
                            repeatDesc = context.getString(R.string.legal_workdays);
                        } else {
                            repeatDesc = context.getString(R.string.weekdays);
                        }
                    } else {
                        repeatDesc = context.getString(R.string.every_prefix) + repeatDaysStr;
                        if (alarm.isCheckHoliday == 1) {
                            // Any five-day set that includes a weekend day is listed by name, with
                            // the holiday suffix in parentheses when isCheckHoliday is 1.
                            repeatDesc = StringBuilderUtil.append(repeatDesc, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                        }
                    }
                } else if (alarm.repeatArr.size() == 7) {
                    repeatDesc = context.getString(R.string.every_day);
                    if (alarm.isCheckHoliday == 1) {
                        repeatDesc = StringBuilderUtil.append(repeatDesc, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                    }
                } else if (alarm.repeatArr.size() == 0) {
                    repeatDesc = context.getString(R.string.repeat_never);
                } else if (alarm.repeatArr.size() == 2) {
                    // Only isCheckHoliday 2 with both Saturday and Sunday gives the
                    // weekends-and-holidays text; repeatArr [1, 7] with isCheckHoliday 1 instead
                    // gives the every prefix, the Sunday and Saturday names, then "(" holiday
                    // suffix ")".
                    if (alarm.isCheckHoliday == 2 && repeatDaysStr.contains(context.getString(R.string.weekday_sat)) && repeatDaysStr.contains(context.getString(R.string.weekday_sun))) {
                        repeatDesc = context.getString(R.string.weekends_holidays);
                    } else {
                        repeatDesc = context.getString(R.string.every_prefix) + repeatDaysStr;
                        if (alarm.isCheckHoliday == 1) {
                            repeatDesc = StringBuilderUtil.append(repeatDesc, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                        }
                    }
                } else {
                    repeatDesc = context.getString(R.string.every_prefix) + repeatDaysStr;
                    if (alarm.isCheckHoliday == 1) {
                        repeatDesc = StringBuilderUtil.append(repeatDesc, "(").append(context.getString(R.string.holiday_suffix)).append(")").toString();
                    }
                }

                holder.bind(
                        context.getString(R.string.repeat_row_title),
                        repeatDesc,
                        new ItemActionCallback(this, 7)
                );
                return holder.getView();
            }
            case "ALarm_Fit_Plan_Item": {
                // The switch state comes straight from alarm.isCheckPlan, and toggles report
                // through value code 3.
                SwitchItemHolder holder = SwitchItemHolder.obtain(view, context, viewgroup);
                holder.bind(
                        context.getString(R.string.fit_plan_title),
                        alarm.isCheckPlan,
                        new AddAlarmValueListener(this, 3)
                );
                return (View) holder.viewRef.get();
            }
            case "Alarm_Cycle_item": {
                ListItemHolder holder = ListItemHolder.obtain(view, context, viewgroup);
                // The cycle length is the number of entries in shiftArr, so three shifts read as
                // the cycle prefix, " 3 ", the day unit and the plural suffix for 3.
                String cycleDesc = context.getString(R.string.cycle_prefix) + " " + alarm.shiftArr.size() + " " + context.getString(R.string.unit_day) + DateUtils.pluralSuffix(alarm.shiftArr.size());
                holder.bind(
                        context.getString(R.string.cycle_title),
                        cycleDesc,
                        new ItemActionCallback(this, 0)
                );
                return holder.getView();
            }
            case "Alarm_Delay_Item": {
                ListItemHolder holder = ListItemHolder.obtain(view, context, viewgroup);
                // A zero snooze interval shows the default text; otherwise the count is followed
                // by the minute unit, so 10 reads as "10 " plus the unit and the suffix for 10.
                String bind = alarm.againMinute == 0
                        ? context.getString(R.string.again_default)
                        : alarm.againMinute + " " + context.getString(R.string.unit_minute) + DateUtils.pluralSuffix(alarm.againMinute);

                holder.bind(
                        context.getString(R.string.snooze_title),
                        bind,
                        new ItemActionCallback(this, 2)
                );
                return holder.getView();
            }
            case "Alarm_Name_item": {
                EditHolder holder;
                if (view != null && view.getTag() instanceof EditHolder) {
                    holder = (EditHolder) view.getTag();
                } else {
                    holder = new EditHolder();
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_alarm_name, viewgroup, false);
                    holder.titleView = (TextView) itemView.findViewById(R.id.name_title);
                    holder.editText = (EditText) itemView.findViewById(R.id.name_edit);
                    itemView.setTag(holder);
                    holder.viewRef = new WeakReference<>(itemView);
                }
                String title = context.getString(R.string.alarm_name_title);
                String alarmName = alarm.alarmName;
                AddAlarmValueListener listener = new AddAlarmValueListener(this, 6);
                holder.titleView.setText(title);
                TextView editText = holder.editText;
                // The EditText's tag holds the watcher added on the last bind; removing it before
                // setText keeps the programmatic value from being reported through an old watcher
                // and stops watchers piling up on a reused view.
                Object oldWatcher = editText.getTag();
                if (oldWatcher instanceof TextChangeWatcher) {
                    editText.removeTextChangedListener((TextChangeWatcher) oldWatcher);
                }
                // The value is written while no watcher is attached, so only later typing reaches
                // the new watcher.
                editText.setText(alarmName);
                TextChangeWatcher watcher = new TextChangeWatcher(3, listener);
                editText.addTextChangedListener(watcher);
                // Storing the watcher on the EditText itself lets the next bind find and detach
                // it.
                editText.setTag(watcher);
                return (View) holder.viewRef.get();
            }
            case "Alarm_Start_Time_Item": {
                // Shift start dates are shown as year-month-day with the pattern given here.
                String startDate = DateUtils.format(
                        "yyyy-MM-dd",
                        alarm.shiftStartDate
                );
                ListItemHolder holder = ListItemHolder.obtain(view, context, viewgroup);
                // Tapping opens the start-date choice through callback code 3.
                holder.bind(
                        context.getString(R.string.start_date_title),
                        startDate,
                        new ItemActionCallback(this, 3)
                );
                return holder.getView();
            }
            case "ALarm_Volume_Item": {
                SeekBarHolder holder;
                if (view != null && view.getTag() instanceof SeekBarHolder) {
                    holder = (SeekBarHolder) view.getTag();
                } else {
                    holder = new SeekBarHolder();
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_alarm_volume, viewgroup, false);
                    holder.titleView = (TextView) itemView.findViewById(R.id.volume_title);
                    holder.valueView = (TextView) itemView.findViewById(R.id.volume_value);
                    (holder.seekBar = (SeekBar) itemView.findViewById(R.id.volume_seekbar)).setClickable(false);
                    itemView.setTag(holder);
                    holder.viewRef = new WeakReference<>(itemView);
                }
                String title = context.getString(R.string.volume_title);
                Object[] formatArgs = new Object[1];
                // Volume is stored as a string and parsed on every bind, so a value that is not a
                // number makes parseFloat throw NumberFormatException.
                String criticalAlertVolume = alarm.criticalAlertVolume;
                AddAlarmValueListener listener = new AddAlarmValueListener(this, 4);
                holder.titleView.setText(title);
                float volume = Float.parseFloat(criticalAlertVolume);
                // The label shows ten times the stored value to one decimal, while the bar takes a
                // hundred times the value truncated to int; "0.75" shows 7.5 and sets progress 75.
                formatArgs[0] = 10.0F * volume;
                String volumeText = String.format("%.1f", formatArgs);
                holder.valueView.setText(volumeText);
                SeekBar seekBar = holder.seekBar;
                seekBar.setProgress((int) (volume * 100.0F));
                // A new SeekBarChangeListener wraps the holder and value code 4 on every bind,
                // replacing the listener from the view's previous row.
                seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(holder, listener));
                return (View) holder.viewRef.get();
            }
            case "Alarm_Shift_Item": {
                ShiftGridHolder holder;
                if (view != null && view.getTag() instanceof ShiftGridHolder) {
                    holder = (ShiftGridHolder) view.getTag();
                } else {
                    holder = new ShiftGridHolder();
                    View itemView = LayoutInflater.from(context).inflate(R.layout.item_alarm_shift, viewgroup, false);
                    holder.gridView = (GridView) itemView.findViewById(R.id.shift_grid);
                    itemView.setTag(holder);
                    holder.viewRef = new WeakReference<>(itemView);
                }
                LinkedList<String> shiftArr = alarm.shiftArr;
                AddAlarmValueListener listener = new AddAlarmValueListener(this, 5);
                // A fresh TimeListAdapter is built on every bind and handed the alarm's own
                // shiftArr list rather than a copy, plus a listener with value code 5.
                TimeListAdapter shiftAdapter = new TimeListAdapter();
                shiftAdapter.activity = context;
                shiftAdapter.items = shiftArr;
                shiftAdapter.dataHelper = listener;
                holder.gridView.setAdapter(shiftAdapter);
                return (View) holder.viewRef.get();
            }
            case "Alarm_Day_Item": {
                ListItemHolder holder = ListItemHolder.obtain(view, context, viewgroup);
                // Days are stored one-based while the name list is zero-based, so day 1 reads
                // index 0; a day outside the list's range throws.
                String dayName = (String) LunarNames.dayNames.get(alarm.getDay() - 1);
                holder.bind(
                        context.getString(R.string.day_of_month_title),
                        dayName,
                        new ItemActionCallback(this, 6)
                );
                return holder.getView();
            }
            case "Alarm_Type_Item": {
                ListItemHolder holder = ListItemHolder.obtain(view, context, viewgroup);
                // The subtitle is the display name AlarmTypes gives for the current type, and
                // tapping reports callback code 9.
                String typeStr = AlarmTypes.nameOf(alarm.alarmType);

                holder.bind(
                        context.getString(R.string.alarm_type_title),
                        typeStr,
                        new ItemActionCallback(this, 9)
                );
                return holder.getView();
            }
            case "Alarm_Vibration_Item": {
                SwitchItemHolder holder = SwitchItemHolder.obtain(view, context, viewgroup);
                // The switch mirrors alarm.vibration and reports changes through value code 0.
                holder.bind(
                        context.getString(R.string.vibration_title),
                        alarm.vibration,
                        new AddAlarmValueListener(this, 0)
                );
                return (View) holder.viewRef.get();
            }
            case "Alarm_Period_Item": {
                String periodDesc;

                // periodType 0 counts days, 1 weeks with a weekday list, 2 months, and any other
                // value years, each as the every prefix, periodNum, the unit and its plural
                // suffix; type 0 with periodNum 3 gives the prefix, " 3 ", the day unit and the
                // suffix for 3.
                switch (alarm.periodType) {
                    case 0 :
                        periodDesc = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " " + MyApplication.appContext.getString(R.string.unit_day) + DateUtils.pluralSuffix(alarm.periodNum);
                        break;
                    case 1 :
                        // The week form ends with a comma, then each selected day is added with a
                        // leading space; values outside 1 to 7, including 0, add nothing here.
                        StringBuilder sb = StringBuilderUtil.append(MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " " + MyApplication.appContext.getString(R.string.unit_week) + DateUtils.pluralSuffix(alarm.periodNum), ",");
                        String repeatDaysStr = "";
                        Iterator<Integer> iterator = alarm.repeatArr.iterator();
                        Integer repeatDay;
                        while (iterator.hasNext()) {
                            repeatDay = iterator.next();
                            if (repeatDay == 1) {
                                repeatDaysStr = StringBuilderUtil.append(repeatDaysStr, " ").append(context.getString(R.string.weekday_sun)).toString();
                            } else if (repeatDay == 2) {
                                repeatDaysStr = StringBuilderUtil.append(repeatDaysStr, " ").append(context.getString(R.string.weekday_mon)).toString();
                            } else if (repeatDay == 3) {
                                repeatDaysStr = StringBuilderUtil.append(repeatDaysStr, " ").append(context.getString(R.string.weekday_tue)).toString();
                            } else if (repeatDay == 4) {
                                repeatDaysStr = StringBuilderUtil.append(repeatDaysStr, " ").append(context.getString(R.string.weekday_wed)).toString();
                            } else if (repeatDay == 5) {
                                repeatDaysStr = StringBuilderUtil.append(repeatDaysStr, " ").append(context.getString(R.string.weekday_thu)).toString();
                            } else if (repeatDay == 6) {
                                repeatDaysStr = StringBuilderUtil.append(repeatDaysStr, " ").append(context.getString(R.string.weekday_fri)).toString();
                            } else if (repeatDay == 7) {
                                repeatDaysStr = StringBuilderUtil.append(repeatDaysStr, " ").append(context.getString(R.string.weekday_sat)).toString();
                            }
                        }

                        // Five days without a weekend day collapse to the weekdays word, and all
                        // seven to the lower-case every-day text; other sizes keep the listed
                        // names.
                        if (alarm.repeatArr.size() == 5) {
                            if (!repeatDaysStr.contains(context.getString(R.string.weekday_sun)) && !repeatDaysStr.contains(context.getString(R.string.weekday_sat))) {
                                repeatDaysStr = " " + context.getString(R.string.weekdays);
                            }
                        } else if (alarm.repeatArr.size() == 7) {
                            repeatDaysStr = " " + context.getString(R.string.every_day_lower);
                        }

                        periodDesc = sb.append(repeatDaysStr).toString();
                        break;
                    case 2 :
                        periodDesc = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " " + MyApplication.appContext.getString(R.string.unit_month) + DateUtils.pluralSuffix(alarm.periodNum);
                        break;
                    default :
                        periodDesc = MyApplication.appContext.getString(R.string.every_prefix) + " " + alarm.periodNum + " " + MyApplication.appContext.getString(R.string.unit_year) + DateUtils.pluralSuffix(alarm.periodNum);
                        break;
                }

                String title = MyApplication.appContext.getString(R.string.period_title);
                ListItemHolder holder = ListItemHolder.obtain(view, context, viewgroup);
                AlarmTypes.nameOf(alarm.alarmType);
                // Tapping the period row reports callback code 4.
                holder.bind(
                        title,
                        periodDesc,
                        new ItemActionCallback(this, 4)
                );
                return holder.getView();
            }
        }

        // Reached only for a key no case matches, giving an empty TextView so the list still gets
        // a view for that position.
        return new TextView(context);
    }

    /**
     * Only the keys below start anything; keys without a case, such as Time or Name, do nothing on
     * tap. Each intent carries the current value under the extra name the target screen reads, and
     * goes out through the activity's launcher.
     */
    public final void onItemClicked(String key) {
        AlarmEditor alarm = this.alarm;
        AddalarmActivity context = this.context;

        switch (key) {
            case "ALarm_Early_Item" :
                Intent intent4 = new Intent(context, GASelectEarlyDayController.class);
                intent4.putExtra("EarlyDay", alarm.earlyDay);
                context.launcher.launch(intent4);
                return;
            case "Alarm_Ringtone_Item" :
                Intent intent8 = new Intent(context, SelectRingtoneActivity.class);
                intent8.putExtra("RingtoneName", alarm.androidSongName);
                intent8.putExtra("RingtoneVolume", alarm.criticalAlertVolume);
                intent8.putExtra("SongSourceType", alarm.songSourceType);
                context.launcher.launch(intent8);
                return;
            case "Alarm_Repeat_Item" :
                Intent intent10 = new Intent(context, AlarmRepeatSelectController.class);
                // putIntegerArrayListExtra takes an ArrayList, so the LinkedList of repeat days is
                // copied into one; the copy also keeps the sent extra apart from later edits to
                // the alarm.
                intent10.putIntegerArrayListExtra("repeatArr", new ArrayList<>(alarm.repeatArr));
                intent10.putExtra("isCheckHoliday", alarm.isCheckHoliday);
                context.launcher.launch(intent10);
                return;
            case "Alarm_Delay_Item" :
                // The snooze screen gets no extras, so it starts without the current againMinute.
                Intent intent1 = new Intent(context, SelectAgainTimeActivity.class);
                context.launcher.launch(intent1);
                return;
            case "Alarm_Day_Item" :
                Intent intent3 = new Intent(context, GASelectMonthDayController.class);
                // The day is sent one-based, as getDay returns it.
                intent3.putExtra("AlarmDay", alarm.getDay());
                context.launcher.launch(intent3);
                return;
            case "Alarm_Type_Item" :
                Intent intent = new Intent(context, GAAlarmTypeController.class);
                intent.putExtra("AlarmType", alarm.alarmType);
                context.launcher.launch(intent);
                return;
            case "Alarm_Period_Item" : {
                // Every count starts at 2, and only the field that matches periodType receives
                // periodNum.
                AddalarmActivity2 dialog = new AddalarmActivity2(this.activity);
                // With periodType 1 and periodNum 3, earlyDaySelection becomes 3 while the other
                // three counts keep 2.
                dialog.minuteSelection = 2;
                dialog.earlyDaySelection = 2;
                dialog.daySelection = 2;
                dialog.weekSelection = 2;
                int periodType = alarm.periodType;
                int periodNum = alarm.periodNum;
                LinkedList<Integer> repeatArr = alarm.repeatArr;
                AddAlarmValueListener listener = new AddAlarmValueListener(this, 7);
                // The dialog is shown before its listener and selections are set; refreshPicker
                // below is what brings the picker in line with them.
                dialog.show();
                dialog.editState = listener;
                // Each period type has its own option id and its own count field.
                if (periodType == 0) {
                    dialog.selectedTypeId = R.id.type_minute;
                    dialog.minuteSelection = periodNum;
                } else if (periodType == 1) {
                    dialog.selectedTypeId = R.id.type_early;
                    dialog.earlyDaySelection = periodNum;
                } else if (periodType == 2) {
                    dialog.selectedTypeId = R.id.type_day;
                    dialog.daySelection = periodNum;
                } else {
                    dialog.selectedTypeId = R.id.type_week;
                    dialog.weekSelection = periodNum;
                }
                // Runs after the selected type and its count are set, so the picker shows the
                // stored period rather than the defaults.
                dialog.refreshPicker();
                // The dialog receives the alarm's own repeat list, not a copy.
                dialog.adapter = repeatArr;
                // Mark the selected repeat days in the dialog
                if (repeatArr != null) {
                    for (Integer repeatDay : repeatArr) {
                        if (repeatDay == 1) {
                            dialog.repeatDay1.setSelected(true);
                        } else if (repeatDay == 2) {
                            dialog.repeatDay2.setSelected(true);
                        } else if (repeatDay == 3) {
                            dialog.repeatDay3.setSelected(true);
                        } else if (repeatDay == 4) {
                            dialog.repeatDay4.setSelected(true);
                        } else if (repeatDay == 5) {
                            dialog.repeatDay5.setSelected(true);
                        } else if (repeatDay == 6) {
                            dialog.repeatDay6.setSelected(true);
                        } else {
                            dialog.repeatDay7.setSelected(true);
                        }
                    }
                }
                return;
            }
        }
    }
}
