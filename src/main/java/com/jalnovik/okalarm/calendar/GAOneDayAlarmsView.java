/*
 * Shows, as a vertical list, the enabled alarms whose next firing falls on one chosen day.
 * loadData keeps plan and holiday records for the current and next year and splits holiday records
 * into holidays and workdays. It then queries alarms by stored email, else by phone, else all of
 * them, and hands the result on the main thread to a DayAlarmsRefresher bound to this view.
 * refreshAlarms sets cutoffDate to 23:59 of the previous day, asks nextAlarmTime for each enabled
 * alarm's first firing after it, and keeps only those landing on the shown day. The date helpers
 * all read cutoffDate and the filtered lists as shared state, so these must be set before
 * nextAlarmTime runs; the resulting items are sorted and pushed to the AlarmListAdapter.
 */
package com.jalnovik.okalarm.calendar;

import alarm.ui.EmptyListFunction;
import alarm.ui.ErrorHandler;

import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.alarmlist.AlarmListAdapter;
import app.alarmlist.DayAlarmsRefresher;
import app.core.PreferenceStore;

import com.jalnovik.okalarm.addalarm.AlarmComparator;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.database.entity.MyPlan;
import com.jalnovik.okalarm.database.entity.Pass;
import com.google.gson.Gson;

import util.DateUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.google.gson.reflect.TypeToken;

import model.AlarmItem;

