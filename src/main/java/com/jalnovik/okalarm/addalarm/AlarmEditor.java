/*
 * Builds, schedules and stores one alarm. Its public fields hold the alarm being edited.
 * commitAlarm assigns request codes, normalises fields by alarmType, computes the next fire date,
 * schedules it and then inserts or updates the database row. The date helpers share the mutable
 * calendar field and the currentDate reference instant. Holiday, makeup, plan and pass lists are
 * cached in fields and checked by the recursive resolve and compute methods to step past excluded
 * days. The static methods are completion steps run by handler objects once asynchronous queries
 * finish; they write the soonest* fields, then schedule or report through a task. fillFromAlarm
 * must run before an existing alarm is edited, so that oldAlarm and oldRequestCode are set for the
 * update and for cancelling old schedules.
 */
package com.jalnovik.okalarm.addalarm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.text.TextUtils;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.dao.MyPlanDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.database.entity.MyPlan;
import com.jalnovik.okalarm.database.entity.Pass;
import com.jalnovik.okalarm.myInterface.CompleteInterface;
import com.jalnovik.okalarm.myInterface.CompleteWithNoParamsInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.alarm.callbacks.MultiCallback;
import copier.AlarmCopier;
import app.core.PreferenceStore;
import util.DateUtils;
import alarm.ui.AlarmTaskConsumer;
import alarm.ui.CompletionErrorConsumer;
import alarm.ui.EmptyListFunction;
import alarm.ui.FailureCallbackConsumer;
import alarm.ui.ErrorHandler;
import com.google.gson.reflect.TypeToken;
import app.network.RequestHelper;
import dynamic.module.AlarmNotifications;
import app.scheduling.AlarmCancelHelper;
import app.alarm.tasks.SqliteEventStoreTask;
import tools.CommonUtils;
import dialog.DialogHelper;
import insets.CallbackWrapper;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A mutable holder of one alarm's state. saveAlarmToServer reads every declared field by
 * reflection and sends it under its field name, so adding, renaming or removing a field changes
 * the server payload.
 */
public final class AlarmEditor {
    /**
     * commitAlarm branches on values 0 through 6. The default of 5 matches what the constructor
     * prepares, since it fills shiftArr and shiftStartDate.
     */
    public int alarmType = 5;
    public String alarmName = "";
    public String remark = "";

    /**
     * When this is 0, or isDelete is 1, commitAlarm only writes the row and computes or schedules
     * no fire date.
     */
    public int isEnable = 1;
    public Date skipTime;
    public String subTitle = "";
    public String phone = "";
    public String email = "";
    public Date fireDate;
    public String alarmId = "";
    public int isDelete = 0;
    /** 创建时间 */
    public long createTime = 0;
    /** 更新时间 */
    public long modifyTime = 0;

    /**
     * The constructor overrides this only with a stored default above 1. onAlarmUpdated writes it
     * back as the new default after a non-edit commit.
     */
    public int againMinute = 0;

    /**
     * computeMonthlyDate and computeYearlyDate move the fire date this many days earlier while
     * that earlier date is still after the reference date.
     */
    public int earlyDay = 0;
    public int earlyHour = 0;
    public int earlyMinute = 0;
    public int earlySecond = 0;

    /**
     * For type 0, commitAlarm routes value 2 to the holiday lookups and value 1 to the makeup-day
     * list; any other value checks neither. Type 1 forces it to 0.
     */
    public int isCheckHoliday = 0;
    /**
     * Value 1 makes refreshDateParts and restoreDates use ChineseCalendar fields. Value 2 makes
     * restoreDates build the date from weekOfMonth and weekDay, and makes commitAlarm skip the
     * date computation for types 1 and 2.
     */
    public int isChineseLunar = 0;
    public int isAutoSpeak = 0;
    public String eventUrl = "";
    public int supportSilentMode = 1;
    public String criticalAlertVolume = "0.4";
    public int appSource = 0;
    public int alarmCounts = 3;
    public int continuousRing = 1;
    /**
     * Read only by restoreDates when isChineseLunar is 2, as Calendar WEEK_OF_MONTH and
     * DAY_OF_WEEK values.
     */
    public int weekOfMonth = 1;
    public int weekDay = 1;
    public int pause = 0;

    /**
     * insertAlarm and updateAlarm store photoArr and repeatArr in the row as Gson JSON strings.
     * fillFromAlarm decodes them again when isServerUpdate is false.
     */
    public LinkedList<String> voiceRemarkNameArr;
    public LinkedList<String> addPhotoArr;
    public LinkedList<String> deletePhotoArr;
    public LinkedList<String> photoArr;

    /**
     * Set by commitAlarm: an edit reuses the old alarm's pair, while a new alarm takes the next
     * pair from ptCode. Scheduling and cancelling both go through this code, and againRequestCode
     * is always requestCode plus 1.
     */
    private int requestCode;
    private int againRequestCode;

    /**
     * Shared by isPassDate, isVocationDate, isWorkDate, nextDayMidnight, computeShiftDate and the
     * period and weekly walkers. Each of them overwrites its time, so a caller must read its
     * result from it before calling another of these. Weeks start on Monday for this instance
     * only; methods that build their own GregorianCalendar keep the locale default.
     */
    private GregorianCalendar calendar = new GregorianCalendar();
    public String noTimeServiceFileName = "";

    LinkedList<String> requestArr;
    /** 删除用 */
    private int oldRequestCode;
    LinkedList<String> oldRequestArr;
    /**
     * Non-null means the alarm already has a row: a disabled or deleted commit then updates
     * instead of inserting, and isPassDate only consults the pass table when it is set.
     */
    public Alarm oldAlarm;
    /**
     * When true, fillFromAlarm skips copying fields from the stored alarm, and insertAlarm and
     * updateAlarm keep the existing modifyTime instead of stamping the current time.
     */
    public boolean isServerUpdate;
    /**
     * Turns on pass-table skipping in every date search. When it is false, onAlarmUpdated deletes
     * the alarm's pass rows and updateAlarm refreshes modifyTime.
     */
    public boolean shouldPass;

    /**
     * These lists are caches. planArr is replaced by findSoonestRestDate and
     * findSoonestOvertimeDate. holArr and makeupArr stay null until first needed and are then
     * loaded once. passArr is queried again whenever it is empty.
     */
    private List<MyPlan> planArr;
    private List<Holiday> holArr;
    private List<Holiday> makeupArr;
    private List<Pass> passArr;
    /** 设置比较时间的对象 */
    private Date currentDate;
    /** 最近的休息 */
    private Date soonestRestDate;
    /** 最近的假日 */
    private Date soonestHoliday;
    /** 最近的工作 */
    public Date soonestWorkDate;
    /** 最近的加班*/
    public Date soonestOvertimeDate;
    /** 记录添加情况 */
    boolean isCreateNotiFail;

    /**
     * Held 0-based while editing, as refreshDateParts reads Calendar.MONTH; restoreDates subtracts
     * 1 from the stored value and saveAlarmToServer adds 1 back for types 2 and 4.
     */
    public int month = 1;
    private int day = 1;
    public int hour = 9;
    public int minute = 0;
    public String songName = "高山流水.m4r";
    public int isCheckPlan = 0;
    public int year = 0;
    public String androidSongName = "";
    public int songSourceType = 0;
    public int vibration = 1;
    public Date date;
    public LinkedList<Integer> repeatArr;

    // 班次倒班相关字段
    public LinkedList<String> shiftArr;
    public String shiftArrStr = "";
    public Date shiftStartDate;
    public long shiftStartStamp = 0;

    // 自定义日历/周期相关字段
    public int periodNum = 2;
    public int periodType = 0;
    public Date customeFireDate;

    /** Get day of month. */
    public final int getDay() {
        // 0 means unset; refreshDateParts writes 0 for types other than 1, 2 and 4. The first read
        // after that stores today's day of month, so later reads keep that day even after midnight
        // passes.
        if (day == 0) {
            day = DateUtils.getDayOfMonth(new Date());
        }
        return day;
    }

    /** Set day of month. */
    public final void setDay(int day) { this.day = day; }

