/*
 * Drives AlarmEditor.commitAlarm and AlarmScheduler.scheduleAlarm against a Robolectric database
 * and AlarmManager shadow, then checks both the stored fire date and the PendingIntent registered
 * for it. Each test builds an editor with the helpers, all relative to the clock that setUp pins,
 * and may first seed Holiday, MyPlan or Pass rows. It then commits and hands the stored row to
 * assertRegistered. setUp must run before any helper reads the clock, and tearDown closes the
 * database and clears PreferenceStore.instance between tests. Asynchronous work is awaited by
 * settle polling a flag that the callbacks set.
 */
package com.jalnovik.okalarm;

import static com.jalnovik.okalarm.MainLooperWait.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import alarm.ui.AlarmScheduler;

import app.core.PreferenceStore;

import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.alarmshow.AlarmShowService;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.database.entity.MyPlan;
import com.jalnovik.okalarm.database.entity.Pass;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The next fire time of each alarm type, saved and registered with AlarmManager under its request code. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {
  private Application app;
  /**
   * The shadow of the same AlarmManager the app registers with; scheduled() searches its pending
   * alarms.
   */
  private ShadowAlarmManager alarms;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Settings (a signed-in e-mail picks another plan query) come from this test's app, not an earlier one.
    PreferenceStore.instance = null;
    // Makes the shadow report exact alarms as permitted to the code under test.
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    // UTC, away from midnight; the app's android.icu calendars read "now" from Robolectric's clock: set it to today.
    ClockPin.pin(true);
    // Taken from the same application instance the code under test uses, so its registrations are
    // visible here.
    alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
  }

  @After
  public void tearDown() throws Exception {
    // The tests read rows by position (the last row, get(0)), so rows left by an earlier test
    // would shift those lookups.
    DatabaseReset.closeDatabase();
    PreferenceStore.instance = null;
  }

  // ---- helpers ----

  /** Today plus days, at hour:minute. */
  private static Date at(int days, int hour, int minute) {
    // Uses the default time zone and zeroes seconds and milliseconds so the result can equal a
    // stored fireDate; e.g. at(2, 7, 30) is the day after tomorrow at 07:30:00.000.
    Calendar c = Calendar.getInstance();
    // The day is added before the hour is set, and Calendar carries across month ends, e.g. 31
    // January plus 1 is 1 February.
    c.add(Calendar.DAY_OF_MONTH, days);
    c.set(Calendar.HOUR_OF_DAY, hour);
    c.set(Calendar.MINUTE, minute);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTime();
  }

  private static Date plus(Date date, int field, int amount) {
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    // Calendar.add clamps to the month's length, e.g. 31 December plus 2 months gives the last day
    // of February.
    c.add(field, amount);
    return c.getTime();
  }

  private static int get(Date date, int field) {
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    // MONTH is zero-based here, so Holiday and MyPlan rows store January as 0, while the Pass rows
    // below add 1.
    return c.get(field);
  }

  /** A new editor for an enabled alarm at 07:30 of the given type. */
  private static AlarmEditor editor(int type) {
    AlarmEditor e = new AlarmEditor();
    e.alarmType = type;
    e.alarmName = "Test";
    e.isCheckPlan = 0;
    e.date = at(0, 7, 30);
    return e;
  }

  /** Saves the editor as the add screen does (commitAlarm), waits for the row, and returns it. */
  private Alarm commit(AlarmEditor e) throws InterruptedException {
    // A one-element array, because the lambda can only capture effectively final variables; null
    // means the callback has not run yet.
    Boolean[] result = {null};
    e.commitAlarm(false, ok -> result[0] = ok);
    // Reading rows before the callback has fired could miss the insert.
    settle(() -> result[0] != null);
    assertTrue(result[0]);
    // The newest row is taken to be the last one in the list getAllOnce returns.
    List<Alarm> rows = DatabaseTool.getInstance().alarmDAO().getAllOnce().subscribeOn(Schedulers.io()).blockingGet();
    return rows.get(rows.size() - 1);
  }

  private ShadowAlarmManager.ScheduledAlarm scheduled(int requestCode) {
    // Matches a registration by the requestCode extra of its saved intent; returns null when
    // nothing matches, which the cancel tests wait for.
    for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
      if (a.operation != null && shadowOf(a.operation).getSavedIntent().getIntExtra("requestCode", -1) == requestCode) {
        return a;
      }
    }
    return null;
  }

  /** The row's fire date is the expected one, and AlarmManager holds it under the row's request code for AlarmShowService. */
  private void assertRegistered(Alarm row, Date expected) {
    // Compared as Date, so seconds and milliseconds must match too, not only the minute.
    assertEquals(expected, row.fireDate);
    ShadowAlarmManager.ScheduledAlarm a = scheduled(row.requestCode);
    assertNotNull("nothing registered under " + row.requestCode, a);
    // The database and AlarmManager must agree on the trigger time.
    assertEquals(expected.getTime(), a.triggerAtTime);
    assertEquals(AlarmShowService.class.getName(),
        shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
  }

  private static void holiday(Date day, boolean isHoliday) {
    Holiday h = new Holiday();
    h.year = get(day, Calendar.YEAR);
    h.month = get(day, Calendar.MONTH);
    h.day = get(day, Calendar.DAY_OF_MONTH);
    h.isHoliday = isHoliday;
    // isWork is the inverse, so passing false stores a make-up workday, as the Saturday test
    // needs.
    h.isWork = !isHoliday;
    DatabaseTool.getInstance().holidayDAO().insertHoliday(h).subscribeOn(Schedulers.io()).blockingAwait();
  }

  private static void plan(Date day, boolean vacation) {
    MyPlan p = new MyPlan();
    p.year = get(day, Calendar.YEAR);
    p.month = get(day, Calendar.MONTH);
    p.day = get(day, Calendar.DAY_OF_MONTH);
    p.isVocation = vacation;
    // isVocation and isWork are always opposite, so each plan row is either a vacation day or a
    // work day.
    p.isWork = !vacation;
    DatabaseTool.getInstance().myPlanDAO().insertMyPlan(p).subscribeOn(Schedulers.io()).blockingGet();
  }

  /** A weekly editor on the weekdays of today + 2 and today + 4 days. */
  private static AlarmEditor weeklyInTwoAndFourDays() {
    AlarmEditor e = editor(0);
    // Calendar day-of-week values (1 Sunday to 7 Saturday); run on a Monday this picks Wednesday
    // (4) and Friday (6).
    e.repeatArr = new LinkedList<>(Arrays.asList(get(at(2, 7, 30), Calendar.DAY_OF_WEEK),
        get(at(4, 7, 30), Calendar.DAY_OF_WEEK)));
    return e;
  }

  /** The Monday at or before today plus days, at 07:30. */
  private static Date mondayOf(int days) {
    Date monday = at(days, 7, 30);
    // Steps back one day at a time, at most six steps; a day that already falls on Monday is
    // returned unchanged, and mondayOf(0) on a Thursday gives the Monday three days back.
    while (get(monday, Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
      monday = plus(monday, Calendar.DAY_OF_MONTH, -1);
    }
    return monday;
  }

  /** A custom period of two weeks on Wednesdays, counted from start. */
  private static AlarmEditor everyTwoWeeksOnWednesday(Date start) {
    AlarmEditor e = editor(6);
    e.periodType = 1;
    e.periodNum = 2;
    // The start date fixes which weeks count as on-weeks.
    e.shiftStartDate = start;
    e.repeatArr = new LinkedList<>(Arrays.asList(Calendar.WEDNESDAY));
    return e;
  }

  // ---- jobs: each type gets its next fire time and is registered ----

  @Test
  public void weeklyAlarmFiresOnTheNextChosenDay() throws Exception {
    // Neither chosen day is today, so the earlier one, two days ahead, is expected.
    assertRegistered(commit(weeklyInTwoAndFourDays()), at(2, 7, 30));
  }

  @Test
  public void monthlyAlarmFiresOnItsDayOfTheMonth() throws Exception {
    AlarmEditor e = editor(1);
    e.setDay(28);
    Date expected = at(0, 7, 30);
    // Walks forward from today until the 28th that is still ahead; every month has a 28th, so this
    // ends within a month, e.g. on the 28th at 08:00 it lands on the 28th of next month.
    while (get(expected, Calendar.DAY_OF_MONTH) != 28 || !expected.after(new Date())) {
      expected = plus(expected, Calendar.DAY_OF_MONTH, 1);
    }
    assertRegistered(commit(e), expected);
  }

  @Test
  public void yearlyAlarmFiresOnItsDate() throws Exception {
    AlarmEditor e = editor(2);
    e.date = at(10, 7, 30);
    assertRegistered(commit(e), at(10, 7, 30));
  }

  @Test
  public void oneOffAlarmFiresAtItsDate() throws Exception {
    AlarmEditor e = editor(4);
    e.date = at(3, 18, 45);
    assertRegistered(commit(e), at(3, 18, 45));
  }

  @Test
  public void shiftRotationSkipsTheDayOffAndFiresOnTheNextShift() throws Exception {
    AlarmEditor e = editor(5);
    // With the start yesterday, index 0 falls yesterday, index 1 ("-1") today and index 2 (20:00)
    // tomorrow, matching the expected date.
    e.shiftArr = new LinkedList<>(Arrays.asList("08:00", "-1", "20:00"));
    e.shiftStartDate = at(-1, 0, 0);
    // Yesterday was shift 0, today is the day off, tomorrow is the 20:00 shift.
    assertRegistered(commit(e), at(1, 20, 0));
  }

  @Test
  public void customPeriodEveryThreeDaysCountsFromTheStartDate() throws Exception {
    AlarmEditor e = editor(6);
    e.periodType = 0;
    e.periodNum = 3;
    // Every three days from four days ago gives days -4, -1 and 2, so the next one is two days
    // ahead at 07:30.
    e.shiftStartDate = at(-4, 0, 0);
    assertRegistered(commit(e), at(2, 7, 30));
  }

  @Test
  public void customPeriodEveryTwoWeeksFiresOnTheChosenWeekdayOfEveryOtherWeek() throws Exception {
    Date monday = mondayOf(0);
    // Monday 07:30 minus seven hours is Monday 00:30, so the start lies inside this week and this
    // week is an on-week.
    AlarmEditor e = everyTwoWeeksOnWednesday(plus(monday, Calendar.HOUR_OF_DAY, -7));
    Date wednesday = plus(monday, Calendar.DAY_OF_MONTH, 2);
    // If this week's Wednesday 07:30 has passed, the next week is off, so the next one is 14 days
    // later.
    Date expected = wednesday.after(new Date()) ? wednesday : plus(wednesday, Calendar.DAY_OF_MONTH, 14);
    assertRegistered(commit(e), expected);
  }

  @Test
  public void customPeriodOfWeeksStartingInThreeWeeksFiresFirstInItsStartWeek() throws Exception {
    // The Monday three weeks ahead, so no occurrence falls before the start week and the first is
    // that week's Wednesday.
    Date monday = mondayOf(21);
    Alarm row = commit(everyTwoWeeksOnWednesday(monday));
    assertRegistered(row, plus(monday, Calendar.DAY_OF_MONTH, 2));
    // Boot and each ring work the date out again through AlarmScheduler.
    Boolean[] done = {false};
    new AlarmScheduler(row).scheduleAlarm(() -> done[0] = true);
    settle(() -> done[0]);
    // The re-registration under the row's request code must carry the same trigger time as the
    // commit.
    assertRegistered(row, plus(monday, Calendar.DAY_OF_MONTH, 2));
  }

  @Test
  public void customPeriodEveryTwoMonthsKeepsTheStartDay() throws Exception {
    AlarmEditor e = editor(6);
    e.periodType = 2;
    e.periodNum = 2;
    Calendar start = Calendar.getInstance();
    start.setTime(at(0, 7, 30));
    start.add(Calendar.MONTH, -1);
    // Day 1 of last month: two-month steps land on the 1st of next month, the first after now,
    // e.g. on 15 May the start is 1 April and the alarm is 1 June; day 1 also avoids clamping to
    // month length.
    start.set(Calendar.DAY_OF_MONTH, 1);
    e.shiftStartDate = start.getTime();
    assertRegistered(commit(e), plus(start.getTime(), Calendar.MONTH, 2));
  }

  @Test
  public void customPeriodEveryYearStepsWholeYears() throws Exception {
    AlarmEditor e = editor(6);
    e.periodType = 3;
    e.periodNum = 1;
    // Yearly steps from two years and five days ago give five days ago as the latest past date, so
    // the next is three years after the start.
    Date start = plus(at(-5, 7, 30), Calendar.YEAR, -2);
    e.shiftStartDate = start;
    assertRegistered(commit(e), plus(start, Calendar.YEAR, 3));
  }

  @Test
  public void holidayOptionSkipsAHolidayOnTheNextChosenDay() throws Exception {
    // A holiday on the first chosen day; with the holiday option on, the second chosen day, four
    // days ahead, is expected.
    holiday(at(2, 0, 0), true);
    AlarmEditor e = weeklyInTwoAndFourDays();
    e.isCheckHoliday = 1;
    assertRegistered(commit(e), at(4, 7, 30));
  }

  @Test
  public void aVacationPlanDayInTheWayIsSkipped() throws Exception {
    // A vacation on the first chosen day; with the plan option on, the alarm moves to the second
    // chosen day.
    plan(at(2, 0, 0), true);
    AlarmEditor e = weeklyInTwoAndFourDays();
    e.isCheckPlan = 1;
    assertRegistered(commit(e), at(4, 7, 30));
  }

  @Test
  public void disabledAlarmIsCancelled() throws Exception {
    Alarm row = commit(weeklyInTwoAndFourDays());
    assertNotNull(scheduled(row.requestCode));
    // The list switch's path: AlarmEditor.setAlarmEnabled(false, ...) with the list's task (kind 3).
    new AlarmEditor().setAlarmEnabled(false, row,
        new app.alarm.tasks.SqliteEventStoreTask(null, Boolean.FALSE, new model.AlarmItem(), 3));
    // Waits until nothing is registered under the row's request code any more.
    settle(() -> scheduled(row.requestCode) == null);
    // get(0) assumes this test's row is the only one stored; its isEnable must now read 0.
    assertEquals(0, DatabaseTool.getInstance().alarmDAO().getAllOnce().subscribeOn(Schedulers.io()).blockingGet().get(0).isEnable);
  }

  @Test
  public void deletedAlarmIsCancelledWhenItsTimeComes() throws Exception {
    Alarm row = commit(weeklyInTwoAndFourDays());
    row.isDelete = 1;
    // The deleted flag is stored before the next occurrence is asked for, so the scheduler sees it
    // when it reads the database.
    DatabaseTool.getInstance().alarmDAO().update(row).subscribeOn(Schedulers.io()).blockingGet();
    Boolean[] done = {false};
    // What AlarmShowService does when the PendingIntent fires: prepare the next occurrence.
    new AlarmScheduler(row).scheduleAlarm(() -> done[0] = true);
    settle(() -> done[0]);
    assertNull(scheduled(row.requestCode));
  }

  @Test
  public void ruleMadeHolidaysAreStoredWithTheirLunarDates() throws Exception {
    Boolean[] result = {null};
    // What the getAllHoliday reply does for a TW account: generate the year's holidays, merge, store.
    new holiday.HolidayLoadCallback(new holiday.HolidayGenerator(1), 2025,
        new app.remind.CompleteForwarder(3, ok -> result[0] = ok), 1)
        .onComplete(com.google.gson.JsonParser.parseString("[]"), null);
    settle(() -> result[0] != null);
    assertTrue(result[0]);
    List<String> days = new java.util.ArrayList<>();
    for (Holiday h : DatabaseTool.getInstance().holidayDAO().getHolidayWith(2025).subscribeOn(Schedulers.io()).blockingGet()) {
      // Month is zero-based in these rows, so 0/28 means 28 January.
      days.add(h.month + "/" + h.day + " " + h.remark + " " + h.countryCode);
    }
    assertTrue(days.toString(), days.contains("0/28 \u9664\u5915 TW")); // New Year's Eve: the day before the Lunar New Year
    assertTrue(days.toString(), days.contains("0/29 \u6625\u7bc0 TW")); // Lunar New Year, 29 January 2025
    assertTrue(days.toString(), days.contains("9/6 \u4e2d\u79cb\u7bc0 TW")); // Mid-Autumn, lunar 8/15 = 6 October 2025
  }

  // ---- branches of the fire-time rules ----

  @Test
  public void weeklyAlarmLaterTodayFiresToday() throws Exception {
    // Every weekday is chosen and the time is two minutes ahead, so it fires today.
    Date soon = plus(new Date(), Calendar.MINUTE, 2);
    AlarmEditor e = editor(0);
    e.date = soon;
    e.repeatArr = new LinkedList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
    Date expected = at(0, get(soon, Calendar.HOUR_OF_DAY), get(soon, Calendar.MINUTE));
    // Within two minutes of midnight soon falls tomorrow, e.g. at 23:59 soon is 00:01 tomorrow,
    // while at() gave today at 00:01, so one day is added.
    if (get(soon, Calendar.DAY_OF_MONTH) != get(new Date(), Calendar.DAY_OF_MONTH)) {
      expected = plus(expected, Calendar.DAY_OF_MONTH, 1);
    }
    assertRegistered(commit(e), expected);
  }

  @Test
  public void weeklyAlarmWithOneDayWhoseTimePassedTodayFiresNextWeek() throws Exception {
    // The only chosen day is the weekday of a time two minutes past, so that weekday's slot has
    // gone and the same minute a week later is expected; near midnight past is yesterday and the
    // week is counted from there.
    Date past = plus(new Date(), Calendar.MINUTE, -2);
    AlarmEditor e = editor(0);
    e.date = past;
    e.repeatArr = new LinkedList<>(Arrays.asList(get(past, Calendar.DAY_OF_WEEK)));
    Calendar c = Calendar.getInstance();
    c.setTime(past);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    c.add(Calendar.DAY_OF_MONTH, 7);
    assertRegistered(commit(e), c.getTime());
  }

  @Test
  public void aWorkPlanDayBeforeTheNextChosenDayFiresThatDay() throws Exception {
    // A work day in the plan tomorrow, before the first chosen day two days ahead, makes the alarm
    // fire tomorrow.
    plan(at(1, 0, 0), false);
    AlarmEditor e = weeklyInTwoAndFourDays();
    e.isCheckPlan = 1;
    assertRegistered(commit(e), at(1, 7, 30));
  }

  @Test
  public void aMakeUpWorkdayBeforeTheNextWeekdayFiresForAMondayToFridayAlarm() throws Exception {
    Date saturday = at(1, 0, 0);
    // The first Saturday after today, one to seven days ahead, at midnight.
    while (get(saturday, Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
      saturday = plus(saturday, Calendar.DAY_OF_MONTH, 1);
    }
    // Every weekday from today up to that Saturday is a holiday, and the Saturday is a make-up workday.
    for (Date d = at(0, 0, 0); d.before(saturday); d = plus(d, Calendar.DAY_OF_MONTH, 1)) {
      holiday(d, true);
    }
    holiday(saturday, false);
    AlarmEditor e = editor(0);
    // Calendar Monday to Friday (2 to 6), every one of them a holiday until that Saturday.
    e.repeatArr = new LinkedList<>(Arrays.asList(2, 3, 4, 5, 6));
    e.isCheckHoliday = 1;
    // The Saturday is at midnight, so adding 450 minutes gives 07:30 that day.
    assertRegistered(commit(e), plus(saturday, Calendar.MINUTE, 7 * 60 + 30));
  }

  @Test
  public void skippedDateMovesTheAlarmToTheFollowingOccurrence() throws Exception {
    AlarmEditor e = editor(0);
    // A daily alarm, so the occurrence after a skipped date is the next day.
    e.repeatArr = new LinkedList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
    Alarm row = commit(e);
    Date next = row.fireDate;
    Pass pass = new Pass();
    pass.year = get(next, Calendar.YEAR);
    // Pass months are one-based, unlike Holiday and MyPlan rows, hence the + 1.
    pass.month = get(next, Calendar.MONTH) + 1;
    pass.day = get(next, Calendar.DAY_OF_MONTH);
    pass.alarmLocalId = row.uid;
    DatabaseTool.getInstance().passDAO().addPass(pass).subscribeOn(Schedulers.io()).blockingAwait();
    // The list's "skip next": fill an editor from the row, mark it to honour passes, commit again.
    AlarmEditor again = new AlarmEditor();
    again.fillFromAlarm(row);
    again.shouldPass = true;
    Alarm updated = commit(again);
    // The skipped date is passed over and the following day at the same time is expected.
    assertRegistered(updated, plus(next, Calendar.DAY_OF_MONTH, 1));
  }

  @Test
  public void afterTheAlarmIsRescheduledOnlyItsPastSkipsAreCleared() throws Exception {
    AlarmEditor e = editor(0);
    e.repeatArr = new LinkedList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
    Alarm row = commit(e);
    // One skip 40 days ahead and one 40 days back.
    for (int days : new int[] {40, -40}) {
      Pass pass = new Pass();
      Date day = at(days, 0, 0);
      pass.year = get(day, Calendar.YEAR);
      pass.month = get(day, Calendar.MONTH) + 1;
      pass.day = get(day, Calendar.DAY_OF_MONTH);
      pass.alarmLocalId = row.uid;
      DatabaseTool.getInstance().passDAO().addPass(pass).subscribeOn(Schedulers.io()).blockingAwait();
    }
    Boolean[] done = {false};
    new AlarmScheduler(row).scheduleAlarm(() -> done[0] = true);
    // Waits for both the callback and the skip count to reach one, assuming no order between them.
    settle(() -> done[0]
        && DatabaseTool.getInstance().passDAO().getPassWith(row.uid).subscribeOn(Schedulers.io()).blockingGet().size() == 1);
    List<Pass> left = DatabaseTool.getInstance().passDAO().getPassWith(row.uid).subscribeOn(Schedulers.io()).blockingGet();
    // The skip left must be the future one, checked by its day of month.
    assertEquals(get(at(40, 0, 0), Calendar.DAY_OF_MONTH), left.get(0).day);
  }

  @Test
  public void ringPathSkipsAHolidayWhenSchedulingTheNextOccurrence() throws Exception {
    holiday(at(2, 0, 0), true);
    AlarmEditor e = weeklyInTwoAndFourDays();
    Alarm row = commit(e);
    // The holiday option is set only on the in-memory row passed to AlarmScheduler, not at commit,
    // so the skip to four days ahead must come from the scheduler.
    row.isCheckHoliday = 1;
    Boolean[] done = {false};
    new AlarmScheduler(row).scheduleAlarm(() -> done[0] = true);
    settle(() -> done[0]);
    // The row is read back from the database, so the scheduler must have stored the new fire date.
    Alarm stored = DatabaseTool.getInstance().alarmDAO().getAllOnce().subscribeOn(Schedulers.io()).blockingGet().get(0);
    assertRegistered(stored, at(4, 7, 30));
  }
}