import util.TimeUtils;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class GAOneDayAlarmsView extends RecyclerView {
    /**
     * Plan records of the current and next year, refilled by loadData; isWorkDay and isVacationDay
     * match days against those flagged isWork or isVocation.
     */
    public ArrayList<MyPlan> plans = new ArrayList<>();
    public ArrayList<Holiday> holidays = new ArrayList<>();
    /**
     * Holiday records whose isHoliday is false; adjustForWorkdays skips fire days found here and
     * nextHolidayDate picks candidates from it.
     */
    public ArrayList<Holiday> workdays = new ArrayList<>();
    public Date currentDate = new Date();
    /**
     * Lower bound for every next-time search: set by refreshAlarms and read by nextAlarmTime and
     * the period helpers, which return only times after it.
     */
    public Date cutoffDate = new Date();
    /**
     * True only when the shown day is today; refreshAlarms then drops alarms whose time on that
     * day has already passed.
     */
    public Boolean isRestDay = false;
    /**
     * True when the shown day is today or later, as judged by TimeUtils.
     */
    public Boolean hasRestDay = false;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Reused across refreshes and handed to the adapter as its items, so clearing it also empties
     * what the adapter holds until the next notify.
     */
    public final ArrayList<AlarmItem> alarmItems;

    public GAOneDayAlarmsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.plans = new ArrayList<>();
        this.holidays = new ArrayList<>();
        this.workdays = new ArrayList<>();
        this.alarmItems = new ArrayList<>();

        this.currentDate = new Date();
        this.cutoffDate = new Date();

        // Vertical and not reversed; the adapter starts with an empty list so the view can lay out
        // before any alarms arrive.
        this.setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        AlarmListAdapter adapter = new AlarmListAdapter();
        adapter.items = new ArrayList<>();
        this.setAdapter(adapter);
        this.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Only records whose year is the current year or the next are kept, as scheduling reads them:
     * for a current year N, years N and N+1 pass.
     */
    public final void loadData(Date date, ArrayList<MyPlan> plans, ArrayList<Holiday> holidays) {
        this.currentDate = date;
        this.isRestDay = TimeUtils.isToday(date);
        this.hasRestDay = TimeUtils.isFutureDay(date) || TimeUtils.isToday(date);
        // Lists are cleared first so that repeated loads do not stack records from earlier calls.
        this.plans.clear();
        this.holidays.clear();
        this.workdays.clear();

        int now = new java.util.GregorianCalendar().get(java.util.Calendar.YEAR);
        for (MyPlan plan : plans) {
            int year = plan.year;
            if (year == now || (year - 1) == now)
                this.plans.add(plan);
        }

        for (Holiday holiday : holidays) {
            int year = holiday.year;
            // Each kept record lands in exactly one list: holidays when isHoliday is set, workdays
            // otherwise.
            if (year == now || (year - 1) == now) {
                if (holiday.isHoliday) this.holidays.add(holiday);
                else this.workdays.add(holiday);
            }
        }

        AlarmDAO dao = DatabaseTool.getInstance().alarmDAO();
        // Email takes precedence over phone, and with neither stored every alarm is loaded. Each
        // query runs on the IO scheduler and delivers on the main thread, since the refresher is
        // handed this view.
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
            dao.getAlarmWithEmailOnce(PreferenceStore.getInstance().email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DayAlarmsRefresher(this, 0), new ErrorHandler(4));
        } else if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
            dao.getAlarmWithPhoneOnce(PreferenceStore.getInstance().phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DayAlarmsRefresher(this, 1), new ErrorHandler(5));
        } else {
            dao.getAllOnce()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DayAlarmsRefresher(this, 2), new ErrorHandler(6));
        }
    }

    /**
     * Rebuilds alarmItems for currentDate from the given alarms and replaces the adapter's list.
     * One blocking pass query runs per alarm that lands on the shown day, so cost grows with the
     * number of matching alarms.
     */
    public final void refreshAlarms(List<Alarm> alarms2) {
        alarmItems.clear();
        Calendar calendar = new GregorianCalendar();

        Date now = new Date();
        Date next = null;
        // 23:59 of the day before the shown day
        calendar.setTime(currentDate);
        calendar.add(Calendar.DATE, -1);
        // Seconds and milliseconds of currentDate are kept: shown day D at 08:30:15 gives D-1 at
        // 23:59:15.
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        cutoffDate = calendar.getTime();
        for (Alarm alarm : alarms2) {
            // Only alarms with isEnable equal to 1 are considered; any other value skips the
            // alarm.
            if (alarm.isEnable == 1) {
                // Null means no further firing, as for a one-off alarm at or before the cutoff.
                next = nextAlarmTime(alarm, cutoffDate);
                if (next != null) {
                    calendar.setTime(next);
                    int nextYear = calendar.get(Calendar.YEAR);
                    int nextMonth = calendar.get(Calendar.MONTH);
                    int nextDay = calendar.get(Calendar.DAY_OF_MONTH);

                    calendar.setTime(currentDate);
                    int currentYear = calendar.get(Calendar.YEAR);
                    int currentMonth = calendar.get(Calendar.MONTH);
                    int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                    // Keep next only when its year, month and day match the shown day and, when
                    // the shown day is today, only when it is not earlier than now. Example: with
                    // cutoff D-1 at 23:59, a next of D+1 at 07:00 is dropped.
                    if (nextYear != currentYear || nextMonth != currentMonth || nextDay != currentDay ||
                            (isRestDay && new Date().getTime() > next.getTime()))
                        next = null;
                }
                if (next != null) {
                    AlarmItem item = new AlarmItem();
                    item.fireDate = item.date = next;
                    item.alarm = alarm;

                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(currentDate);
                    int year = calendar2.get(Calendar.YEAR);
                    // Month is made 1-based before matching Pass.month, unlike Holiday and MyPlan,
                    // whose months are set as 0-based calendar months.
                    int month = calendar2.get(Calendar.MONTH) + 1;
                    int day = calendar2.get(Calendar.DAY_OF_MONTH);

                    // blockingGet holds the calling thread until the pass query returns; query
                    // errors go through EmptyListFunction instead of being thrown.
                    List<Pass> passes = (List<Pass>) DatabaseTool.getInstance().passDAO().getPassWith(alarm.uid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .onErrorReturn(new EmptyListFunction(7))
                            .blockingGet();
                    boolean passed = false;
                    for (Pass p : passes) {
                        if (p.year == year && p.month == month && p.day == day) {
                            passed = true;
                            break;
                        }
                    }
                    // selected is true when a pass exists for this alarm on the shown day.
                    item.selected = passed;
                    // Both values are whole seconds, so restMillis holds the seconds until firing,
                    // clamped at 0 for times already past; a next 90 s after now gives 90.
                    long now2 = now.getTime() / 1000;
                    long time = next.getTime() / 1000;
                    item.restMillis = (time < now2) ? 0 : (time - now2);
                    item.statusText = TimeUtils.format("yyyy-MM-dd", next);
                    int type = alarm.alarmType;
                    // Alarm types 0 to 4 show the day of next; any other type shows alarm.fireDate
                    // with hour and minute.
                    if (type != 0 && type != 1 && type != 2 && type != 4 && type != 3) {
                        item.statusText = TimeUtils.format("yyyy-MM-dd HH:mm", alarm.fireDate);
                    }
                    alarmItems.add(item);
                }
            }
        }

        // Sorted with an AlarmComparator built with 2 before the adapter gets the list;
        // notifyDataSetChanged then redraws every row.
        Collections.sort(alarmItems, new AlarmComparator(2));
        AlarmListAdapter adapter = (AlarmListAdapter) this.getAdapter();
        adapter.items = alarmItems;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the first firing of alarm after date (refreshAlarms passes cutoffDate), or null when
     * there is none. The branch is chosen by alarmType, and several branches return the current
     * moment rather than a computed time. repeatArr is read as a JSON list of Calendar weekday
     * numbers.
     */
    private Date nextAlarmTime(Alarm alarm, Date date) {
        Date next = null;
        LinkedList<Integer> weeks = new Gson().fromJson(alarm.repeatArr, new WeekListTypeToken().getType());
        switch (alarm.alarmType) {
            // Weekly repeat when repeatArr lists weekdays, otherwise a one-off at alarm.date;
            // either result is then moved by the holiday and plan rules below.
            case 0:
                if (weeks.size() > 0) {
                    int weekDay = TimeUtils.getWeekDay(date);
                    // If date's weekday is listed, that weekday is kept when the hour of
                    // alarm.date is later than date's or hour and minute are equal; otherwise the
                    // next listed weekday is used. Example: cutoff Monday 23:59, weeks Monday and
                    // Tuesday, alarm at 07:00: 7 < 23, so nextWeekday gives Tuesday.
                    if (weeks.contains(TimeUtils.getWeekDay(date))) {
                        Calendar cal = new GregorianCalendar();
                        cal.setTime(alarm.date);
                        int h1 = cal.get(Calendar.HOUR_OF_DAY);
                        int m1 = cal.get(Calendar.MINUTE);

                        cal.setTime(date);
                        int h2 = cal.get(Calendar.HOUR_OF_DAY);
                        int m2 = cal.get(Calendar.MINUTE);

                        boolean t;
                        if (t = (h1 > h2)) {
                            weekDay = TimeUtils.getWeekDay(date);
                        } else {
                            if (t = (h1 == h2 && m1 == m2)) {
                                weekDay = TimeUtils.getWeekDay(date);
                            } else {
                                weekDay = nextWeekday(weeks, TimeUtils.getWeekDay(date));
                            }
                        }
                    } else {
                        weekDay = nextWeekday(weeks, TimeUtils.getWeekDay(date));
                    }
                    // The day comes from weekDay via DateUtils.atWeekDay; the time comes from
                    // alarm.hour and alarm.minute, not from alarm.date.
                    next = withAlarmTime(weekDay, date, alarm);
                } else {
                    // One-off alarm: null unless alarm.date is strictly after date.
                    if (!alarm.date.after(date))
                        return null;
                    next = alarm.date;
                }
                // repeats exactly on Monday to Friday
                boolean isFreeInWeek = false;
                if (weeks.size() == 5 && weeks.contains(Calendar.MONDAY) && weeks.contains(Calendar.TUESDAY) && weeks.contains(Calendar.WEDNESDAY)
                        && weeks.contains(Calendar.THURSDAY) && weeks.contains(Calendar.FRIDAY)) {
                    isFreeInWeek = true;
                }
                // Mode 2 treats the earliest holiday after the cutoff, and with plan checking also
                // the earliest vacation plan, as an extra fire date that replaces next when
                // earlier.
                if (alarm.isCheckHoliday == 2) {
                    Date firstHoliday = null;

                    // The first holiday after the cutoff is taken only if it is not a planned work
                    // day; an earlier one found later replaces it unless plan checking is on and
                    // it is a work day. The result can therefore depend on the order of the
                    // holidays list.
                    for (Holiday holiday : holidays) {
                        Date hd = holidayDate(holiday, alarm);
                        if (hd.after(cutoffDate)) {
                            if (firstHoliday == null) {
                                if (!isWorkDay(hd)) {
                                    firstHoliday = hd;
                                }
                            } else {
                                if (hd.before(firstHoliday)) {
                                    if (alarm.isCheckPlan == 1 && isWorkDay(hd)) {
                                    } else {
                                        firstHoliday = hd;
                                    }
                                }
                            }
                        }
                    }
                    if (alarm.isCheckPlan == 1) {
                        Date firstVacation = null;

                        for (MyPlan plan : plans) {
                            if (!plan.isVocation) continue;
                            Date vacationDay = planDate(plan, alarm);
                            if (vacationDay.after(cutoffDate)) {
                                if (firstVacation == null) firstVacation = vacationDay;
                                else if (vacationDay.before(firstVacation)) {
                                    firstVacation = vacationDay;
                                }
                            }
                        }
                        // The earlier of vacation and holiday wins; when only one exists, that one
                        // is used.
                        if (firstVacation != null && firstHoliday != null) {
                            if (firstVacation.before(firstHoliday)) {
                                firstHoliday = firstVacation;
                            }
                        } else if (firstVacation != null) firstHoliday = firstVacation;

                        if (alarm.isCheckPlan == 1) {
                            // Plan checking here also makes adjustForWorkdays step past planned
                            // work days.
                            next = adjustForWorkdays(next, firstHoliday, true, alarm, weeks);
                        } else {
                            next = adjustForWorkdays(next, firstHoliday, false, alarm, weeks);
                        }
                    } else {
                        if (alarm.isCheckPlan == 1) {
                            next = adjustForWorkdays(next, firstHoliday, true, alarm, weeks);
                        } else {
                            next = adjustForWorkdays(next, firstHoliday, false, alarm, weeks);
                        }
                    }
                } else {
                    // Here the candidate is the earliest planned work day after the cutoff (kept
                    // in firstVacation), which adjustForHolidays returns when it is earlier than
                    // next.
                    if (alarm.isCheckPlan == 1) {
                        Date firstVacation = null;
                        for (MyPlan plan : plans) {
                            if (!plan.isWork) continue;
                            Date planDate = planDate(plan, alarm);
                            if (planDate.after(cutoffDate)) {
                                if (firstVacation == null || planDate.before(firstVacation))
                                    firstVacation = planDate;
                            }
                        }
                        if (alarm.isCheckHoliday == 1) {
                            Date holidayDay = nextHolidayDate(alarm);
                            // The workday-record candidate counts only for alarms repeating
                            // exactly Monday to Friday.
                            if (!isFreeInWeek) holidayDay = null;
                            if (holidayDay != null && firstVacation != null) {
                                if (holidayDay.before(firstVacation))
                                    firstVacation = holidayDay;
                            } else if (holidayDay != null) firstVacation = holidayDay;

                            next = adjustForHolidays(next, firstVacation, alarm.isCheckPlan == 1, alarm.isCheckHoliday == 1, alarm, weeks);
                        } else {
                            next = adjustForHolidays(next, firstVacation, alarm.isCheckPlan == 1, alarm.isCheckHoliday == 1, alarm, weeks);
                        }
                    } else {
                        if (alarm.isCheckHoliday == 1) {
                            Date holidayDay = nextHolidayDate(alarm);
                            if (!isFreeInWeek) holidayDay = null;
                            next = adjustForHolidays(next, holidayDay, alarm.isCheckPlan == 1, alarm.isCheckHoliday == 1, alarm, weeks);
                        } else {
                            // No extra candidate: only the holiday and vacation skipping in
                            // adjustForHolidays applies.
                            next = adjustForHolidays(next, null, alarm.isCheckPlan == 1, alarm.isCheckHoliday == 1, alarm, weeks);
                        }
                    }
                }
                break;

            case 1:
                // isChineseLunar values 2 and 1 both yield the current moment. Other values build
                // a date from the cutoff with DateUtils.buildLocalDateTime, using month argument
                // 0, alarm.day and the hour and minute of alarm.date.
                if (alarm.isChineseLunar != 2) {
                    if (alarm.isChineseLunar == 1) {
                        Calendar cal = Calendar.getInstance();
                        next = new Date();
                    } else {
                        next = Date.from(DateUtils.buildLocalDateTime(LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()),
                                0,
                                alarm.day, alarm.date.getHours(), alarm.date.getMinutes()).atZone(ZoneId.systemDefault()).toInstant());
                        // earlyDay moves the firing back that many days, but only if the moved
                        // time is still after date. Example: earlyDay 2 turns the 15th into the
                        // 13th when the 13th is after the cutoff; otherwise the 15th stays.
                        if (alarm.earlyDay != 0) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(next);
                            cal.add(Calendar.DATE, -alarm.earlyDay);
                            Date t = cal.getTime();
                            if (t.after(date)) {
                                next = t;
                            }
                        }
                    }
                    break;
                }
                next = new Date();
                break;

            case 2:
                if (alarm.isChineseLunar != 2) {
                    // Same build as case 1, but with alarm.month + 1 as the month argument and
                    // alarm.hour and alarm.minute as the time.
                    next = Date.from(DateUtils.buildLocalDateTime(LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()),
                            alarm.month + 1, alarm.day, alarm.hour, alarm.minute).atZone(ZoneId.systemDefault()).toInstant());
                    if (alarm.earlyDay != 0) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(next);
                        cal.add(Calendar.DATE, -alarm.earlyDay);
                        Date t = cal.getTime();
                        if (t.after(date)) {
                            next = t;
                        }
                    }
                    break;
                }
                next = new Date();
                break;

            case 4:
                // One-off: set only when alarm.date is after date, else null.
                if (alarm.date.after(date))
                    next = alarm.date;
                break;

            case 3:
                next = new Date();
                break;

            case 6:
                Calendar calendar2 = Calendar.getInstance();
                // Weeks start on Monday for this calendar.
                calendar2.setFirstDayOfWeek(Calendar.MONDAY);
                switch (alarm.periodType) {
                    case 0:
                        // Before the start, the start itself is the next firing.
                        if (date.before(alarm.shiftStartDate)) next = alarm.shiftStartDate;
                        else {
                            // Counts whole periods from the start, lands on the last period
                            // boundary at or before date, then nextDailyDate steps forward.
                            // Example: periodNum 3 and date 7.5 days after the start give 2
                            // periods, so start + 6 days, then start + 9 days. periodNum must be
                            // positive for the division and the stepping.
                            long diffDays = (date.getTime() - alarm.shiftStartDate.getTime()) / (alarm.periodNum * 86400000L);
                            calendar2.setTime(alarm.shiftStartDate);
                            calendar2.add(Calendar.DATE, (int) diffDays * alarm.periodNum);
                            next = nextDailyDate(calendar2.getTime(), alarm);
                        }
                        break;

                    case 2:
                        if (date.before(alarm.shiftStartDate)) next = alarm.shiftStartDate;
                        else
                            next = nextMonthlyDate(alarm.shiftStartDate, alarm.shiftStartDate, alarm);
                        break;

                    case 1:
                        // back to the Monday of the start week
                        calendar2.setTime(alarm.shiftStartDate);
                        // -(dow + 5) % 7 is 0 for Monday, -1 for Tuesday and -6 for Sunday, since
                        // Java's remainder keeps the sign of the left operand.
                        calendar2.add(Calendar.DATE, -(calendar2.get(Calendar.DAY_OF_WEEK) + 5) % 7);
                        Date weekStart = calendar2.getTime();
                        if (!date.before(weekStart)) {
                            // Moves weekStart forward by whole periods of periodNum weeks.
                            // Example: periodNum 2 and date 20 days after weekStart give 20 / 14 =
                            // 1 period, so weekStart + 14 days.
                            long diffDays = (date.getTime() - weekStart.getTime()) / (604800000L * alarm.periodNum);
                            calendar2.add(Calendar.DATE, (int) diffDays * 7 * alarm.periodNum);
                            weekStart = calendar2.getTime();
                        }
                        // weekStart is a Monday, matching the Calendar.MONDAY passed as its
                        // weekday.
                        next = nextWeeklyDate(Calendar.MONDAY, weekStart, alarm, weeks);
                        break;

                    default:
                        if (date.before(alarm.shiftStartDate)) next = alarm.shiftStartDate;
                        else
                            next = nextYearlyDate(alarm.shiftStartDate, alarm);
                        break;
                }
                break;

            case 5:
                Gson gson = new Gson();
                TypeToken<LinkedList<String>> tokenList2 = new StringListTypeToken();
                // shiftArrStr holds one entry per day of the rotation, each either "HH:mm" or
                // "-1".
                LinkedList<String> shiftArr = gson.fromJson(alarm.shiftArrStr, tokenList2.getType());
                if (date.before(alarm.shiftStartDate)) {
                    String shiftName = shiftArr.get(0);
                    // "-1" marks a day off
                    if (shiftName.equals("-1")) {
                        // Keeps the start's time of day; nextSlotTime replaces hour and minute
                        // once a working slot is found.
                        next = nextSlotTime(1, new Date(alarm.shiftStartDate.getTime() + 86400000L), shiftArr);
                    } else {
                        // Start day at the first slot's hour and minute, with seconds zeroed.
                        Calendar cal = Calendar.getInstance();
                        Date date1 = TimeUtils.parse(shiftName, "HH:mm");

                        cal.setTime(alarm.shiftStartDate);
                        cal.set(Calendar.HOUR_OF_DAY, TimeUtils.getHour(date1));
                        cal.set(Calendar.MINUTE, TimeUtils.getMinute(date1));
                        cal.set(Calendar.SECOND, 0);
                        next = cal.getTime();
                    }
                } else {
                    // Slot index is whole days since the start modulo the rotation length.
                    // Example: 4 entries and date 10.5 days after the start give 10 % 4 = 2.
                    int idx = (int) ((date.getTime() - alarm.shiftStartDate.getTime()) / 86400000L % shiftArr.size());
                    next = nextSlotTime(idx, date, shiftArr);
                }
                break;

            default:
                next = new Date();
                break;
        }
        return next;
    }

    /**
     * Sets hour and minute from the alarm, with zero seconds and milliseconds, on date's day, then
     * lets DateUtils.atWeekDay place that time on weekday wd.
     */
    public static Date withAlarmTime(int wd, Date date, Alarm alarm) {
        GregorianCalendar cal = new GregorianCalendar();;
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, alarm.hour);
        cal.set(Calendar.MINUTE, alarm.minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return DateUtils.atWeekDay(date, wd, cal);
    }

    /**
     * Takes the time of day from alarm.date and the year, month and day from the holiday, with the
     * month as a 0-based calendar month; a day past the month's end rolls into the next month
     * under the calendar's lenient default.
     */
    public static Date holidayDate(Holiday holiday, Alarm alarm) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(alarm.date);
        calendar.set(Calendar.YEAR, holiday.year);
        calendar.set(Calendar.MONTH, holiday.month);
        calendar.set(Calendar.DAY_OF_MONTH, holiday.day);
        return calendar.getTime();
    }

    /**
     * Same construction as holidayDate, using the plan's year, month and day.
     */
    public static Date planDate(MyPlan plan, Alarm alarm) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(alarm.date);
        calendar.set(Calendar.YEAR, plan.year);
        calendar.set(Calendar.MONTH, plan.month);
        calendar.set(Calendar.DAY_OF_MONTH, plan.day);
        return calendar.getTime();
    }

    /**
     * Finds the first working slot at or after date, starting at slot i on date's day. A "-1"
     * entry or an already passed slot moves to midnight of the next day and slot i + 1, wrapping
     * to 0. Example: slots 08:00, -1, 20:00 with i 0 and date at 09:00: 08:00 has passed, the next
     * day is off, so the day after at 20:00 is returned. At least one entry must be a time for the
     * recursion to end.
     */
    public static Date nextSlotTime(int i, Date date, LinkedList<String> linkedList) {
        Calendar calendar = Calendar.getInstance();
        String shiftName;
        if ((shiftName = linkedList.get(i)).equals("-1")) {
            Date nextDate = startOfNextDay(date);
            if (i + 1 < linkedList.size()) {
                return nextSlotTime(i + 1, nextDate, linkedList);
            }
            return nextSlotTime(0, nextDate, linkedList);
        } else {
            Date date1 = TimeUtils.parse(shiftName, "HH:mm");
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, TimeUtils.getHour(date1));
            calendar.set(Calendar.MINUTE, TimeUtils.getMinute(date1));
            calendar.set(Calendar.SECOND, 0);
            Date time = calendar.getTime();
            // A slot at exactly date counts as not passed and is returned.
            if (date.getTime() > time.getTime()) {
                Date nextDate = startOfNextDay(date);
                if (i + 1 < linkedList.size()) {
                    return nextSlotTime(i + 1, nextDate, linkedList);
                }
                return nextSlotTime(0, nextDate, linkedList);
            }
            return time;
        }
    }

    /**
     * Adds 24 hours, then zeroes hour, minute and second; milliseconds keep date's value.
     */
    public static Date startOfNextDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date.getTime() + 86400000L));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime();
    }

    /**
     * Returns the first listed weekday after weekDay, using Calendar numbers 1 (Sunday) to 7
     * (Saturday) with 7 wrapping to 1; with an empty list it returns the next day. weekDay itself
     * comes back only after a full cycle, e.g. a list holding only Tuesday with weekDay Tuesday
     * gives Tuesday. Listed values must lie in 1 to 7, or the recursion never stops.
     */
    public static int nextWeekday(LinkedList<Integer> weeks, int weekDay) {
        int n = weekDay + 1;
        if (n == Calendar.SATURDAY + 1) n = Calendar.SUNDAY;
        if (weeks.size() == 0) return n;
        boolean contains = false;
        for (Integer integer : weeks) {
            if (integer == n) {
                contains = true;
                break;
            }
        }
        if (contains) return n;
        else {
            return nextWeekday(weeks, n);
        }
    }

    /**
     * Returns nextSpecial when it is earlier than nextDate; otherwise moves nextDate to the
     * following listed weekday while its day is in workdays or, with adjustForVacation, is a
     * planned work day. Each recursive step checks nextSpecial again, so a special day passed over
     * while stepping is returned instead.
     */
    public final Date adjustForWorkdays(Date nextDate, Date nextSpecial, Boolean adjustForVacation, Alarm alarm, LinkedList<Integer> weeks) {
        if (nextSpecial != null) {
            if (nextSpecial.before(nextDate)) {
                return nextSpecial;
            }
        }
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(nextDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Boolean contains = false;
        for (Holiday holiday : workdays) {
            if (holiday.year == year) {
                if (holiday.month == month) {
                    if (holiday.day == day) {
                        contains = true;
                        break;
                    }
                }
            }
        }

        if (contains) {
            int wd = nextWeekday(weeks, TimeUtils.getWeekDay(nextDate));
            nextDate = withAlarmTime(wd, nextDate, alarm);
            return adjustForWorkdays(nextDate, nextSpecial, adjustForVacation, alarm, weeks);
        } else {
            if (adjustForVacation && isWorkDay(nextDate)) {
                int wd = nextWeekday(weeks, TimeUtils.getWeekDay(nextDate));
                nextDate = withAlarmTime(wd, nextDate, alarm);
                return adjustForWorkdays(nextDate, nextSpecial, adjustForVacation, alarm, weeks);
            } else {
                return nextDate;
            }
        }
    }

    /**
     * Works like adjustForWorkdays, but skips days in holidays when holiday is true and vacation
     * plans when vocation is true. Example: a next on a listed holiday with weeks Monday to Friday
     * moves to the next weekday, and again if that day is also a holiday.
     */
    public final Date adjustForHolidays(Date nextDate, Date nextSpecial, Boolean vocation, Boolean holiday, Alarm alarm, LinkedList<Integer> weeks) {
        if (nextSpecial != null) {
            if (nextSpecial.before(nextDate)) {
                return nextSpecial;
            }
        }
        if (holiday) {
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(nextDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            Boolean contains = false;
            for (Holiday holiday2 : holidays) {
                if (holiday2.year == year) {
                    if (holiday2.month == month) {
                        if (holiday2.day == day) {
                            contains = true;
                            break;
                        }
                    }
                }
            }

            if (contains) {
                int wd = nextWeekday(weeks, TimeUtils.getWeekDay(nextDate));
                nextDate = withAlarmTime(wd, nextDate, alarm);
                return adjustForHolidays(nextDate, nextSpecial, vocation, holiday, alarm, weeks);
            }
        }
        if (vocation && isVacationDay(nextDate)) {
            int wd = nextWeekday(weeks, TimeUtils.getWeekDay(nextDate));
            nextDate = withAlarmTime(wd, nextDate, alarm);
            return adjustForHolidays(nextDate, nextSpecial, vocation, holiday, alarm, weeks);
        } else {
            return nextDate;
        }
    }


    /**
     * Earliest date from the workdays list after the cutoff, at alarm.date's time of day, or null
     * when none qualifies. The first match is taken only if it is not a vacation day, and a later,
     * earlier match only if it is not a planned work day, so the result can depend on list order.
     */
    public final Date nextHolidayDate(Alarm alarm) {
        Date firstHoliday = null;
        for (Holiday holiday : workdays) {
            Date day = holidayDate(holiday, alarm);
            if (day.after(cutoffDate)) {
                if (firstHoliday == null) {
                    if (!isVacationDay(day)) {
                        firstHoliday = day;
                    }
                } else {
                    if (day.before(firstHoliday)) {
                        if (isWorkDay(day)) {
                        } else {
                            firstHoliday = day;
                        }
                    }
                }
            }
        }
        return firstHoliday;
    }

    /**
     * True when a plan with isWork set has the same year, month and day as date in the default
     * calendar.
     */
    public final Boolean isWorkDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        Boolean contains = false;
        for (MyPlan plan : plans) {
            if (!plan.isWork) continue;
            if (year == plan.year) {
                if (month == plan.month) {
                    if (day == plan.day) {
                        contains = true;
                        break;
                    }
                }
            }
        }
        return contains;
    }

    /**
     * Same match as isWorkDay, against plans with isVocation set.
     */
    public final Boolean isVacationDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        Boolean contains = false;
        for (MyPlan plan : plans) {
            if (!plan.isVocation) continue;
            if (year == plan.year) {
                if (month == plan.month) {
                    if (day == plan.day) {
                        contains = true;
                        break;
                    }
                }
            }
        }
        return contains;
    }


    /**
     * Walks forward one day at a time from date; d must be the weekday of date. Returns date
     * itself when it is a listed Monday after the cutoff, otherwise the first later listed day
     * after the cutoff, and on reaching Monday first skips periodNum - 1 whole weeks. Example:
     * periodNum 2, weeks Wednesday, date Monday M after the cutoff gives M + 2; if M + 2 were not
     * after the cutoff, the next try would start at M + 14.
     */
    public final Date nextWeeklyDate(int d, Date date, Alarm alarm, LinkedList<Integer> weekList) {
        Date nextDate;
        Calendar calendar = Calendar.getInstance();
        if (d == Calendar.MONDAY && date.after(cutoffDate) && weekList.contains(d))
            return date;
        int nextDay = d + 1;
        if (nextDay == Calendar.SATURDAY + 1) nextDay = Calendar.SUNDAY;
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);
        nextDate = calendar.getTime();

        if (nextDay == Calendar.MONDAY) {
            // a new week starts: skip the weeks between two periods
            calendar.add(Calendar.WEEK_OF_YEAR, alarm.periodNum - 1);
            return nextWeeklyDate(Calendar.MONDAY, calendar.getTime(), alarm, weekList);
        } else {
            for (int week : weekList) {
                if (week == nextDay) {
                    // A listed day at or before the cutoff ends the scan of weekList, and the walk
                    // continues on the next day.
                    if (nextDate.after(cutoffDate))
                        return nextDate;
                    else break;
                }
            }
        }
        return nextWeeklyDate(nextDay, nextDate, alarm, weekList);
    }

    /**
     * Adds periodNum months until past the cutoff, restoring nextDate's day of month when the
     * calendar clamped it and that day exists in the month. Example: nextDate on the 31st, a step
     * from a clamped 30th into a 31-day month sets 31 in the same month, so the 31st is used; in a
     * 30-day month 31 would roll over, so the 30th is kept.
     */
    public final Date nextMonthlyDate(Date date, Date nextDate, Alarm alarm) {
        Date next;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, alarm.periodNum);
        next = calendar.getTime();
        int dt = calendar.get(Calendar.DATE);
        int curMonth = calendar.get(Calendar.MONTH);

        int monthDate = TimeUtils.getDayOfMonth(nextDate);
        if (dt < monthDate) {
            calendar.set(Calendar.DATE, monthDate);
            Date tempDate = calendar.getTime();
            Calendar c = new GregorianCalendar();
            c.setTime(tempDate);
            if (c.get(Calendar.MONTH) == curMonth)
                next = tempDate;
        }
        if (next.after(cutoffDate))
            return next;
        return nextMonthlyDate(next, nextDate, alarm);
    }

    /**
     * Adds periodNum years repeatedly until past the cutoff; each step starts from the previous
     * result, so a start on the 29th of February clamps to the 28th and stays there.
     */
    public final Date nextYearlyDate(Date date, Alarm alarm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, alarm.periodNum);
        Date next = calendar.getTime();
        if (next.after(cutoffDate))
            return next;
        return nextYearlyDate(next, alarm);
    }

    /**
     * Adds periodNum days repeatedly until past the cutoff; periodNum must be positive for the
     * recursion to end.
     */
    public final Date nextDailyDate(Date date, Alarm alarm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, alarm.periodNum);
        Date next = calendar.getTime();
        if (next.after(cutoffDate))
            return next;
        return nextDailyDate(next, alarm);
    }
}
