package alarm.ui;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;
import android.text.TextUtils;

import app.scheduling.AlarmCancelHelper;
import app.alarm.callbacks.MultiCallback;
import app.core.PreferenceStore;

import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.dao.MyPlanDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.database.entity.MyPlan;
import com.jalnovik.okalarm.database.entity.Pass;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import tools.DateTimeHelper;
import dialog.DialogHelper;
import util.DateUtils;

public final class AlarmScheduler {
    public final Alarm alarm;

    public Date earliestVacation;
    public Date earliestWork;
    public Date earliestHoliday;
    public List<Holiday> makeupHolidays;
    public List<Holiday> holidays;
    public List<Pass> passes;
    public ArrayList<MyPlan> plans;
    public Date pendingDate;
    public Date holidayFireDate;
    public Date customHolidayFireDate;
    public boolean updating;
    public Date now;
    public Date nextFire;

    /**
     * Shared scratch calendar. isPassDay, isVacationDay, isWorkDay, nextDay and the cycle methods
     * all reset it, so read any value you need with getTime() before calling one of them.
     */
    public final GregorianCalendar workCalendar = new GregorianCalendar();
    public AlarmScheduler(Alarm alarm) {
        this.alarm = alarm;
        earliestHoliday = null;
        earliestVacation = null;
        makeupHolidays = null;
    }

    /**
     * now must be set first. This keeps the earliest vacation plan strictly after now that is not
     * a pass day. earliestVacation is not cleared, so repeated calls keep the minimum across all
     * calls. Storing plans here is what makes isVacationDay and isWorkDay usable.
     */
    public final void findEarliestVacation(ArrayList<MyPlan> plans) {
        this.plans = plans;
        for (MyPlan plan : plans) {
            if (!plan.isVocation) continue;
            Date date = planToDate(plan);
            if (date.after(now)) {
                if (earliestVacation == null) {
                    if (isPassDay(date)) {
                        continue;
                    }
                    earliestVacation = date;
                } else if (date.before(earliestVacation) && !isPassDay(date)) {
                    earliestVacation = date;
                }
            }
        }
    }

    public static int nextWeekday(LinkedList<Integer> weekdays, int today) {
        int next = today + 1;
        if (next == 8) {
            next = 1;
        }
        
        if (weekdays.size() == 0) return next;
        
        for (int day : weekdays) {
            if (day == next) return next;
        }
        return nextWeekday(weekdays, next);
    }