    /**
     * Starts a new alarm with defaults from PreferenceStore: ringtone, contact phone and email,
     * shift time and snooze minutes. shiftStartDate is set to today's midnight.
     */
    public AlarmEditor() {
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        // With no stored default ringtone the name falls back to "natural_dawn" and songSourceType
        // stays 0; the stored source type is only taken together with a stored ringtone.
        if (TextUtils.isEmpty(PreferenceStore.getInstance().defaultRingtone)) {
            androidSongName = "natural_dawn";
        } else {
            androidSongName = PreferenceStore.getInstance().defaultRingtone;
            String defaultRingtone = PreferenceStore.getInstance().defaultRingtone;
            songSourceType = PreferenceStore.getInstance().defaultSongSourceType;
        }

        // holArr and makeupArr are left null on purpose, because the resolve methods load them
        // lazily only when they are null. passArr is empty, which makes isPassDate query on first
        // use.
        photoArr = new LinkedList<>();
        passArr = new ArrayList<>();
        planArr = new ArrayList<>();
        soonestRestDate = null;
        soonestHoliday = null;
        soonestOvertimeDate = null;
        soonestWorkDate = null;
        fireDate = new Date();
        date     = new Date();
        // The calendar field was created with the object and still holds the construction time
        // here, so this is today's day of month.
        day      = calendar.get(Calendar.DAY_OF_MONTH);
        // Zeroing all time fields gives today's midnight, the default anchor day from which the
        // type 5 shift cycle is counted.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        shiftStartDate = calendar.getTime();
        repeatArr = new LinkedList<>();
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
            phone = PreferenceStore.getInstance().phone;
        }
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
            email = PreferenceStore.getInstance().email;
        }
        // A stored shift time of "-1" is treated like no preference, because in shiftArr that
        // value marks a day without an alarm.
        String defShiftTime = "7:30";
        if (!TextUtils.isEmpty(PreferenceStore.getInstance().defaultShiftTime)
            && !PreferenceStore.getInstance().defaultShiftTime.equals("-1")) {
            defShiftTime = PreferenceStore.getInstance().defaultShiftTime;
        }
        // The default cycle has six days: four days at the shift time and then two off days.
        // computeShiftDate walks this list by index, wrapping from the last entry to the first.
        shiftArr = new LinkedList<>(Arrays.asList(defShiftTime, defShiftTime, defShiftTime, defShiftTime, "-1", "-1"));
        if (PreferenceStore.getInstance().defaultAgainMinute > 1) {
            againMinute = PreferenceStore.getInstance().defaultAgainMinute;
        }
    }

    /** Get the next repeat weekday that is contained in the repeat list. */
    public static int nextRepeatDay(LinkedList<Integer> repeatArr, int repeatIndex) {
        int day = repeatIndex + 1;
        if (day == 8) {
            day = 1;
        }
        if (repeatArr.size() == 0) {
            return day;
        }
        for (int i : repeatArr) {
            if (i == day) {
                return day;
            }
        }
        day = nextRepeatDay(repeatArr, day);
        return day;
    }

    /** Handle a failed update of the existing alarm. */
    public static void onUpdateAlarmError(AlarmEditor editor, CompleteInterface completionHandler, Throwable error) {
        AlarmCancelHelper.cancel(editor.requestCode);
        CommonUtils.log(error.getMessage() + "updateAlarmWithAlarm");
        completionHandler.completeWith(false);
        String shiftArrStr = editor.oldAlarm.shiftArrStr;
    }

    /** Find nearest holiday from the holiday list and report completion. */
    public static void findSoonestHoliday(AlarmEditor editor, CompleteInterface completionHandler,
                                          List<Holiday> holiDays) {
        for (Holiday snapshot : holiDays) {
            Date holiDay = editor.holidayToDate(snapshot);
            if (!holiDay.after(editor.currentDate)) {
                continue;
            }

            if (editor.soonestHoliday == null) {
                if (editor.shouldPass && editor.isPassDate(holiDay)) {
                    continue;
                }

                if (editor.isCheckPlan == 1 && editor.isWorkDate(holiDay)) {
                    continue;
                }

                editor.soonestHoliday = holiDay;
                continue;

            }
            // Equal or later dates are skipped, so among duplicate holidays the first one seen is
            // kept.
            if (!holiDay.before(editor.soonestHoliday)) {
                continue;
            }
            if (editor.shouldPass && editor.isPassDate(holiDay)) {
                continue;
            }
            if (editor.isCheckPlan == 1 && editor.isWorkDate(holiDay)) {
                continue;
            }

            editor.soonestHoliday = holiDay;
        }
        completionHandler.completeWith(true);
    }

    /** Finish a successful update of the existing alarm. */
    public static void onAlarmUpdated(AlarmEditor editor, Boolean isEditAlarm, AlarmDAO alarmDAO,
                                      CompleteInterface completionHandler) {
        if (!isEditAlarm) {
            int uid = editor.oldAlarm.uid;
            int oldRequestCode = editor.oldRequestCode;
            AlarmNotifications.cancelNotification(MyApplication.context, uid);
            AlarmCancelHelper.cancel(oldRequestCode);
            AlarmCancelHelper.cancel(oldRequestCode + 1);
            PreferenceStore.getInstance().localUpdateTime = editor.modifyTime;
            PreferenceStore.getInstance().defaultRingtone = editor.androidSongName;
            PreferenceStore.getInstance().defaultSongSourceType = editor.songSourceType;
            PreferenceStore.getInstance().defaultAgainMinute = editor.againMinute;
            PreferenceStore.getInstance().savePreferences();
        }
        // Without skipping enabled, the pass rows for this alarm are deleted on an io thread, and
        // the result is observed on the main thread.
        if (!editor.shouldPass) {
            alarmDAO.deletePasses(editor.oldAlarm.uid).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandler(1), new ErrorHandler(2));
        }
        String shiftArrStr = editor.oldAlarm.shiftArrStr;
        Intent intent = new Intent("save_alarm_Action");
        LocalBroadcastManager.getInstance(MyApplication.context).sendBroadcast(intent);
        completionHandler.completeWith(true);
    }

    /** Handle a failed insert of a new alarm. */
    public static void onInsertAlarmError(AlarmEditor editor, Alarm alarm, CompleteInterface completionHandler,
                                          Throwable error) {

        CommonUtils.log(error.getMessage() + "insertAlarmWithCompleteBlock");

        AlarmCancelHelper.cancel(editor.requestCode);
        editor.requestArr.clear();
        completionHandler.completeWith(false);
    }

    /** Finish disabling an alarm: cancel its notification and scheduled alarms. */
    public static void onAlarmDisabled(AlarmEditor editor, Alarm alarm, SqliteEventStoreTask task) {
        int uid = alarm.uid;
        int oldRequestCode = editor.oldRequestCode;
        AlarmNotifications.cancelNotification(MyApplication.context, uid);
        AlarmCancelHelper.cancel(oldRequestCode);
        AlarmCancelHelper.cancel(oldRequestCode + 1);
        PreferenceStore.getInstance().localUpdateTime = editor.modifyTime;
        PreferenceStore.getInstance().savePreferences();
        Intent intent = new Intent("save_alarm_Action");
        LocalBroadcastManager.getInstance(MyApplication.context).sendBroadcast(intent);
        task.valueChange(Boolean.TRUE);
    }

    /** Resolve the fire date against the sooner of the nearest rest date and holiday. */
    public static void resolveWithRestOrHoliday(AlarmEditor editor, Date candidateDate, SqliteEventStoreTask task) {
        Date soonestDate = editor.soonestRestDate;
        if (soonestDate != null && editor.soonestHoliday != null) {
            if (soonestDate.before(editor.soonestHoliday)) {
                soonestDate = editor.soonestRestDate;
            } else {
                soonestDate = editor.soonestHoliday;
            }
        } else if (soonestDate == null) {
            soonestDate = editor.soonestHoliday;
        }
        editor.resolveFireDateWithMakeup(candidateDate, soonestDate, editor.isCheckPlan == 1);
        editor.applyFireDate();
        task.completeWith(true);
    }

    /** Resolve the fire date against the nearest holiday. */
    public static void resolveWithHoliday(AlarmEditor editor, Date candidateDate, SqliteEventStoreTask task) {
        editor.resolveFireDateWithMakeup(candidateDate, editor.soonestHoliday, editor.isCheckPlan == 1);
        editor.applyFireDate();
        task.completeWith(true);
    }

    /** Find nearest makeup workday from the holiday list. */
    public static void findSoonestWorkDate(AlarmEditor editor,
                                           CompleteWithNoParamsInterface completeWithNoParamsInterface,
                                           List holidays) {
        Iterator it = holidays.iterator();
        while (it.hasNext()) {
            Holiday snapshot = (Holiday) it.next();
            Date holiDay = editor.holidayToDate(snapshot);
            if (!holiDay.after(editor.currentDate)) {
                continue;
            }

            if (editor.soonestWorkDate == null) {
                if (editor.shouldPass && editor.isPassDate(holiDay)) {
                    continue;
                }
                if (editor.isCheckPlan == 1 && editor.isVocationDate(holiDay)) {
                    continue;
                }
                editor.soonestWorkDate = holiDay;
                continue;
            }

            if (!holiDay.before(editor.soonestWorkDate)) {
                continue;
            }
            if (editor.shouldPass && editor.isPassDate(holiDay)) {
                continue;
            }
            if (editor.isCheckPlan == 1 && editor.isVocationDate(holiDay)) {
                continue;
            }
            editor.soonestWorkDate = holiDay;
        }
        completeWithNoParamsInterface.complete();
    }

    /**
     * 验证提交
     */
    public final void commitAlarm(Boolean isEditAlarm, CompleteInterface purchasePlanHandler) {
        DialogHelper.dismissAll();

        // 闹铃requestCode
        if (isEditAlarm) {
            requestCode = oldAlarm.requestCode;
            againRequestCode = oldAlarm.againRequestCode;
        } else {
            PreferenceStore prefStore = PreferenceStore.getInstance();

            // Codes advance by 2 because each alarm uses requestCode and requestCode + 1. Example:
            // ptCode 10 gives codes 12 and 13, and the next new alarm gets 14 and 15. commit()
            // writes synchronously, so the counter is saved before the codes are used.
            prefStore.ptCode = prefStore.ptCode + 2;

            SharedPreferences.Editor editor = prefStore.prefs.edit();
            editor.putInt("newPtCode", prefStore.ptCode);
            editor.commit();

            requestCode      = prefStore.ptCode;
            againRequestCode = requestCode + 1;
        }

        /* 时间处理 */
        {
            currentDate = new Date();
            // Runs before type normalisation, so hour and minute come from date as the user left
            // it.
            refreshDateParts();
        }

        isCreateNotiFail = false;
        if (this.alarmType == 5) {
            // The shift list is stored as JSON and the start time in whole seconds. Plan checks do
            // not apply to this type.
            this.shiftArrStr   = new Gson().toJson(this.shiftArr);
            this.shiftStartStamp = this.shiftStartDate.getTime() / 1000L;
            this.isCheckPlan = 0;
        } else if (this.alarmType == 0) {
            // A one-time type 0 alarm cannot follow the plan, and lunar mode never applies to type
            // 0.
            if (this.repeatArr == null || this.repeatArr.size() == 0) {
                this.isCheckPlan = 0;
            }
            this.isChineseLunar = 0;

            // Moves date onto today's year, month and day and keeps its time of day. Example: a
            // date that still holds last week at 07:15 becomes today at 07:15, which the one-time
            // branch below then compares with now.
            calendar.setTime(this.currentDate);
            int curYear  = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH);
            int curDay   = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(this.date);
            calendar.set(Calendar.YEAR, curYear);
            calendar.set(Calendar.MONTH, curMonth);
            calendar.set(Calendar.DAY_OF_MONTH, curDay);
            this.date = calendar.getTime();
        } else if (this.alarmType == 1) {
            this.isCheckHoliday = 0;
            this.isCheckPlan = 0;
        } else if (this.alarmType == 4) {
            this.isCheckPlan = 0;
            this.isChineseLunar = 0;
        }
        // Only alarmType 4 keeps its photos
        if (this.alarmType != 4) {
            this.photoArr.clear();
        }

        // Scheduling logic
        if (this.isEnable == 0 || this.isDelete == 1) {
            if (this.oldAlarm != null) {
                updateAlarm(isEditAlarm, purchasePlanHandler);
            } else {
                insertAlarm(purchasePlanHandler);
            }
        } else {
            SqliteEventStoreTask schedulingTask = new SqliteEventStoreTask(this, isEditAlarm, purchasePlanHandler, 1);

            if (this.alarmType == 0) {
                // calculate for the alarm date
                Date candidateDate;
                if (this.repeatArr.size() > 0) {
                    Boolean flag = false;
                    DateUtils.getWeekDay(this.currentDate);
                    Date compShiftDate = this.currentDate;

                    // If not in today's weekday
                    if (!this.repeatArr.contains(DateUtils.getWeekDay(this.currentDate))) {
                        flag = false;
                    } else { // In today's weekday, need to compare hours and minutes
                        flag = DateUtils.getHour(this.date) > DateUtils.getHour(compShiftDate) ? true
                            : (DateUtils.getHour(this.date) == DateUtils.getHour(compShiftDate)
                                && DateUtils.getMinute(this.date) > DateUtils.getMinute(compShiftDate)) ? true : false;
                    }

                    // Alarm time has not passed
                    if (flag == true) {
                        int nextRepeat = DateUtils.getWeekDay(this.currentDate);
                        this.repeatArr.toString();

                        candidateDate = computeRepeatDate(nextRepeat, this.currentDate);
                    } else {
                        // The alarm time has passed or today is not listed, so the search starts
                        // from the weekday after today.
                        int nextRepeat = nextRepeatDay(this.repeatArr, DateUtils.getWeekDay(this.currentDate));
                        this.repeatArr.toString();

                        candidateDate = computeRepeatDate(nextRepeat, this.currentDate);
                    }
                } else {
                    // date was moved to today above, so this fires today if the time is still
                    // ahead and otherwise tomorrow at the same hour and minute. Example: now 10:00
                    // with a 09:00 alarm gives tomorrow 09:00.
                    if (this.date.after(this.currentDate)) {
                        candidateDate = this.date;
                    } else {
                        Calendar fallbackCal = new GregorianCalendar();
                        fallbackCal.setTime(this.currentDate);
                        fallbackCal.set(Calendar.HOUR_OF_DAY, this.hour);
                        fallbackCal.set(Calendar.MINUTE, this.minute);
                        fallbackCal.set(Calendar.MILLISECOND, 0);
                        fallbackCal.set(Calendar.SECOND, 0);
                        fallbackCal.add(Calendar.DAY_OF_YEAR, 1);
                        candidateDate = fallbackCal.getTime();
                    }
                }
                candidateDate.toString();
                // Whether the repeat days are exactly Monday to Friday
                boolean[] isSpecialDays = {false};
                if (this.repeatArr.size() == 5 && this.repeatArr.contains(2) && this.repeatArr.contains(3)
                    && this.repeatArr.contains(4) && this.repeatArr.contains(5) && this.repeatArr.contains(6)) {
                    isSpecialDays[0] = true;
                }
                // Value 2 resolves against holidays. With the plan checked, the current year's
                // plans are loaded by email, else by phone, else without either; without the plan,
                // the real-holiday table is loaded. Each handler finishes the schedule later.
                if (this.isCheckHoliday == 2) {
                    if (this.isCheckPlan == 1) {
                        // Query planner for holiday determination
                        HolidayFireHandler rhHandler = new HolidayFireHandler(this, candidateDate, schedulingTask, 1);

                        int dayKey = DateUtils.getYear(this.currentDate);
                        MyPlanDAO planDAO = DatabaseTool.getInstance().myPlanDAO();
                        if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
                            planDAO.getMyPlanWithEmail(PreferenceStore.getInstance().email, dayKey)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new PlanSuccessListener(this, rhHandler, 0),
                                            new PlanErrorListener(rhHandler, 0));
                        } else if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
                            planDAO.getMyPlanWithPhone(PreferenceStore.getInstance().phone, dayKey)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new PlanSuccessListener(this, rhHandler, 1),
                                            new PlanErrorListener(rhHandler, 1));
                        } else {
                            planDAO.getMyPlanWith(dayKey)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new PlanSuccessListener(this, rhHandler, 2),
                                            new PlanErrorListener(rhHandler, 2));
                        }
                    } else {
                        // Query real holidays table directly
                        loadRealHolidays(new HolidayFireHandler(this, candidateDate, schedulingTask, 2));
                    }
                } else {
                    // Same plan query order as above, but finished by PlanFireHandler. Without the
                    // plan, value 1 loads makeup days for this year and next instead.
                    if (this.isCheckPlan == 1) {
                        PlanFireHandler planHandler = new PlanFireHandler(this, isSpecialDays, candidateDate, schedulingTask, 2);

                        int dayKey = DateUtils.getYear(this.currentDate);
                        MyPlanDAO planDAO = DatabaseTool.getInstance().myPlanDAO();
                        if (!TextUtils.isEmpty(PreferenceStore.getInstance().email)) {
                            planDAO.getMyPlanWithEmail(PreferenceStore.getInstance().email, dayKey)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new PlanSuccessHandler(this, planHandler, 0),
                                            new EmptyListHolder(planHandler, 0));
                        } else if (!TextUtils.isEmpty(PreferenceStore.getInstance().phone)) {
                            planDAO.getMyPlanWithPhone(PreferenceStore.getInstance().phone, dayKey)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new PlanSuccessHandler(this, planHandler, 1),
                                            new EmptyListHolder(planHandler, 1));
                        } else {
                            planDAO.getMyPlanWith(dayKey)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new PlanSuccessHandler(this, planHandler, 2),
                                            new EmptyListHolder(planHandler, 2));
                        }
                    } else if (this.isCheckHoliday == 1) {
                        loadMakeupHolidays(new PlanFireHandler(this, isSpecialDays, candidateDate, schedulingTask, 0));
                    } else {
                        // In this branch both flags passed are false, so only the pass check
                        // applies, and a soonestWorkDate before the candidate would win.
                        this.resolveFireDateWithHoliday(candidateDate, this.soonestWorkDate, this.isCheckPlan == 1,
                                this.isCheckHoliday == 1);
                        this.applyFireDate();
                        schedulingTask.completeWith(true);
                    }
                }
            } else if (this.alarmType == 1) {
                // With isChineseLunar 2 no new date is computed, and scheduleAlarm uses whatever
                // customeFireDate already holds.
                if (isChineseLunar != 2) {
                    this.customeFireDate = computeYearlyDate(this.currentDate);
                }
                this.scheduleAlarm();
                schedulingTask.completeWith(true);
            } else if (this.alarmType == 2) {
                // The monthly date is computed only when isChineseLunar is not 2. refreshDateParts
                // then reads month, day, hour and minute back from the date that
                // computeMonthlyDate may have stored.
                if (isChineseLunar != 2) {
                    this.customeFireDate = computeMonthlyDate(this.currentDate);
                    this.refreshDateParts();
                    this.scheduleAlarm();
                    schedulingTask.completeWith(true);
                }
            } else if (this.alarmType == 3) {

            } else if (this.alarmType == 4) {
                // Fires exactly at date with seconds zeroed; no comparison with now is made.
                Calendar fallbackCal = Calendar.getInstance();
                fallbackCal.setTime(this.date);
                fallbackCal.set(Calendar.SECOND, 0);
                fallbackCal.set(Calendar.MILLISECOND, 0);
                Date nextDate = fallbackCal.getTime();
                this.customeFireDate = nextDate;
                this.scheduleAlarm();
                schedulingTask.completeWith(true);
            } else if (this.alarmType == 5) {
                Date finalDate;
                // Before the cycle starts, the first entry fires on the start day at its time,
                // unless that day is passed or is an off day. In that case the search begins one
                // day later at cycle index 1.
                if (this.currentDate.getTime() < this.shiftStartDate.getTime()) {
                    if (this.shouldPass == true && isPassDate(this.shiftStartDate)
                            || this.shiftArr.get(0).equals("-1")) {
                        Date nextDay = this.shiftStartDate;
                        Calendar cal1 = new GregorianCalendar();
                        cal1.setTime(nextDay);
                        cal1.add(Calendar.DATE, 1);
                        nextDay = cal1.getTime();
                        finalDate = computeShiftDate(1, nextDay);
                    } else {
                        Date shiftTime = DateUtils.parse(this.shiftArr.get(0), "HH:mm");
                        this.calendar.setTime(this.shiftStartDate);
                        this.calendar.set(Calendar.HOUR_OF_DAY, DateUtils.getHour(shiftTime));
                        this.calendar.set(Calendar.MINUTE, DateUtils.getMinute(shiftTime));
                        this.calendar.set(Calendar.SECOND, 0);
                        this.calendar.set(Calendar.MILLISECOND, 0);
                        finalDate = this.calendar.getTime();
                    }

                } else {
                    // Whole days elapsed since the start, modulo the cycle length, gives today's
                    // cycle index. Example: start at midnight and now 3 days 10 hours later with
                    // six entries gives 3 % 6 = 3. The division truncates, and currentDate is not
                    // before the start here, so the index is never negative.
                    int days = (int) ((this.currentDate.getTime() - this.shiftStartDate.getTime()) / (24 * 60 * 60 * 1000)
                            % this.shiftArr.size());
                    finalDate = computeShiftDate(days, this.currentDate);
                }
                this.customeFireDate = finalDate;
                this.date = finalDate;
                this.scheduleAlarm();

                schedulingTask.completeWith(true);
            } else if (this.alarmType == 6) {
                // Gives the period anchor the alarm's time of day, so every period step below
                // fires at that time.
                this.calendar.setTime(this.shiftStartDate);
                this.calendar.set(Calendar.HOUR_OF_DAY, DateUtils.getHour(this.date));
                this.calendar.set(Calendar.MINUTE, DateUtils.getMinute(this.date));
                this.calendar.set(Calendar.SECOND, 0);
                this.calendar.set(Calendar.MILLISECOND, 0);
                this.shiftStartDate = this.calendar.getTime();
                Date scheduleDate = null;
                // periodType 0 steps by periodNum days, 1 by periodNum weeks, 2 by periodNum
                // months, and any other value by periodNum years.
                if (this.periodType == 0) {
                    if (this.currentDate.before(this.shiftStartDate)) {
                        if (this.shouldPass && isPassDate(this.shiftStartDate)) {
                            scheduleDate = nextPeriodDay(this.shiftStartDate);
                        } else {
                            scheduleDate = this.shiftStartDate;
                        }
                    } else {
                        // Counts whole periods elapsed, jumps the anchor forward by that many, and
                        // nextPeriodDay adds at least one more. Example: start day 1 07:00,
                        // periodNum 2, now day 6 10:00: 5 days 3 hours gives 2 periods, so the
                        // anchor moves to day 5 07:00 and the result is day 7 07:00.
                        long days = (this.currentDate.getTime() - this.shiftStartDate.getTime()) / (24L * 60 * 60 * 1000 * this.periodNum);
                        this.calendar.setTime(this.shiftStartDate);
                        this.calendar.add(Calendar.DATE, (int) days * this.periodNum);
                        scheduleDate = nextPeriodDay(this.calendar.getTime());
                    }

                } else if (this.periodType == 1) {
                    this.calendar.setTime(this.shiftStartDate);
                    // Days since Monday: Calendar.DAY_OF_WEEK is 1 for Sunday and 7 for Saturday,
                    // so Monday (2) gives 0 and Sunday (1) gives 6. Subtracting it moves to the
                    // Monday of the start week.
                    int week = (this.calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
                    this.calendar.add(Calendar.DATE, -week);
                    Date tempDate = this.calendar.getTime();
                    if (this.currentDate.after(tempDate)) {
                        Date curDate = this.currentDate;
                        long s   = curDate.getTime() - tempDate.getTime();
                        long num = (long) (1000L * 60 * 60 * 24 * 7 * this.periodNum);
                        // Skips whole blocks of periodNum weeks so the walk starts from the
                        // current block's Monday. Example: periodNum 2 and 37 days since that
                        // Monday gives 37/14 = 2 blocks, so 28 days are added.
                        long periods = s / num;

                        this.calendar.add(Calendar.DATE, (int) periods * this.periodNum * 7);
                        tempDate = this.calendar.getTime();
                    }
                    // Cursor 2 is the Monday that tempDate now falls on, matching
                    // Calendar.DAY_OF_WEEK numbering.
                    scheduleDate = computeWeeklyDate(2, tempDate);
                } else if (this.periodType == 2) {
                    // Both arguments are the start date, so each monthly step tries to restore the
                    // start's day of month. Once now has passed the start, the walk still begins
                    // at the start and steps until it passes now.
                    if (this.currentDate.before(this.shiftStartDate)) {
                        if (this.shouldPass && isPassDate(this.shiftStartDate)) {
                            Date startDate = this.shiftStartDate;
                            scheduleDate = nextPeriodMonth(startDate, startDate);
                        } else {
                            scheduleDate = this.shiftStartDate;
                        }
                    } else {
                        Date startDate = this.shiftStartDate;
                        scheduleDate = nextPeriodMonth(startDate, startDate);
                    }
                } else {
                    if (this.currentDate.before(this.shiftStartDate)) {
                        if (this.shouldPass && isPassDate(this.shiftStartDate)) {
                            scheduleDate = nextPeriodYear(this.shiftStartDate);
                        } else {
                            scheduleDate = this.shiftStartDate;
                        }
                    } else {
                        scheduleDate = nextPeriodYear(this.shiftStartDate);
                    }
                }
                this.customeFireDate = scheduleDate;
                this.scheduleAlarm();

                schedulingTask.completeWith(true);
            }
        }
    }

    /** Fill this editor from existing alarm model. */
    public final void fillFromAlarm(Alarm alarm) {
        this.oldAlarm     = alarm;
        this.oldRequestCode = alarm.requestCode;

        if (!this.isServerUpdate) {
            AlarmCopier.copy(alarm, this);
            TypeToken token = new RepeatTypeToken();

            if (!TextUtils.isEmpty(alarm.repeatArr)) {
                this.repeatArr = new Gson().fromJson(alarm.repeatArr, token.getType());
            }
            TypeToken token2 = new PhotoTypeToken();
            if (!TextUtils.isEmpty(alarm.shiftArrStr)) {
                this.shiftArr = new Gson().fromJson(alarm.shiftArrStr, token2.getType());
            }
            if (!TextUtils.isEmpty(alarm.photoArr)) {
                this.photoArr = new Gson().fromJson(alarm.photoArr, token2.getType());
            }
        }

        // A stored alarm without a ringtone name gets the saved default, or "natural_dawn" when no
        // default is saved.
        if (this.androidSongName == null) {
            if (TextUtils.isEmpty(PreferenceStore.getInstance().defaultRingtone)) {
                this.androidSongName = "natural_dawn";
            } else {
                this.androidSongName = PreferenceStore.getInstance().defaultRingtone;
            }
        }
    }

    /** Refresh internal date parts from the main date model. */
    public final void refreshDateParts() {
        Calendar partsCal = new GregorianCalendar();
        switch (this.alarmType) {
            case 1:
                partsCal.setTime(this.date);
                this.month = 0;
                this.hour = partsCal.get(Calendar.HOUR_OF_DAY);
                this.minute = partsCal.get(Calendar.MINUTE);
                break;
            case 2:
                if (isChineseLunar == 2) {
                    partsCal.setTime(this.date);
                    this.hour = partsCal.get(Calendar.HOUR_OF_DAY);
                    this.minute = partsCal.get(Calendar.MINUTE);
                } else {
                    // In lunar mode month and day are read as ChineseCalendar fields of the same
                    // instant; hour and minute are the same as in the Gregorian case.
                    if (isChineseLunar == 1) {
                        partsCal = new ChineseCalendar();
                    }
                    partsCal.setTime(this.date);
                    this.month = partsCal.get(Calendar.MONTH);
                    this.day = partsCal.get(Calendar.DAY_OF_MONTH);
                    this.hour = partsCal.get(Calendar.HOUR_OF_DAY);
                    this.minute = partsCal.get(Calendar.MINUTE);
                }
                break;
            case 4:
                partsCal.setTime(this.date);
                this.year = partsCal.get(Calendar.YEAR);
                this.month = partsCal.get(Calendar.MONTH);
                this.day = partsCal.get(Calendar.DAY_OF_MONTH);
                this.hour = partsCal.get(Calendar.HOUR_OF_DAY);
                this.minute = partsCal.get(Calendar.MINUTE);
                break;
            default:
                partsCal.setTime(this.date);
                this.month = 0;
                this.day = 0;
                this.hour = partsCal.get(Calendar.HOUR_OF_DAY);
                this.minute = partsCal.get(Calendar.MINUTE);
                break;
        }
    }

    /** Persist this alarm's state, toggling its enabled flag when needed. */
    public final void setAlarmEnabled(boolean isEnabled, Alarm alarm, SqliteEventStoreTask task) {
        this.fillFromAlarm(alarm);
        alarm.shouldShowAlarm = 0;
        if (isEnabled) {
            this.isEnable = isEnabled ? 1 : 0;
            this.commitAlarm(false, new CallbackWrapper(8, task));
            return;
        }
        // Disabling skips commitAlarm, so currentDate is set here to stamp modifyTime in seconds.
        this.currentDate = new Date();
        this.modifyTime = this.currentDate.getTime() / 1000L;
        AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
        alarm.isEnable = 0;
        alarm.modifyTime = this.modifyTime;
        alarmDAO.update(alarm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InsertErrorHandler(this, alarm, task, 1),
                        new app.alarm.tasks.TaskConsumer(3, task));
    }

    /** Update the existing alarm in the database. */
    public final void updateAlarm(Boolean must, CompleteInterface completionHandler) {
        if (this.shouldPass == false) {
            if (this.isServerUpdate == false) {
                this.modifyTime = this.currentDate.getTime() / 1000;
            }
        }

        AlarmCopier.copy(this, this.oldAlarm);
        this.oldAlarm.repeatArr = new Gson().toJson(this.repeatArr);
        this.oldAlarm.photoArr = new Gson().toJson(this.photoArr);
        this.oldAlarm.modifyTime = this.modifyTime;
        AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
        alarmDAO.update(this.oldAlarm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmUpdateHandler(this, must, alarmDAO, completionHandler),
                        new TaskConsumer(this, completionHandler, 1));
    }

    /** Compute the complete fire date by avoiding occurrences that land on makeup holidays. */
    public final Boolean resolveFireDateWithMakeup(Date compShiftDate, Date soonestShiftDate, Boolean isCheckPlan) {
        if (soonestShiftDate == null || !soonestShiftDate.before(compShiftDate)) {
            // There is no shorter date, so use the original date.
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(compShiftDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            // Set a flag to check if the current date isSpecial
            {
                Boolean breakStatue = false;

                if (this.makeupArr == null) {
                    // The list is loaded once per editor, for the year of the first date checked
                    // and the next one, so a walk past New Year still sees those days. blockingGet
                    // waits for the query, and onErrorReturn turns a query failure into the
                    // EmptyListFunction value instead of an exception.
                    this.makeupArr = (List) DatabaseTool.getInstance().holidayDAO().getMakeupWith(year, year + 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread()).onErrorReturn(new EmptyListFunction(4))
                            .blockingGet();
                }
                for (Holiday obj : this.makeupArr) {
                    // Holiday months are compared as 0-based Calendar.MONTH values, unlike Pass
                    // rows, which isPassDate compares 1-based.
                    if (obj.year == year && obj.month == month && obj.day == day) {
                        breakStatue = true;
                        break;
                    }
                }
                if (breakStatue == true) {

                    int dayOfWeek = DateUtils.getWeekDay(compShiftDate);
                    // Make alarm on next repeat
                    int nextRepeat = nextRepeatDay(this.repeatArr, dayOfWeek);
                    Date confirmedFireDate = computeRepeatDate(nextRepeat, compShiftDate);

                    return resolveFireDateWithMakeup(confirmedFireDate, soonestShiftDate, isCheckPlan);
                }
            }

            if (isCheckPlan == true && isWorkDate(compShiftDate)) {
                int dayOfWeek = DateUtils.getWeekDay(compShiftDate);
                // Make alarm on next repeat
                int nextRepeat = nextRepeatDay(this.repeatArr, dayOfWeek);
                Date confirmedFireDate = computeRepeatDate(nextRepeat, compShiftDate);

                return resolveFireDateWithMakeup(confirmedFireDate, soonestShiftDate, isCheckPlan);
            }

            if (this.shouldPass && isPassDate(compShiftDate)) {
                int dayOfWeek = DateUtils.getWeekDay(compShiftDate);
                // Make alarm on next repeat
                int nextRepeat = nextRepeatDay(this.repeatArr, dayOfWeek);
                Date confirmedFireDate = computeRepeatDate(nextRepeat, compShiftDate);

                return resolveFireDateWithMakeup(confirmedFireDate, soonestShiftDate, isCheckPlan);
            }

            this.customeFireDate = compShiftDate;
            return false;
        } else {
            // Final date is the soonest
            this.customeFireDate = soonestShiftDate;
            return true;
        }
    }

    /** Compute the complete fire date by avoiding occurrences that land on holidays. */
    public final Boolean resolveFireDateWithHoliday(Date compShiftDate, Date soonestShiftDate, Boolean isCheckPlan,
                                                    Boolean isCheckHoliday) {
        if (soonestShiftDate == null || !soonestShiftDate.before(compShiftDate)) {
            // There is no shorter date, so use the original date.
            // Get the next date with no holiday
            if (isCheckHoliday == true) {
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(compShiftDate);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);

                // Set a flag to check if the current date is in the holidays
                {
                    Boolean breakStatue = false;
                    // The list is loaded once per editor, for the year of the first date checked
                    // and the next one, and is reused for every later date.
                    if (this.holArr == null) {
                        // firstOrError takes the first list the query emits; onErrorReturn and
                        // blockingGet then give the EmptyListFunction value on failure and block
                        // until it arrives.
                        this.holArr = (List) DatabaseTool.getInstance().holidayDAO().getRealHolidaysWith(year).firstOrError()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.newThread()).onErrorReturn(new EmptyListFunction(6))
                                .blockingGet();
                    }
                    for (Holiday obj : this.holArr) {
                        if (obj.year == year && obj.month == month && obj.day == day) {
                            breakStatue = true;
                            break;
                        }
                    }

                    if (breakStatue == true) {

                        int dayOfWeek = DateUtils.getWeekDay(compShiftDate);
                        // Make alarm on next repeat
                        int nextRepeat = nextRepeatDay(this.repeatArr, dayOfWeek);
                        Date confirmedFireDate = computeRepeatDate(nextRepeat, compShiftDate);

                        return resolveFireDateWithHoliday(confirmedFireDate, soonestShiftDate, isCheckPlan, isCheckHoliday);
                    }
                }
            }

            // If selected the flag that needs to check plan
            if (isCheckPlan == true && isVocationDate(compShiftDate)) {
                int dayOfWeek = DateUtils.getWeekDay(compShiftDate);
                // Make alarm on next repeat
                int nextRepeat = nextRepeatDay(this.repeatArr, dayOfWeek);
                Date confirmedFireDate = computeRepeatDate(nextRepeat, compShiftDate);

                return resolveFireDateWithHoliday(confirmedFireDate, soonestShiftDate, isCheckPlan, isCheckHoliday);
            }

            if (this.shouldPass && isPassDate(compShiftDate)) {
                int dayOfWeek = DateUtils.getWeekDay(compShiftDate);
                // Make alarm on next repeat
                int nextRepeat = nextRepeatDay(this.repeatArr, dayOfWeek);
                Date confirmedFireDate = computeRepeatDate(nextRepeat, compShiftDate);

                return resolveFireDateWithHoliday(confirmedFireDate, soonestShiftDate, isCheckPlan, isCheckHoliday);
            }

            this.customeFireDate = compShiftDate;
            return false;
        } else {
            // Final date is the shortest one.
            this.customeFireDate = soonestShiftDate;
            return true;
        }
    }

    /** Check whether given date should be skipped by passes table. */
    public final boolean isPassDate(Date compPassDate) {
        this.calendar.setTime(compPassDate);
        int year = this.calendar.get(Calendar.YEAR);
        int month = this.calendar.get(Calendar.MONTH) + 1;
        int day = this.calendar.get(Calendar.DATE);

        Boolean breakStatue = false;
        if (this.oldAlarm == null) {
            return false;
        } else {

            if (this.passArr.size() == 0) {
                this.passArr = (List) DatabaseTool.getInstance().passDAO().getPassWith(this.oldAlarm.uid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread()).onErrorReturn(new EmptyListFunction(5))
                        .blockingGet();

                for (Pass obj : this.passArr) {
                    if (obj.year == year && obj.month == month && obj.day == day) {
                        return true;
                    }
                }
                return breakStatue;
            } else {
                for (Pass obj : this.passArr) {
                    if (obj.year == year && obj.month == month && obj.day == day) {
                        return true;
                    }
                }
                return breakStatue;
            }
        }
    }

    /** Check whether given date is a vacation plan date. */
    public final Boolean isVocationDate(Date date) {
        this.calendar.setTime(date);
        int year = this.calendar.get(Calendar.YEAR);
        int month = this.calendar.get(Calendar.MONTH);
        int day = this.calendar.get(Calendar.DATE);

        Boolean isSpecial = false;
        for (MyPlan obj : this.planArr) {
            if (obj.isVocation == false) {
                continue;
            }
            if (year == obj.year && month == obj.month && day == obj.day) {
                isSpecial = true;
                break;
            }
        }
        return Boolean.valueOf(isSpecial);
    }

    /** Check whether given date is a workday plan date. */
    public final Boolean isWorkDate(Date date) {
        this.calendar.setTime(date);
        int year = this.calendar.get(Calendar.YEAR);
        int month = this.calendar.get(Calendar.MONTH);
        int day = this.calendar.get(Calendar.DATE);

        Boolean breakStatue = false;
        for (MyPlan obj : this.planArr) {
            if (obj.isWork == false) {
                continue;
            }
            if (year == obj.year && month == obj.month && day == obj.day) {
                breakStatue = true;
                break;
            }
        }
        return breakStatue;
    }

    /** Set the schedule for the fire date with the global requestCode. */
    public final void scheduleAlarm() {
        this.fireDate = this.customeFireDate;

        AlarmCancelHelper.schedule(this.requestCode, this.customeFireDate);
    }

    /** Apply the final fire date. */
    public final void applyFireDate() {
        // date follows the resolved fire date, and the parts are refreshed from it, so the saved
        // row stores the computed occurrence.
        this.fireDate = this.customeFireDate;
        this.date = this.customeFireDate;
        refreshDateParts();
        AlarmCancelHelper.schedule(this.requestCode, this.customeFireDate);
    }

    /** Convert a holiday model to a runtime date in current editor date context. */
    public final Date holidayToDate(Holiday holiday) {
        GregorianCalendar date = new GregorianCalendar();
        date.setTime(this.date);
        date.set(Calendar.YEAR, holiday.year);
        date.set(Calendar.MONTH, holiday.month);
        date.set(Calendar.DAY_OF_MONTH, holiday.day);
        return date.getTime();
    }

    /** Convert a plan model to a runtime date in current editor date context. */
    public final Date planToDate(MyPlan plan) {
        GregorianCalendar date = new GregorianCalendar();
        date.setTime(this.date);
        date.set(Calendar.YEAR, plan.year);
        date.set(Calendar.MONTH, plan.month);
        date.set(Calendar.DAY_OF_MONTH, plan.day);
        return date.getTime();
    }

    /** Find nearest vacation date from plan snapshots. */
    public final void findSoonestRestDate(ArrayList<MyPlan> planArr) {
        this.planArr = planArr;
        Iterator<MyPlan> modelArr = planArr.iterator();

        while (modelArr.hasNext()) {
            MyPlan temp = modelArr.next();
            if (temp.isVocation == false) {
                continue;
            }
            Date tempDate = planToDate(temp);
            if (!tempDate.after(this.currentDate)) {
                continue;
            }

            if (this.soonestRestDate == null) {
                if (this.shouldPass && isPassDate(tempDate)) {
                    continue;
                }
                this.soonestRestDate = tempDate;
                continue;
            } else {
                if (!tempDate.before(this.soonestRestDate)) {
                    continue;
                }
                if (this.shouldPass && isPassDate(tempDate)) {
                    continue;
                }
                this.soonestRestDate = tempDate;
            }
        }
    }

    /** Restore repeat and date-related fields from persisted date fields. */
    public final void restoreDates() {
        if (this.repeatArr == null) {
            this.repeatArr = new LinkedList<>();
        }
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // restore date
        Date date = new Date();
        switch (this.alarmType) {
            case 0:
                calendar.set(Calendar.HOUR_OF_DAY, this.hour);
                calendar.set(Calendar.MINUTE, this.minute);
                break;
            case 1:
                calendar.set(Calendar.HOUR_OF_DAY, this.hour);
                calendar.set(Calendar.MINUTE, this.minute);
                // Only day of month, hour and minute are applied; year and month stay at their
                // current values.
                calendar.set(Calendar.DAY_OF_MONTH, this.day);
                this.date = calendar.getTime();
                return;
            case 2:
                break;
            case 4:
                calendar.set(Calendar.HOUR_OF_DAY, this.hour);
                calendar.set(Calendar.MINUTE, this.minute);
                // The stored month is 1-based; Calendar months are 0-based, so a stored 1 maps to
                // 0.
                this.month--;
                if (this.month < 0) {
                    this.month = 0;
                }
                calendar.set(Calendar.MONTH, this.month);
                calendar.set(Calendar.YEAR, this.year);
                calendar.set(Calendar.DAY_OF_MONTH, this.day);
                // Both case 4 and case 6 set shiftStartDate from the stamp in seconds, and case 6
                // finishes by building date from the calendar prepared above.
                date.setTime(this.shiftStartStamp * 1000L);
                this.shiftStartDate = date;
                // falls through
            case 6:
                calendar.set(Calendar.HOUR_OF_DAY, this.hour);
                calendar.set(Calendar.MINUTE, this.minute);
                date.setTime(this.shiftStartStamp * 1000L);
                this.shiftStartDate = date;
                calendar.set(Calendar.HOUR_OF_DAY, this.hour);
                calendar.set(Calendar.MINUTE, this.minute);
                this.date = calendar.getTime();
                return;
            case 5: {
                // Restores the cycle list from its JSON form. date becomes the current time with
                // seconds cleared, because commitAlarm computes the real shift date again.
                date.setTime(this.shiftStartStamp * 1000L);
                this.shiftStartDate = date;
                TypeToken token = new ShiftTypeToken();
                this.shiftArr = new Gson().fromJson(this.shiftArrStr, token.getType());
                this.date = calendar.getTime();
                return;
            }
            default:
                calendar.set(Calendar.HOUR_OF_DAY, this.hour);
                calendar.set(Calendar.MINUTE, this.minute);
                this.date = calendar.getTime();
                return;
        }

        // Calendar do not have the same month with start in Java
        this.month--;
        if (this.month < 0) {
            this.month = 0;
        }

        // 2: week of month and weekday
        if (this.isChineseLunar == 2) {
            calendar.set(Calendar.MONTH, this.month);
            calendar.set(Calendar.WEEK_OF_MONTH, this.weekOfMonth);
            calendar.set(Calendar.DAY_OF_WEEK, this.weekDay);
            calendar.set(Calendar.HOUR_OF_DAY, this.hour);
            calendar.set(Calendar.MINUTE, this.minute);
        } else {
            if (this.isChineseLunar == 1) {
                calendar = new ChineseCalendar();
            }
            calendar.set(Calendar.HOUR_OF_DAY, this.hour);
            calendar.set(Calendar.MINUTE, this.minute);
            calendar.set(Calendar.MONTH, this.month);
            calendar.set(Calendar.DAY_OF_MONTH, this.day);
        }
        this.date = calendar.getTime();
    }

    /** Insert a new alarm into the database. */
    public final void insertAlarm(CompleteInterface paramHandler) {
        if (!this.isServerUpdate) {
            this.modifyTime = System.currentTimeMillis() / 1000L;
        }
        AlarmDAO alarmDAO = DatabaseTool.getInstance().alarmDAO();
        Alarm alarm = new Alarm();
        AlarmCopier.copy(this, alarm);
        alarm.photoArr = new Gson().toJson(this.photoArr);
        alarm.repeatArr = new Gson().toJson(this.repeatArr);
        alarmDAO.insertAlarm(alarm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskConsumer(this, alarm, paramHandler),
                        new InsertErrorHandler(this, alarm, paramHandler, 0));
    }

    /** Get the next day's midnight time. */
    public final Date nextDayMidnight(Date date) {
        Date tempDate = new Date(date.getTime() + 24 * 60 * 60 * 1000);
        this.calendar.setTime(tempDate);
        this.calendar.set(Calendar.HOUR_OF_DAY, 0);
        this.calendar.set(Calendar.MINUTE, 0);
        this.calendar.set(Calendar.SECOND, 0);
        this.calendar.set(Calendar.MILLISECOND, 0);
        Date theDate = this.calendar.getTime();
        return theDate;
    }

    /** Calculate the next fire date of the shift schedule. */
    public final Date computeShiftDate(int shiftDay, Date compShiftDate) {

        // "-1" marks a shift day without alarm
        if (this.shiftArr.get(shiftDay).equals("-1")) {
            Date nextDate = nextDayMidnight(compShiftDate);
            if (shiftDay + 1 < this.shiftArr.size()) {
                return computeShiftDate(shiftDay + 1, nextDate);
            } else {
                return computeShiftDate(0, nextDate);
            }
        } else {

            // Set compare time and compute if needed to add days
            Date shiftDate = DateUtils.parse(this.shiftArr.get(shiftDay), "HH:mm");
            this.calendar.setTime(compShiftDate);
            this.calendar.set(Calendar.HOUR_OF_DAY, DateUtils.getHour(shiftDate));
            this.calendar.set(Calendar.MINUTE, DateUtils.getMinute(shiftDate));
            this.calendar.set(Calendar.SECOND, 0);
            this.calendar.set(Calendar.MILLISECOND, 0);
            Date theDate = this.calendar.getTime();
            // May need extra days
            if (compShiftDate.getTime() > theDate.getTime()) {

                Date nextDate = nextDayMidnight(compShiftDate);

                if (shiftDay + 1 < this.shiftArr.size()) {
                    return computeShiftDate(shiftDay + 1, nextDate);
                } else {
                    return computeShiftDate(0, nextDate);
                }

            } else {
                // Skip this shift and compute the next one
                if (this.shouldPass && isPassDate(compShiftDate)) {
                    Date nextDate = nextDayMidnight(compShiftDate);

                    if (shiftDay + 1 < this.shiftArr.size()) {
                        return computeShiftDate(shiftDay + 1, nextDate);
                    } else {
                        return computeShiftDate(0, nextDate);
                    }
                } else {
                    return theDate;
                }
            }
        }
    }

    /** Calculate the next fire date from the stored month, day and time. */
    public final Date computeMonthlyDate(Date compMonthlyDate) {
        Date checkDate = Date.from(CommonUtils.buildLocalDateTime(LocalDateTime.ofInstant(compMonthlyDate.toInstant(),
                        ZoneId.systemDefault()), this.month + 1, this.day, this.hour, this.minute)
                .atZone(ZoneId.systemDefault()).toInstant());

        if (this.earlyDay != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(checkDate);
            cal.add(Calendar.DATE, -this.earlyDay);
            Date earlyDate = cal.getTime();

            // An early date at or before the reference has already gone by, so the full date is
            // used instead.
            if (!earlyDate.after(compMonthlyDate)) {
                if (this.shouldPass == true && isPassDate(checkDate)) {
                    return computeMonthlyDate(checkDate);
                } else {
                    this.date = checkDate;
                    return checkDate;
                }
            }
            if (this.shouldPass == true && isPassDate(earlyDate)) {
                return computeMonthlyDate(earlyDate);
            }
            return earlyDate;
        }
        if (this.shouldPass == true && isPassDate(checkDate)) {
            return computeMonthlyDate(checkDate);
        }

        this.date = checkDate;
        return checkDate;
    }

    /** Calculate the next fire date from the stored day and time. */
    public final Date computeYearlyDate(Date compYearlyDate) {
        if (this.isChineseLunar == 1) {
            Calendar.getInstance();
            return new Date();
        }

        LocalDateTime instance = LocalDateTime.ofInstant(compYearlyDate.toInstant(), ZoneId.systemDefault());
        DateUtils.getHour(this.date);
        DateUtils.getMinute(this.date);

        Date checkDate = Date.from(CommonUtils.buildLocalDateTime(instance, 0, this.day,
                        DateUtils.getHour(this.date), DateUtils.getMinute(this.date)).atZone(ZoneId.systemDefault())
                .toInstant());

        if (this.earlyDay != 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(checkDate);
            cal.add(Calendar.DATE, -this.earlyDay);
            Date earlyDate = cal.getTime();

            if (!earlyDate.after(compYearlyDate)) {
                if (this.shouldPass == true && isPassDate(checkDate)) {
                    return computeYearlyDate(checkDate);
                } else {
                    this.date = checkDate;
                    return checkDate;
                }
            }
            if (this.shouldPass == true && isPassDate(earlyDate)) {
                return computeYearlyDate(earlyDate);
            }
            return earlyDate;
        }
        if (this.shouldPass == true && isPassDate(checkDate)) {
            return computeYearlyDate(checkDate);
        }

        this.date = checkDate;
        return checkDate;
    }

    /**
     * 获取下一个周期日期
     */
    public final Date nextPeriodDay(Date nowDate) {
        this.calendar.setTime(nowDate);
        this.calendar.add(Calendar.DATE, this.periodNum);
        Date date = this.calendar.getTime();
        if (date.after(this.currentDate)) {
            if (this.shouldPass == true && isPassDate(date)) {
                return nextPeriodDay(date);
            }
            return date;
        }
        return nextPeriodDay(date);
    }

    /**
     * 获取下一个周期月份
     */
    public final Date nextPeriodMonth(Date nowDate, Date lastValidMonth) {
        this.calendar.setTime(nowDate);
        this.calendar.add(Calendar.MONTH, this.periodNum);
        Date date = this.calendar.getTime();
        int curDay = this.calendar.get(Calendar.DAY_OF_MONTH);
        int curMonth = this.calendar.get(Calendar.MONTH);
        int fireDay = DateUtils.getDayOfMonth(lastValidMonth);
        // Restore the original day of month if the target month has it
        if (curDay < fireDay) {
            this.calendar.set(Calendar.DAY_OF_MONTH, fireDay);
            Date adjustedDate = this.calendar.getTime();
            Calendar fireCal = new GregorianCalendar();
            fireCal.setTime(adjustedDate);
            int updateMonth = fireCal.get(Calendar.MONTH);
            if (updateMonth == curMonth) {
                date = adjustedDate;
            }
        }

        if (date.after(this.currentDate)) {
            if (this.shouldPass == true && isPassDate(date)) {
                return nextPeriodMonth(date, lastValidMonth);
            }

            return date;
        } else {
            return nextPeriodMonth(date, lastValidMonth);
        }
    }

    /**
     * 获取下一个周期年
     */
    public final Date nextPeriodYear(Date nowDate) {
        this.calendar.setTime(nowDate);
        this.calendar.add(Calendar.YEAR, this.periodNum);
        Date date = this.calendar.getTime();
        if (date.after(this.currentDate)) {
            if (this.shouldPass == true && isPassDate(date)) {
                return nextPeriodYear(date);
            }
            return date;
        }
        return nextPeriodYear(date);
    }

    /** Calculate the day of week for the plan. */
    public final Date computeWeeklyDate(int nextRepeatDay, Date compRepeatDate) {
        if (nextRepeatDay == 2) {
            if (compRepeatDate.after(this.currentDate) && this.repeatArr.contains(nextRepeatDay)) {
                if (this.shouldPass == true && isPassDate(compRepeatDate)) {

                } else {
                    return compRepeatDate;
                }
            }
        }

        // Otherwise compute for the next repeat date

        if (nextRepeatDay + 1 == 8) {
            nextRepeatDay = 1;
        } else {
            nextRepeatDay = nextRepeatDay + 1;
        }

        this.calendar.setTime(compRepeatDate);
        this.calendar.add(Calendar.DATE, 1);
        Date theDate = this.calendar.getTime();

        if (nextRepeatDay == 2) {
            // The one day already added has reached the next Monday, so only periodNum - 1 further
            // weeks are skipped.
            int period = this.periodNum - 1;
            this.calendar.add(Calendar.WEEK_OF_YEAR, period);
            return computeWeeklyDate(2, this.calendar.getTime());
        }

        for (int item : this.repeatArr) {
            if (item == nextRepeatDay) {
                if (theDate.after(this.currentDate)) {

                    if (this.shouldPass == true && isPassDate(theDate)) {
                    } else {
                        return theDate;
                    }
                }
            }
        }
        return computeWeeklyDate(nextRepeatDay, theDate);
    }

    /** Calculate the fire date for the given repeat weekday. */
    public final Date computeRepeatDate(int nextRepeatDay, Date compRepeatDate) {
        GregorianCalendar cal = new GregorianCalendar();
        if (nextRepeatDay == 0) {
            cal.setTime(this.date);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date targetDate = cal.getTime();
            this.date = targetDate;
            return this.date;
        }

        cal.setTime(compRepeatDate);
        cal.set(Calendar.HOUR_OF_DAY, this.hour);
        cal.set(Calendar.MINUTE, this.minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return CommonUtils.atWeekDay(compRepeatDate, nextRepeatDay, cal);
    }

    /** Find nearest overtime date from plan snapshots. */
    public final void findSoonestOvertimeDate(ArrayList arrayList) {
        this.planArr = arrayList;
        Iterator it = arrayList.iterator();

        while (it.hasNext()) {
            MyPlan temp = (MyPlan) it.next();
            if (temp.isWork == false) {
                continue;
            }
            Date tempDate = planToDate(temp);
            if (!tempDate.after(this.currentDate)) {
                continue;
            }

            if (this.soonestOvertimeDate == null) {
                if (this.shouldPass && isPassDate(tempDate)) {
                    continue;
                }
                this.soonestOvertimeDate = tempDate;
                continue;
            }

            if (!tempDate.before(this.soonestOvertimeDate)) {
                continue;
            }
            if (this.shouldPass && isPassDate(tempDate)) {
                continue;
            }
            this.soonestOvertimeDate = tempDate;
        }
    }

    /** Load makeup holidays from database for current/next year. */
    public final void loadMakeupHolidays(CompleteWithNoParamsInterface completeWithNoParamsInterface) {
        Calendar cal = new GregorianCalendar();
        if (this.currentDate == null) {
            this.currentDate = new Date();
        }
        cal.setTime(this.currentDate);
        int year = cal.get(Calendar.YEAR);

        DatabaseTool.getInstance().holidayDAO().getMakeupWith(year, year + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmTaskConsumer(2, this, completeWithNoParamsInterface),
                        new CompletionErrorConsumer(completeWithNoParamsInterface, 4));
    }

    /** Load real holidays from database for current year. */
    public final void loadRealHolidays(CompleteInterface completionHandler) {
        Calendar calendar = new GregorianCalendar();
        if (this.currentDate == null) {
            this.currentDate = new Date();
        }
        calendar.setTime(this.currentDate);
        int year = calendar.get(Calendar.YEAR);

        DatabaseTool.getInstance().holidayDAO().getRealHolidaysWith(year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskConsumer(this, completionHandler, 2),
                        new FailureCallbackConsumer(1, completionHandler));
    }

    /** Save alarm data to server API. */
    public final void saveAlarmToServer(CompleteInterface bs) {
        HashMap<String, Object> params = new HashMap<>();
        for (Field field : AlarmEditor.class.getDeclaredFields()) {
            field.setAccessible(true);
            String fieldName = field.getName();

            try {
                Object value = field.get(this);
                params.put(fieldName, value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        switch (this.alarmType) {
            case 2:
            case 4:
                // month is held 0-based, so types 2 and 4 send it 1-based.
                params.put("month", this.month + 1);
                break;
            case 5:
                // The assignment also updates the field, so the stamp sent and the one kept on the
                // editor match.
                params.put("shiftStartStamp", this.shiftStartStamp = this.shiftStartDate.getTime() / 1000L);
                break;
            default:
                break;
        }
        // Empty or null lists are left out of the request rather than sent empty.
        if (this.repeatArr == null || this.repeatArr.size() == 0) {
            params.remove("repeatArr");
        }
        if (this.photoArr == null || this.photoArr.size() == 0) {
            params.remove("photoArr");
        }

        params.toString();
        RequestHelper.getInstance();
        RequestHelper.postRequest("saveAlarm", params, new MultiCallback(4, this, bs));
    }
}