    /**
     * If skipUntilDate comes before date, it becomes nextFire and TRUE is returned. Otherwise the
     * method walks forward through repeat days, past makeup days, work-plan days (only when
     * skipWorkDays) and pass days. It then stores the first remaining day in nextFire and returns
     * false. skipWorkDays must not be null, since it is unboxed.
     */
    public final Boolean skipNonWorkDays(Date date, Date skipUntilDate, Boolean skipWorkDays) {
        if (skipUntilDate != null && skipUntilDate.before(date)) {
            this.nextFire = skipUntilDate;
            return Boolean.TRUE;
        }

        Type listType = new TypeToken<LinkedList<Integer>>() {
        }.getType();
        LinkedList<Integer> repeatDays = new Gson().fromJson(alarm.repeatArr, listType);

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Boolean isMakeupDay = false;
        if (makeupHolidays == null) {
            // The list is cached from the year of the first date checked and the next one, so a
            // walk past New Year still sees those days. blockingGet holds the caller until
            // the query finishes, and query errors are turned into a value by EmptyListFunction
            // instead of being thrown.
            makeupHolidays = (List<Holiday>) DatabaseTool.getInstance().holidayDAO().getMakeupWith(year, year + 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .onErrorReturn(new EmptyListFunction(0))
                    .blockingGet();
        }
        for (Holiday holiday : makeupHolidays) {
            if (holiday.year == year
                    && holiday.month == month
                    && holiday.day == day) {
                isMakeupDay = true;
                break;
            }
        }

        if (isMakeupDay) {

            Date newDate = atAlarmTime(nextWeekday(repeatDays, DateUtils.getWeekDay(date)), date);
            return skipNonWorkDays(newDate
                    , skipUntilDate
                    , skipWorkDays
            );
        } else if (skipWorkDays) {

            if (isWorkDay(date)) {
                Date newDate = atAlarmTime(nextWeekday(repeatDays, DateUtils.getWeekDay(date)), date);
                return skipNonWorkDays(newDate
                        , skipUntilDate
                        , skipWorkDays
                );
            }
        }

        if (isPassDay(date)) {
            Date newDate = atAlarmTime(nextWeekday(repeatDays, DateUtils.getWeekDay(date)), date);
            return skipNonWorkDays(newDate
                    , skipUntilDate
                    , skipWorkDays
            );
        }

        nextFire = date;
        return false;
    }

    public final Boolean skipNonWorkDaysWithHoliday(Date date, Date skipUntilDate, Boolean skipVocationDays, Boolean skipHoliday) {
        if (skipUntilDate != null && skipUntilDate.before(date)) {
            this.nextFire = skipUntilDate;
            return Boolean.TRUE;
        }
        Type listType = new TypeToken<LinkedList<Integer>>() {
        }.getType();
        LinkedList<Integer> repeatDays = new Gson().fromJson(alarm.repeatArr, listType);


        // Holidays are loaded and checked only when skipHoliday is set. The list is cached from the
        // first year seen and the next one, just like makeupHolidays.
        if (skipHoliday) {

            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            Boolean isHoliday = false;
            if (holidays == null) {
                holidays = (List<Holiday>) DatabaseTool.getInstance().holidayDAO().getRealHolidaysWith(year).firstOrError()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .onErrorReturn(new EmptyListFunction(2))
                        .blockingGet();
            }
            for (Holiday holiday : holidays) {
                if (holiday.year == year
                        && holiday.month == month
                        && holiday.day == day) {
                    isHoliday = true;
                    break;
                }
            }

            if (isHoliday) {
                Date newDate = atAlarmTime(nextWeekday(repeatDays, DateUtils.getWeekDay(date)), date);

                return skipNonWorkDaysWithHoliday(newDate
                        , skipUntilDate
                        , skipVocationDays
                        , skipHoliday);
            }
        }

        if (skipVocationDays) {
            if (isVacationDay(date)) {
                Date newDate = atAlarmTime(nextWeekday(repeatDays, DateUtils.getWeekDay(date)), date);
                return skipNonWorkDaysWithHoliday(newDate
                        , skipUntilDate
                        , skipVocationDays
                        , skipHoliday);
            }
        }

        if (isPassDay(date)) {
            Date newDate = atAlarmTime(nextWeekday(repeatDays, DateUtils.getWeekDay(date)), date);
            return skipNonWorkDaysWithHoliday(newDate
                    , skipUntilDate
                    , skipVocationDays
                    , skipHoliday);
        }

        this.nextFire = date;
        return false;
    }

    /**
     * An againMinute of 0 is treated as 1, so a retry is never scheduled for the current minute.
     * Example: againMinute 5 at 07:00 gives 07:05. The retry uses againRequestCode, keeping it
     * apart from the regular alarm. keepEnabled = true also leaves alarm.date untouched in
     * saveAlarm.
     */
    public final void scheduleRetry(CompleteWithNoParamsInterface completion) {
        now = new Date();
        workCalendar.setTime(now);
        workCalendar.add(Calendar.MINUTE, (alarm.againMinute == 0) ? 1 : alarm.againMinute);
        nextFire = workCalendar.getTime();
        updateAlarmSchedule(true);
        saveAlarm(true, false, new CompletionNotifier(completion, 0));
    }

    /**
     * Pass rows hold a 1-based month, so the 0-based Calendar.MONTH gets one added here. Holiday
     * and MyPlan comparisons elsewhere use the 0-based value directly. The pass list is loaded
     * once per alarm uid and then cached on this instance.
     */
    public final boolean isPassDay(Date date) {
        workCalendar.setTime(date);
        int year = workCalendar.get(Calendar.YEAR);
        int month = workCalendar.get(Calendar.MONTH) + 1;
        int day = workCalendar.get(Calendar.DAY_OF_MONTH);

        Boolean contains = false;
        if (passes == null) {
            passes = (List<Pass>) DatabaseTool.getInstance().passDAO().getPassWith(alarm.uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .onErrorReturn(new EmptyListFunction(1))
                    .blockingGet();
        }
        for (Pass pass : passes) {
            if (pass.year == year
                    && pass.month == month
                    && pass.day == day) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    public final Boolean isVacationDay(Date date) {
        workCalendar.setTime(date);
        int year = workCalendar.get(Calendar.YEAR);
        // plans must already be set by findEarliestVacation or findEarliestWork; a null list
        // throws here.
        int month = workCalendar.get(Calendar.MONTH);
        int day = workCalendar.get(Calendar.DAY_OF_MONTH);

        Boolean isVacationDay = false;
        for (MyPlan plan : plans) {
            if (plan.isVocation
                    && year == plan.year
                    && month == plan.month
                    && day == plan.day) {
                isVacationDay = true;
                break;
            }
        }
        return isVacationDay;
    }

    public final Boolean isWorkDay(Date date) {
        workCalendar.setTime(date);
        int year = workCalendar.get(Calendar.YEAR);
        int month = workCalendar.get(Calendar.MONTH);
        int day = workCalendar.get(Calendar.DAY_OF_MONTH);

        Boolean isWorkDay = false;
        for (MyPlan plan : plans) {
            if (plan.isWork
                    && year == plan.year
                    && month == plan.month
                    && day == plan.day) {
                isWorkDay = true;
                break;
            }
        }
        return isWorkDay;
    }

    public final void updateAlarmSchedule(Boolean isTryAgain) {
        int requestCode = isTryAgain ? alarm.againRequestCode : alarm.requestCode;
        AlarmCancelHelper.schedule(requestCode, nextFire);
    }

    /**
     * Time of day comes from alarm.date; year, month (0-based) and day come from the holiday. A
     * day past the month's end rolls into the next month under the calendar's default leniency.
     */
    public final Date holidayToDate(Holiday holiday) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(alarm.date);
        calendar.set(Calendar.YEAR, holiday.year);
        calendar.set(Calendar.MONTH, holiday.month);
        calendar.set(Calendar.DAY_OF_MONTH, holiday.day);
        return calendar.getTime();
    }

    public final Date planToDate(MyPlan plan) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(alarm.date);
        calendar.set(Calendar.YEAR, plan.year);
        calendar.set(Calendar.MONTH, plan.month);
        calendar.set(Calendar.DAY_OF_MONTH, plan.day);
        return calendar.getTime();
    }

    public final void scheduleAlarm(CompleteWithNoParamsInterface completion) {
        DialogHelper.dismissAll();
        now = new Date();

        Type listType = new TypeToken<LinkedList<Integer>>() {
        }.getType();
        LinkedList<Integer> repeatDays = new Gson().fromJson(alarm.repeatArr, listType);

        // This is the eligibility test; the empty block in saveAlarm repeats it and must stay in
        // step with it. repeatArr must hold a JSON integer array, since size() is called on the
        // result.
        if ((alarm.isEnable == 1) && (alarm.isDelete == 0) && ((alarm.alarmType == 0 && repeatDays.size() > 0)
                || alarm.alarmType == 3
                || alarm.alarmType == 2

                || alarm.alarmType == 1
                || alarm.alarmType == 5
                || alarm.alarmType == 6)) {

            MultiCallback callback = new MultiCallback(2, this, completion);

            if (alarm.alarmType == 0) {
                Boolean isRepeatDay = false;
                Type listType2 = new TypeToken<LinkedList<Integer>>() {
                }.getType();
                repeatDays = new Gson().fromJson(alarm.repeatArr, listType2);

                for (int day : repeatDays) {
                    if (day == DateUtils.getWeekDay(now)) {

                        isRepeatDay = true;
                        break;
                    }
                }
                Date newDate;
                // Today counts only if the alarm minute is strictly ahead. At 07:30:10, an alarm
                // at 07:30 moves to the next repeat day.
                if (isRepeatDay) {
                    Date time = now;
                    if (alarm.hour > DateUtils.getHour(time) ||
                            (alarm.hour == DateUtils.getHour(time) && alarm.minute > DateUtils.getMinute(time))) {

                        newDate = atAlarmTime(DateUtils.getWeekDay(now), now);

                    } else {

                        newDate = atAlarmTime(nextWeekday(repeatDays, DateUtils.getWeekDay(now)), now);
                    }
                } else {
                    newDate = atAlarmTime(nextWeekday(repeatDays, DateUtils.getWeekDay(now)), now);
                }

                // Repeats exactly Monday to Friday
                boolean[] workDay = {false};

                // The one-element array acts as a holder so the flag can be passed into
                // AlarmSaveCompletion.
                if (repeatDays.size() == 5
                        && repeatDays.contains(2)
                        && repeatDays.contains(3)
                        && repeatDays.contains(4)
                        && repeatDays.contains(5)
                        && repeatDays.contains(6)) {
                    workDay[0] = true;
                }

                if (alarm.isCheckHoliday == 2) {

                    if (alarm.isCheckPlan == 1) {
                        DateCompletion completion1 = new DateCompletion(this, newDate, callback, 0);
                        int date = DateUtils.getYear(now);
                        MyPlanDAO myPlanDAO = DatabaseTool.getInstance().myPlanDAO();
                        // Plan lookup prefers the stored email, then the phone, then plans with
                        // neither.
                        if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
                            myPlanDAO.getMyPlanWithEmail(PreferenceStore.getInstance().email, date)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ListCompletionConsumer(this, completion1, 0)
                                            , new CompletionFailureConsumer(completion1, 0));
                        } else if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
                            myPlanDAO.getMyPlanWithPhone(PreferenceStore.getInstance().phone, date)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ListCompletionConsumer(this, completion1, 1)
                                            , new CompletionFailureConsumer(completion1, 1));
                        } else {
                            myPlanDAO.getMyPlanWith(date)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ListCompletionConsumer(this, completion1, 2)
                                            , new CompletionFailureConsumer(completion1, 2));
                        }
                    } else {
                        DateCompletion completion1 = new DateCompletion(this, newDate, callback, 1);
                        checkRealHolidays(completion1);
                    }

                } else {
                    if (alarm.isCheckPlan == 1) {
                        AlarmSaveCompletion completion1 = new AlarmSaveCompletion(this, workDay, newDate, callback, 0);
                        int date = DateUtils.getYear(now);
                        MyPlanDAO myPlanDAO = DatabaseTool.getInstance().myPlanDAO();
                        if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
                            myPlanDAO.getMyPlanWithEmail(PreferenceStore.getInstance().email, date)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new AlarmListConsumer(this, completion1, 0)
                                            , new ErrorCompleteConsumer(completion1, 0));
                        } else if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
                            myPlanDAO.getMyPlanWithPhone(PreferenceStore.getInstance().phone, date)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new AlarmListConsumer(this, completion1, 1)
                                            , new ErrorCompleteConsumer(completion1, 1));
                        } else {
                            myPlanDAO.getMyPlanWith(date)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new AlarmListConsumer(this, completion1, 2)
                                            , new ErrorCompleteConsumer(completion1, 2));
                        }

                    } else if (alarm.isCheckHoliday == 1) {

                        AlarmSaveCompletion completion1 = new AlarmSaveCompletion(this, workDay, newDate, callback, 1);
                        checkMakeupDays(completion1);
                    } else {
                        // With no plan or holiday checks, the computed weekday time is scheduled
                        // as is.
                        nextFire = newDate;
                        updateAlarmSchedule(false);
                        callback.completeWith(true);
                    }
                }

            } else if (alarm.alarmType == 3) {

                // Type 3 returns without touching the schedule or calling completion.
                return;
            } else if (alarm.alarmType == 5) {

                Type listType2 = new TypeToken<LinkedList<String>>() {
                }.getType();
                LinkedList<String> shiftArr = new Gson().fromJson(alarm.shiftArrStr, listType2);
                // This is whole days since shiftStartDate, used as the position in the shift
                // cycle. Example: 7 days into a 3-entry cycle gives index 1. shiftArr must not be
                // empty, or the modulo throws.
                long shiftCycle = now.getTime() - alarm.shiftStartDate.getTime();
                shiftCycle = shiftCycle / (24 * 60 * 60 * 1000);
                int thisIndex = (int) (shiftCycle % shiftArr.size());

                scheduleShift(thisIndex, now, shiftArr);
                updateAlarmSchedule(false);
                callback.completeWith(true);
            } else if (alarm.alarmType == 6) {

                Calendar cal = Calendar.getInstance();
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                Date nextDate;
                if (alarm.periodType == 0) {

                    if (now.before(alarm.shiftStartDate)) {

                        if (isPassDay(alarm.shiftStartDate)) {
                            nextDate = nextDayCycle(alarm.shiftStartDate, alarm);
                        } else {
                            nextDate = alarm.shiftStartDate;
                        }
                    } else {

                        // Skip ahead by whole periods already elapsed since the start date
                        long periods = (now.getTime() - alarm.shiftStartDate.getTime()) / (alarm.periodNum * 86400000L);
                        // This jumps to the last period boundary not after now, so nextDayCycle
                        // only has to step once or twice. Example: periodNum 3 and 10 days elapsed
                        // give periods = 3, a jump to start + 9 days, and then start + 12 days
                        // from nextDayCycle.
                        cal.setTime(alarm.shiftStartDate);
                        cal.add(Calendar.DAY_OF_MONTH, (int) periods * alarm.periodNum);
                        nextDate = nextDayCycle(cal.getTime(), alarm);
                    }


                } else if (alarm.periodType == 1) {

                    Type listType3 = new TypeToken<LinkedList<Integer>>() {
                    }.getType();
                    LinkedList<Integer> weekdays = new Gson().fromJson(alarm.repeatArr, listType3);
                    cal.setTime(alarm.shiftStartDate);
                    // Move back to the Monday of the start week
                    int day = cal.get(Calendar.DAY_OF_WEEK);
                    // DAY_OF_WEEK runs 1=Sunday..7=Saturday, so (day + 5) % 7 is the number of
                    // days since Monday. Monday (2) gives 0, Saturday (7) gives 5 and Sunday (1)
                    // gives 6.
                    int add = -((day + 5) % 7);
                    cal.add(Calendar.DAY_OF_MONTH, add);

                    nextDate = cal.getTime();
                    if (now.after(nextDate)) {

                        long time = now.getTime() - nextDate.getTime();
                        // 604,800,000 still fits in an int. Any larger factor would overflow
                        // before the value is widened to long.
                        long dayPeriod = 7 * 24 * 60 * 60 * 1000;
                        int weeks = (int) ((time) / (dayPeriod * alarm.periodNum));

                        cal.add(Calendar.DAY_OF_MONTH, weeks * alarm.periodNum * 7);
                        nextDate = cal.getTime();
                    }
                    nextDate = nextWeekCycle(2, nextDate, alarm, weekdays);

                } else if (alarm.periodType == 2) {
                    if (now.before(alarm.shiftStartDate)) {
                        nextDate = alarm.shiftStartDate;
                        if (isPassDay(nextDate)) {
                            nextDate = nextMonthCycle(nextDate, alarm.shiftStartDate, alarm);
                        }
                    } else {
                        nextDate = alarm.shiftStartDate;
                        nextDate = nextMonthCycle(nextDate, alarm.shiftStartDate, alarm);
                    }

                } else {

                    if (now.before(alarm.shiftStartDate)) {
                        nextDate = alarm.shiftStartDate;
                        if (isPassDay(nextDate)) {
                            nextDate = nextYearCycle(nextDate, alarm);
                        }
                    } else {
                        nextDate = alarm.shiftStartDate;
                        nextDate = nextYearCycle(nextDate, alarm);
                    }

                }

                nextFire = nextDate;
                updateAlarmSchedule(false);
                callback.completeWith(true);
            } else if (alarm.alarmType == 1) {

                // When isChineseLunar is 2, nextFire is left unchanged, so the alarm is set with
                // whatever it already holds.
                if (alarm.isChineseLunar != 2) {
                    nextFire = resolveChineseDate(now);
                }
                updateAlarmSchedule(false);
                callback.completeWith(true);
            } else if (alarm.alarmType == 2) {

                if (alarm.isChineseLunar != 2) {
                    nextFire = resolveFixedDate(now);
                }
                updateAlarmSchedule(false);
                callback.completeWith(true);
            } else if (alarm.alarmType == 4) {
                callback.completeWith(false);
            }

        } else {

            // Ineligible alarms have their main request code cancelled and are flagged
            // shouldShowAlarm = 1 in the database.
            AlarmCancelHelper.cancel(alarm.requestCode);
            AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
            alarm.shouldShowAlarm = 1;
            alarmDAO.update(alarm)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AlarmUpdateConsumer(this, completion, 1), new CompletionErrorConsumer(completion, 1));
        }
    }

    public final void findEarliestWork(ArrayList<MyPlan> plans) {
        this.plans = plans;
        for (MyPlan plan : plans) {
            if (!plan.isWork) continue;
            Date date = planToDate(plan);
            if (date.after(now)) {
                if (earliestWork == null) {
                    if (isPassDay(date)) {
                        continue;
                    }
                    earliestWork = date;
                } else if (date.before(earliestWork) && !isPassDay(date)) {
                    earliestWork = date;
                }
            }
        }
    }

    /**
     * This adds 24 hours and then resets the clock to 00:00:00, giving the start of the following
     * day.
     */
    public final Date nextDay(Date date) {
        Date newDate = new Date(date.getTime() + 24 * 60 * 60 * 1000);
        workCalendar.setTime(newDate);
        workCalendar.set(Calendar.HOUR_OF_DAY, 0);
        workCalendar.set(Calendar.MINUTE, 0);
        workCalendar.set(Calendar.SECOND, 0);
        return workCalendar.getTime();
    }

    public final Date resolveChineseDate(Date startDate) {
        if (alarm.isChineseLunar == 1) {
            Calendar.getInstance();
            return new Date();
        } else {

            LocalDateTime ldt = LocalDateTime.ofInstant(startDate.toInstant(), ZoneId.systemDefault());
            int hour = alarm.date.getHours();
            int min = alarm.date.getMinutes();
            ldt = DateTimeHelper.buildLocalDateTime(ldt, 0, alarm.day, alarm.date.getHours(), alarm.date.getMinutes());
            Date date = Date.from(ldt.atZone(ZoneId.systemDefault()).toInstant());
            if (alarm.earlyDay != 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, -alarm.earlyDay);
                Date earlyDate = calendar.getTime();
                // If the early reminder time is at or before startDate it has already passed. The
                // method then falls back to the day itself and remembers it in alarm.date.
                if (!earlyDate.after(startDate)) {
                    if (isPassDay(date)) {
                        // A pass day restarts the search from that date.
                        return resolveChineseDate(date);
                    } else {
                        alarm.date = date;
                        return date;
                    }
                } else {
                    if (isPassDay(earlyDate)) return resolveChineseDate(earlyDate);
                    return earlyDate;
                }
            }
            if (isPassDay(date)) {
                return resolveChineseDate(date);
            }
            return date;
        }
    }

    /**
     * This always advances at least one period before testing, so starting from a boundary returns
     * the first later boundary that is after now and not a pass day. It recurses once per period,
     * so periodNum must be positive.
     */
    public final Date nextDayCycle(Date date, Alarm alarm) {
        workCalendar.setTime(date);
        workCalendar.add(Calendar.DAY_OF_MONTH, alarm.periodNum);
        date = workCalendar.getTime();
        if (date.after(now)) {
            if (isPassDay(date)) {
                return nextDayCycle(date, alarm);
            }
            return date;
        }
        return nextDayCycle(date, alarm);
    }

    /**
     * day anchors the wanted day-of-month. Calendar.add clamps to a shorter month's last day, so
     * when the month is long enough the anchor is restored. Example: an anchor of 31 lands on the
     * 30th of a 30-day month, and the following step gets 31 back. The same-month check keeps the
     * clamped date when setting the anchor would roll into the next month.
     */
    public final Date nextMonthCycle(Date date, Date day, Alarm alarm) {

        workCalendar.setTime(date);
        workCalendar.add(Calendar.MONTH, alarm.periodNum);
        date = workCalendar.getTime();

        int dayOfMonth = workCalendar.get(Calendar.DAY_OF_MONTH);
        int month = workCalendar.get(Calendar.MONTH);
        int day1 = DateUtils.getDayOfMonth(day);
        if (dayOfMonth < day1) {
            workCalendar.set(Calendar.DAY_OF_MONTH, day1);
            Date newDate = workCalendar.getTime();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(newDate);
            if (calendar.get(Calendar.MONTH) == month) {

                date = newDate;
            }
        }

        if (date.after(now)) {
            if (isPassDay(date)) {
                return nextMonthCycle(date, day, alarm);
            }
            return date;
        }
        return nextMonthCycle(date, day, alarm);
    }

    public final Date nextYearCycle(Date date, Alarm alarm) {
        workCalendar.setTime(date);
        workCalendar.add(Calendar.YEAR, alarm.periodNum);
        date = workCalendar.getTime();
        if (date.after(now)) {
            if (isPassDay(date)) {
                return nextYearCycle(date, alarm);
            }
            return date;
        }
        return nextYearCycle(date, alarm);
    }

    public final Date resolveFixedDate(Date startDate) {
        LocalDateTime ldt = LocalDateTime.ofInstant(startDate.toInstant(), ZoneId.systemDefault());
        ldt = DateTimeHelper.buildLocalDateTime(ldt, alarm.month + 1, alarm.day, alarm.hour, alarm.minute);
        Date date = Date.from(ldt.atZone(ZoneId.systemDefault()).toInstant());
        if (alarm.earlyDay != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, -alarm.earlyDay);
            Date earlyDate = calendar.getTime();
            // Same early-reminder rule as resolveChineseDate. Only the non-early fallback is
            // stored in alarm.date.
            if (!earlyDate.after(startDate)) {
                if (isPassDay(date)) {
                    return resolveFixedDate(date);
                } else {
                    alarm.date = date;
                    return date;
                }
            } else {
                if (isPassDay(earlyDate)) return resolveFixedDate(earlyDate);
                return earlyDate;
            }
        }
        if (isPassDay(date)) {
            return resolveFixedDate(date);
        }
        return date;
    }

    /**
     * thisWeekday must be the Calendar weekday of nextDate. The method walks forward one day at a
     * time. Each time it reaches Monday (2) it jumps a further periodNum - 1 weeks, so only every
     * periodNum-th week counts. It returns the first repeat day after now that is not a pass day.
     * Example: with periodNum 2 and repeatDays [2,4], it yields Monday and Wednesday of one week,
     * then Monday and Wednesday two weeks later. repeatDays must contain at least one weekday, or
     * the walk never stops.
     */
    public final Date nextWeekCycle(int thisWeekday, Date nextDate, Alarm alarm, LinkedList<Integer> repeatDays) {
        int today = thisWeekday;
        if (today == 2 && nextDate.after(now) && repeatDays.contains(today) && !isPassDay(nextDate)) {

            return nextDate;
        } else {
            int nextWeekday = today + 1;
            if (nextWeekday == 8) nextWeekday = 1;

            workCalendar.setTime(nextDate);
            workCalendar.add(Calendar.DAY_OF_MONTH, 1);
            nextDate = workCalendar.getTime();

            if (nextWeekday == 2) {
                workCalendar.add(Calendar.WEEK_OF_YEAR, alarm.periodNum - 1);
                nextDate = workCalendar.getTime();

                return nextWeekCycle(2, nextDate, alarm, repeatDays);
            } else {
                for (int day : repeatDays) {
                    if (day == nextWeekday) {

                        if (nextDate.after(now)) {
                            if (!isPassDay(nextDate)) {
                                return nextDate;
                            }
                        }
                    }
                }
            }
            return nextWeekCycle(nextWeekday, nextDate, alarm, repeatDays);
        }
    }

    /**
     * Entries are "HH:mm" times or "-1" for an off day. Each step moves to the next entry and the
     * next day, wrapping to index 0. nextDay resets the clock to midnight, so any shift time on a
     * later day is ahead of it. At least one entry must be a time, or this never ends. Example:
     * ["08:00","-1","20:00"] starting at index 0 at 09:00 skips 08:00 and the off day, then fires
     * at 20:00 two days later.
     */
    public final void scheduleShift(int thisIndex, Date startDate, LinkedList<String> shiftArr) {
        if (shiftArr.get(thisIndex).equals("-1")) {
            int nextIndex = thisIndex + 1;
            Date newDate = nextDay(startDate);
            if (nextIndex < shiftArr.size()) {
                scheduleShift(nextIndex, newDate, shiftArr);
            } else {
                scheduleShift(0, newDate, shiftArr);
            }
        } else {
            Date workTime = DateUtils.parse(shiftArr.get(thisIndex), "HH:mm");

            workCalendar.setTime(startDate);
            workCalendar.set(Calendar.HOUR_OF_DAY, DateUtils.getHour(workTime));
            workCalendar.set(Calendar.MINUTE, DateUtils.getMinute(workTime));
            workCalendar.set(Calendar.SECOND, 0);
            Date time = workCalendar.getTime();
            if (startDate.getTime() < time.getTime()) {
                if (isPassDay(startDate)) {
                    int nextIndex = thisIndex + 1;
                    Date newDate = nextDay(startDate);
                    if (nextIndex < shiftArr.size()) {
                        scheduleShift(nextIndex, newDate, shiftArr);
                    } else {
                        scheduleShift(0, newDate, shiftArr);
                    }
                } else {
                    nextFire = time;
                    return;
                }
            } else {
                int nextIndex = thisIndex + 1;
                Date newDate = nextDay(startDate);
                if (nextIndex < shiftArr.size()) {
                    scheduleShift(nextIndex, newDate, shiftArr);
                } else {
                    scheduleShift(0, newDate, shiftArr);
                }
            }
        }
    }

    /**
     * Makeup days for this year and next are loaded, so dates that roll past the year end are
     * still covered.
     */
    public final void checkMakeupDays(CompleteWithNoParamsInterface completion) {

        Calendar calendar = new GregorianCalendar();
        if (now == null) now = new Date();
        calendar.setTime(now);
        int thisYear = calendar.get(Calendar.YEAR);
        int nextYear = thisYear + 1;

        DatabaseTool.getInstance().holidayDAO().getMakeupWith(thisYear, nextYear)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmUpdateConsumer(this, completion, 0), new CompletionErrorConsumer(completion, 0));
    }

    public final void checkRealHolidays(CompleteInterface completion) {
        Calendar calendar = new GregorianCalendar();
        if (now == null) now = new Date();
        calendar.setTime(now);
        int thisYear = calendar.get(Calendar.YEAR);

        DatabaseTool.getInstance().holidayDAO().getRealHolidaysWith(thisYear)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmTaskConsumer(1, this, completion), new FailureCallbackConsumer(0, completion));
    }

    /**
     * Seconds and milliseconds are cleared so the alarm fires exactly on the minute. The weekday
     * argument comes from nextWeekday or DateUtils.getWeekDay.
     */
    public final Date atAlarmTime(int isoWeekday, Date date) {

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
        calendar.set(Calendar.MINUTE, alarm.minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return DateTimeHelper.atWeekDay(date, isoWeekday, calendar);
    }

    /**
     * A non-null nextFire is copied into fireDate. An ineligible alarm is disabled unless
     * keepEnabled, with modifyTime stored in epoch seconds.
     */
    public final void saveAlarm(boolean keepEnabled, boolean showAlarm, CompleteWithNoParamsInterface cwnpi) {

        AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
        if (nextFire != null) {
            alarm.fireDate = nextFire;
        }
        if (showAlarm) {
            alarm.shouldShowAlarm = 1;
        } else {
            alarm.shouldShowAlarm = 0;
        }

        Type listType = new TypeToken<LinkedList<Integer>>() {
        }.getType();
        LinkedList<Integer> repeatDays = new Gson().fromJson(alarm.repeatArr, listType);

        if ((alarm.isEnable == 1) && (alarm.isDelete == 0) && ((alarm.alarmType == 0 && repeatDays.size() > 0
        )
                || alarm.alarmType == 3 || alarm.alarmType == 2

                || alarm.alarmType == 1 || alarm.alarmType == 5 || alarm.alarmType == 6)) {

        } else {
            if (!keepEnabled) {
                alarm.isEnable = 0;
                alarm.modifyTime = new Date().getTime() / 1000;
            }
        }

        // Types 1 and 2 keep alarm.date themselves in the resolve methods, and types 4 and 6 are
        // left alone. The remaining types advance alarm.date only when keepEnabled is false.
        if (alarm.alarmType != 2 && alarm.alarmType != 1 && alarm.alarmType != 6
                && alarm.alarmType != 4 && !keepEnabled) {
            if (nextFire != null) {
                alarm.date = nextFire;
            }
        }

        alarmDAO.update(alarm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmUpdateConsumer(this, cwnpi, 2), new CompletionErrorConsumer(cwnpi, 3));

    }

    /** Walks the weekly date past holidays, vacation plans and skipped days (or takes the earlier candidate) and registers it. */
    public final void applyFireDate(Date weeklyDate, Date candidate, Boolean isCheckPlan, Boolean isCheckHoliday) {
        skipNonWorkDaysWithHoliday(weeklyDate, candidate, isCheckPlan, isCheckHoliday);
        updateAlarmSchedule(false);
    }

    /** Walks the weekly date past make-up days, work plans and skipped days (or takes the earlier candidate) and registers it. */
    public final void applyCustomFireDate(Date weeklyDate, Date candidate, Boolean isCheckPlan) {
        skipNonWorkDays(weeklyDate, candidate, isCheckPlan);
        updateAlarmSchedule(false);
    }

    public final void setUpdating(Boolean updating) {
        this.updating = updating;
    }

}
