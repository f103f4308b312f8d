/*
 * Robolectric tests open MainActivity's plan tab and check its calendar and day list against
 * holidays and plans seeded in the database and alarms saved through AlarmEditor. Assertions read
 * drawn cell contents, scheme values, stored rows and the single alarm AlarmManager holds. Dates
 * come from at(days, hour, minute) relative to today, with ClockPin.pin called in setUp. Tests
 * page the calendar with position(), find a day's cell and tap it with synthetic touches. drawn()
 * replays a page's draw on a recording Canvas so marks can be checked per cell. Skip, workday,
 * vacation and delete flows go through the tab's buttons, bottom sheet and alert, then wait for
 * the stored fireDate and the registered trigger to move.
 */
package com.jalnovik.okalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarmlist.PlanFragment;
import app.core.PreferenceStore;

import com.haibin.calendarview.BaseView;
import com.haibin.calendarview.CalendarDay;
import com.haibin.calendarview.CalendarScheme;
import com.haibin.calendarview.MonthView;
import com.jalnovik.okalarm.addalarm.AlarmEditor;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.database.entity.MyPlan;
import com.jalnovik.okalarm.database.entity.Pass;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The plan tab (MainActivity's second tab): marks, a day's alarms, skipping on a day, workdays and vacations. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest {
  private ShadowAlarmManager alarms;

  @Before
  public void setUp() throws Exception {
    // Singleton and database are reset before and after each test.
    PreferenceStore.instance = null;
    DatabaseReset.closeDatabase();
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    ClockPin.pin(true);
    // The shadow is kept so registered() can read what AlarmManager holds.
    alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
  }

  @After
  public void tearDown() throws Exception {
    DatabaseReset.closeDatabase();
    PreferenceStore.instance = null;
  }

  // ---- helpers ----

  private static void settle() throws InterruptedException {
    // Twenty-five idle rounds with 10 ms sleeps give background work about 250 ms to post back to
    // the main looper.
    for (int i = 0; i < 25; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  private static <T> T get(Single<T> single) {
    // Runs the Rx query on an io thread and blocks the test until it emits.
    return single.subscribeOn(Schedulers.io()).blockingGet();
  }

  /** Today plus days, at hour:minute. */
  private static Date at(int days, int hour, int minute) {
    // Today is moved by days, the time is set and seconds and milliseconds are zeroed, so at(2, 7,
    // 30) is the day after tomorrow at 07:30:00.000 and can equal a stored fireDate.
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_MONTH, days);
    c.set(Calendar.HOUR_OF_DAY, hour);
    c.set(Calendar.MINUTE, minute);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c.getTime();
  }

  private static int get(Date date, int field) {
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    return c.get(field);
  }

  private static String key(Date date) {
    // Eight zero-padded digits, year then one-based month then day, the form that day() compares
    // each entry's toString with.
    return String.format("%04d%02d%02d", get(date, Calendar.YEAR), get(date, Calendar.MONTH) + 1, get(date, Calendar.DAY_OF_MONTH));
  }

  private static PlanFragment openPlanTab() throws InterruptedException {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    settle();
    ((RadioButton) activity.findViewById(R.id.colock_tab)).performClick();
    settle();
    return activity.planFragment;
  }

  private static int position(Date date) {
    // Months are counted from January 1971: year 1972 with Calendar.MONTH 1 gives 1 × 12 + 1 = 13.
    return (get(date, Calendar.YEAR) - 1971) * 12 + get(date, Calendar.MONTH);
  }

  /** The month page of the date's month, as made (shown or beside the shown one). */
  private static MonthView pageOf(PlanFragment plan, Date date) {
    for (int i = 0; i < plan.calendarView.f.getChildCount(); i++) {
      MonthView page = (MonthView) plan.calendarView.f.getChildAt(i);
      // page.month is taken as one-based, hence the − 1 before comparing with position().
      if ((page.year - 1971) * 12 + page.month - 1 == position(date)) return page;
    }
    throw new AssertionError("no page for " + date);
  }

  /** Pages the calendar to the date's month and returns that month's page. */
  private static MonthView monthPage(PlanFragment plan, Date date) throws InterruptedException {
    // Paged without animation, then settled so the target page exists and is laid out before
    // pageOf searches calendarView.f's children.
    plan.calendarView.f.setCurrentItem(position(date), false);
    settle();
    return pageOf(plan, date);
  }

  private static CalendarDay day(BaseView page, Date date) {
    // An entry counts only when its string equals the date's key and d.j is true, so only one
    // matching entry is returned.
    for (Object o : page.z) {
      CalendarDay d = (CalendarDay) o;
      if (d.toString().equals(key(date)) && d.j) return d;
    }
    throw new AssertionError("not on the page: " + date);
  }

  /** Taps the date's cell as a finger would. */
  private static void tap(BaseView page, Date date) throws InterruptedException {
    int index = page.z.indexOf(day(page, date));
    // Cell width is the page width less page.b.x and page.b.y over seven columns, and rows are
    // page.A apart; index 9 gives column 2, row 1, so x = b.x + 2·width + width/2 and y = 1.5·A,
    // the cell's centre.
    int width = (page.getWidth() - page.b.x - page.b.y) / 7;
    float x = page.b.x + (index % 7) * width + width / 2f;
    float y = (index / 7) * page.A + page.A / 2f;
    long t = SystemClock.uptimeMillis();
    // A DOWN and an UP 50 ms later at the same point, which the page reads as a tap.
    page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    settle();
  }

  private static void tapDay(PlanFragment plan, Date date) throws InterruptedException {
    tap(monthPage(plan, date), date);
  }

  /**
   * What the page's onDraw draws, by cell index: rect colours (fills and the border), texts and images. The
   * legacy Robolectric canvas draws a BitmapDrawable without its bounds, so an image counts for the cell drawn
   * just before it (the app draws a plan icon last in its cell).
   */
  private static Map<Integer, List<Object>> drawn(BaseView page) {
    Map<Integer, List<Object>> cells = new HashMap<>();
    int width = (page.getWidth() - page.b.x - page.b.y) / 7;
    // last keeps the cell of the most recent rect or text, so a bitmap drawn next is filed under
    // that cell.
    int[] last = {-1};
    Canvas canvas = new Canvas() {
      void put(float x, float y, Object what) {
        // Same grid as tap: row from y over page.A, column from x less page.b.x over the cell
        // width.
        last[0] = (int) (y / page.A) * 7 + (int) ((x - page.b.x) / width);
        cells.computeIfAbsent(last[0], k -> new ArrayList<>()).add(what);
      }

      @Override
      public void drawRect(float l, float t, float r, float b, Paint paint) {
        // One pixel in from the top-left corner keeps a rect on its own cell rather than the
        // border it shares with the previous one.
        put(l + 1, t + 1, paint.getColor());
      }

      @Override
      public void drawText(String text, float x, float y, Paint paint) {
        // A text baseline can sit on the cell's lower edge, so one pixel up keeps the text in its
        // own row.
        put(x, y - 1, text);
      }

      @Override
      public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        cells.computeIfAbsent(last[0], k -> new ArrayList<>()).add(bitmap);
      }
    };
    // Drawing onto the recording canvas fills cells through the overridden methods.
    page.draw(canvas);
    return cells;
  }

  private static List<Object> cell(BaseView page, Date date) {
    return drawn(page).get(page.z.indexOf(day(page, date)));
  }

  private static Bitmap image(int id) {
    return ((BitmapDrawable) RuntimeEnvironment.getApplication().getDrawable(id)).getBitmap();
  }

  private static boolean hasImage(List<Object> cell, int id) {
    for (Object o : cell) {
      // Compared by identity with the resource's bitmap, so a match means the cell drew that
      // resource's own Bitmap object.
      if (o == image(id)) return true;
    }
    return false;
  }

  private static CalendarScheme scheme(CalendarDay day, String kind) {
    // Returns null when the day has no schemes or none whose e equals kind.
    if (day.s != null) {
      for (CalendarScheme s : day.s) {
        if (s.e.equals(kind)) return s;
      }
    }
    return null;
  }

  private static void holiday(Date day, boolean isHoliday, String remark) {
    Holiday h = new Holiday();
    // Month is stored as Calendar.MONTH, which is zero-based, and isWork is always the opposite of
    // isHoliday.
    h.year = get(day, Calendar.YEAR);
    h.month = get(day, Calendar.MONTH);
    h.day = get(day, Calendar.DAY_OF_MONTH);
    h.isHoliday = isHoliday;
    h.isWork = !isHoliday;
    h.remark = remark;
    DatabaseTool.getInstance().holidayDAO().insertHoliday(h).subscribeOn(Schedulers.io()).blockingAwait();
  }

  private static void plan(Date day, boolean vacation) {
    MyPlan p = new MyPlan();
    p.year = get(day, Calendar.YEAR);
    p.month = get(day, Calendar.MONTH);
    p.day = get(day, Calendar.DAY_OF_MONTH);
    // isVocation and isWork are kept opposite, as holiday() does for its flags.
    p.isVocation = vacation;
    p.isWork = !vacation;
    get(DatabaseTool.getInstance().myPlanDAO().insertMyPlan(p));
  }

  /** Saves an alarm as the add screen does and returns its row. */
  private static Alarm commit(AlarmEditor e) throws InterruptedException {
    Boolean[] result = {null};
    // The callback's Boolean lands in result, and the wait ends as soon as it is set, whether true
    // or false.
    e.commitAlarm(false, ok -> result[0] = ok);
    MainLooperWait.settle(() -> result[0] != null);
    // The last row of getAllOnce is taken as the one just saved.
    List<Alarm> rows = get(DatabaseTool.getInstance().alarmDAO().getAllOnce());
    return rows.get(rows.size() - 1);
  }

  /** An enabled weekly alarm at 07:30 on the weekdays of today + 2 and today + 4. */
  private static AlarmEditor weeklyInTwoAndFourDays() {
    AlarmEditor e = new AlarmEditor();
    e.alarmType = 0;
    e.alarmName = "Weekly";
    e.date = at(0, 7, 30);
    // repeatArr holds Calendar.DAY_OF_WEEK values, 1 for Sunday to 7 for Saturday; here the
    // weekdays two and four days ahead, so the first ring is at(2, 7, 30).
    e.repeatArr = new LinkedList<>(Arrays.asList(get(at(2, 0, 0), Calendar.DAY_OF_WEEK), get(at(4, 0, 0), Calendar.DAY_OF_WEEK)));
    return e;
  }

  private static Alarm stored() {
    return get(DatabaseTool.getInstance().alarmDAO().getAllOnce()).get(0);
  }

  /** The trigger time of the one alarm AlarmManager holds, which is the stored alarm's. */
  private long registered() {
    // Exactly one scheduled alarm whose PendingIntent carries the stored alarm's requestCode ties
    // the trigger time to that alarm.
    assertEquals(1, alarms.getScheduledAlarms().size());
    ShadowAlarmManager.ScheduledAlarm a = alarms.getScheduledAlarms().get(0);
    assertEquals(stored().requestCode, shadowOf(a.operation).getSavedIntent().getIntExtra("requestCode", -1));
    return a.triggerAtTime;
  }

  /** The chosen day's list row at position, made and bound by the list's own adapter. */
  private static RecyclerView.ViewHolder row(PlanFragment plan, int position) {
    RecyclerView list = plan.alarmsView.oneDayAlarmsView;
    RecyclerView.Adapter adapter = list.getAdapter();
    // View type 0 is used for every position, as the list's rows share one layout.
    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
    adapter.bindViewHolder(holder, position);
    return holder;
  }

  private static String text(RecyclerView.ViewHolder row, int id) {
    return ((TextView) row.itemView.findViewById(id)).getText().toString();
  }

  /** Presses the OK button of the bottom sheet now showing. */
  private static void okInSheet() throws InterruptedException {
    Dialog sheet = ShadowDialog.getLatestDialog();
    assertTrue(sheet.isShowing());
    // The OK button is found by its label, searched depth-first from the sheet's decor view.
    findButton(sheet.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(android.R.string.ok)).performClick();
    settle();
  }

  private static Button findButton(View view, String label) {
    if (view instanceof Button && label.contentEquals(((Button) view).getText())) return (Button) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        Button b = findButton(((ViewGroup) view).getChildAt(i), label);
        if (b != null) return b;
      }
    }
    return null;
  }

  private static void okInAlert() throws InterruptedException {
    // Settled first so the alert raised after the sheet's action is already the latest dialog.
    settle();
    AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
    alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    settle();
  }

  /** Drags a finger dy pixels up (negative) or down over the layout. */
  private static void drag(ViewGroup layout, float y, float dy) throws InterruptedException {
    // DOWN, MOVE at half and at full distance, then UP, 20 ms apart; drag(layout, 100, −200) ends
    // 200 px above where it started.
    long t = SystemClock.uptimeMillis();
    float x = layout.getWidth() / 2f;
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y + dy, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    settle();
  }

  /** The week page the folded calendar shows. */
  private static BaseView shownWeek(PlanFragment plan) {
    for (int i = 0; i < plan.calendarView.e.getChildCount(); i++) {
      BaseView page = (BaseView) plan.calendarView.e.getChildAt(i);
      // The page shown is the child of calendarView.e whose left edge equals e's horizontal scroll
      // offset.
      if (page.getLeft() == plan.calendarView.e.getScrollX()) return page;
    }
    throw new AssertionError("no week shown");
  }

  private static String shownDayList(PlanFragment plan) {
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < plan.alarmsView.oneDayAlarmsView.getAdapter().getItemCount(); i++) {
      RecyclerView.ViewHolder row = row(plan, i);
      shown.add(text(row, 2131296529) + " " + text(row, 2131296524).split(",")[0]); // time, then name
    }
    // Sorted so the list's own order does not matter, and only the name text before its first
    // comma is kept.
    java.util.Collections.sort(shown);
    return shown.toString();
  }

  // ---- jobs ----

  @Test
  public void holidaysMakeUpDaysPlansTodayAndTheChosenDayAreDrawnWithTheirOwnMarks() throws Exception {
    Date holiday = at(2, 0, 0);
    Date makeUp = at(3, 0, 0);
    Date work = at(4, 0, 0);
    Date vacation = at(5, 0, 0);
    // Plans are stored before the tab opens, while the holidays below arrive after it is open.
    plan(work, false);
    plan(vacation, true);
    PlanFragment plan = openPlanTab();
    // Holidays downloaded while the tab is open reach it through new_holiday_Action.
    holiday(holiday, true, "Festival");
    holiday(makeUp, false, "Make-up");
    LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("new_holiday_Action"));
    settle();

    MonthView page = monthPage(plan, holiday);
    // holiday_scheme's b reads 0 for a holiday and 1 for a make-up day; plan_scheme's reads 1 for
    // a workday and 0 for a vacation.
    assertEquals(0, scheme(day(page, holiday), "holiday_scheme").b);
    List<Object> cell = cell(page, holiday);
    assertTrue(cell.toString(), cell.contains(0xFF7FBF7F) && cell.contains("Festival"));
    page = monthPage(plan, makeUp);
    assertEquals(1, scheme(day(page, makeUp), "holiday_scheme").b);
    cell = cell(page, makeUp);
    assertTrue(cell.toString(), cell.contains(0xFFFFA500) && cell.contains("Make-up"));
    page = monthPage(plan, work);
    assertEquals(1, scheme(day(page, work), "plan_scheme").b);
    // A workday cell draws ic_past_plan and a vacation cell ic_future_plan.
    assertTrue(hasImage(cell(page, work), R.drawable.ic_past_plan));
    page = monthPage(plan, vacation);
    assertEquals(0, scheme(day(page, vacation), "plan_scheme").b);
    assertTrue(hasImage(cell(page, vacation), R.drawable.ic_future_plan));
    page = monthPage(plan, at(0, 0, 0));
    assertTrue(cell(page, at(0, 0, 0)).contains(0xFFFF3B30));

    // A chosen day gets the chosen colour and the last-chosen border.
    tapDay(plan, work);
    // Paged again so the check reads a page drawn after the tap.
    page = monthPage(plan, work);
    cell = cell(page, work);
    assertTrue(cell.toString(), cell.contains(0xFF4980D9) && cell.contains(0xFFADD8E6) && hasImage(cell, R.drawable.ic_past_plan));

    // Dragged up, the calendar folds to the chosen day's week, drawn by the week view with the same marks.
    ViewGroup layout = (ViewGroup) plan.calendarView.getParent();
    // An upward drag of 200 px from y 100 swaps the visible pager from calendarView.f to
    // calendarView.e, and the downward drag below swaps them back.
    drag(layout, 100, -200);
    assertEquals(View.GONE, plan.calendarView.f.getVisibility());
    assertEquals(View.VISIBLE, plan.calendarView.e.getVisibility());
    cell = cell(shownWeek(plan), work);
    assertTrue(cell.toString(), cell.contains(0xFF4980D9) && cell.contains(0xFFADD8E6) && hasImage(cell, R.drawable.ic_past_plan));
    drag(layout, 40, 200);
    assertEquals(View.VISIBLE, plan.calendarView.f.getVisibility());
    assertEquals(View.GONE, plan.calendarView.e.getVisibility());
  }

  @Test
  public void theChosenDayListsTheAlarmsThatFireOnItWithTheirTimes() throws Exception {
    commit(weeklyInTwoAndFourDays());
    AlarmEditor shift = new AlarmEditor();
    shift.alarmType = 5;
    shift.alarmName = "Shift";
    shift.date = at(0, 7, 30);
    // With the cycle starting yesterday the two entries alternate: yesterday 06:15, today -1,
    // tomorrow 06:15, today + 2 -1, today + 3 06:15, which the day lists below expect.
    shift.shiftArr = new LinkedList<>(Arrays.asList("06:15", "-1"));
    shift.shiftStartDate = at(-1, 0, 0);
    commit(shift);
    AlarmEditor once = new AlarmEditor();
    once.alarmType = 4;
    once.alarmName = "Dentist";
    once.date = at(2, 18, 45);
    commit(once);
    AlarmEditor daily = weeklyInTwoAndFourDays();
    daily.alarmName = "Midnight";
    daily.date = at(0, 0, 0);
    daily.repeatArr = new LinkedList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
    commit(daily);
    PlanFragment plan = openPlanTab();

    tapDay(plan, at(2, 0, 0));
    // Today + 2 has the weekly alarm on its weekday, the one-off at 18:45 and the daily midnight
    // alarm, but no shift.
    assertEquals("[00:00 Midnight, 07:30 Weekly, 18:45 Dentist]", shownDayList(plan));
    tapDay(plan, at(3, 0, 0));
    assertEquals("[00:00 Midnight, 06:15 Shift]", shownDayList(plan));
    // Today: the shift is off and midnight has already rung.
    tapDay(plan, at(0, 0, 0));
    assertEquals("[]", shownDayList(plan));
  }
  @Test
  public void skippingAnAlarmOnTheChosenDayMovesItsNextFireAndUnskippingBringsItBack() throws Exception {
    Alarm alarm = commit(weeklyInTwoAndFourDays());
    // Before any skip, the next ring is today + 2 at 07:30.
    assertEquals(at(2, 7, 30).getTime(), registered());
    PlanFragment plan = openPlanTab();
    tapDay(plan, at(2, 0, 0));

    RecyclerView.ViewHolder row = row(plan, 0);
    // After this click is confirmed in the sheet and then the alert, the next ring moves from
    // today + 2 to today + 4.
    row.itemView.findViewById(2131296525).performClick();
    okInSheet();
    okInAlert();
    MainLooperWait.settle(() -> at(4, 7, 30).equals(stored().fireDate));
    assertEquals(at(4, 7, 30).getTime(), registered());
    List<Pass> passes = get(DatabaseTool.getInstance().passDAO().getPassWith(alarm.uid));
    assertEquals(1, passes.size());
    // The Pass row keeps only the skipped day's day of month.
    assertEquals(get(at(2, 0, 0), Calendar.DAY_OF_MONTH), passes.get(0).day);
    settle();
    // The row is bound again after settling so it reflects the stored Pass.
    row = row(plan, 0);
    assertTrue(row.itemView.findViewById(2131296525).isSelected());

    // A second click needs only the sheet's OK; the Pass is removed and the ring returns to today
    // + 2.
    row.itemView.findViewById(2131296525).performClick();
    okInSheet();
    MainLooperWait.settle(() -> at(2, 7, 30).equals(stored().fireDate));
    assertEquals(at(2, 7, 30).getTime(), registered());
    assertEquals(0, get(DatabaseTool.getInstance().passDAO().getPassWith(alarm.uid)).size());
  }

  @Test
  public void chosenDaysSavedAsWorkdayOrVacationMoveAPlanAlarmAndDeletingThemBringsItBack() throws Exception {
    AlarmEditor e = weeklyInTwoAndFourDays();
    // isCheckPlan is set to 1, the setting under which the steps below expect plans to move the
    // ring.
    e.isCheckPlan = 1;
    commit(e);
    assertEquals(at(2, 7, 30).getTime(), registered());
    PlanFragment plan = openPlanTab();

    // Tomorrow as a workday: the alarm rings then.
    tapDay(plan, at(1, 0, 0));
    // Saving tomorrow as a workday brings the ring forward from today + 2 to tomorrow at 07:30.
    plan.getView().findViewById(R.id.saveButton).performClick();
    MainLooperWait.settle(() -> at(1, 7, 30).equals(stored().fireDate));
    assertEquals(at(1, 7, 30).getTime(), registered());

    // Tomorrow (stored) and the day after (new) as vacation: both silent, the alarm waits for today + 4.
    tapDay(plan, at(1, 0, 0));
    tapDay(plan, at(2, 0, 0));
    assertEquals(1, plan.selectedPlans.size());
    assertEquals(1, plan.planList.size());
    // R.id.today, confirmed in the sheet, saves both chosen days as vacation, so the ring skips
    // tomorrow and today + 2 and moves to today + 4.
    plan.getView().findViewById(R.id.today).performClick();
    okInSheet();
    MainLooperWait.settle(() -> at(4, 7, 30).equals(stored().fireDate));
    assertEquals(at(4, 7, 30).getTime(), registered());
    List<MyPlan> rows = get(DatabaseTool.getInstance().myPlanDAO().getAllMyPlan());
    // Two rows, not three: tomorrow's workday row was turned into a vacation rather than stored
    // again.
    assertEquals(2, rows.size());
    assertTrue(rows.get(0).isVocation && rows.get(1).isVocation);
    settle();
    assertEquals(0, scheme(day(monthPage(plan, at(1, 0, 0)), at(1, 0, 0)), "plan_scheme").b);

    tapDay(plan, at(1, 0, 0));
    tapDay(plan, at(2, 0, 0));
    assertEquals(2, plan.selectedPlans.size());
    // Deleting both plans, confirmed in the alert, restores the plain weekly ring at today + 2 and
    // removes the plan marks.
    plan.getView().findViewById(R.id.delButton).performClick();
    okInAlert();
    MainLooperWait.settle(() -> at(2, 7, 30).equals(stored().fireDate));
    assertEquals(at(2, 7, 30).getTime(), registered());
    assertEquals(0, get(DatabaseTool.getInstance().myPlanDAO().getAllMyPlan()).size());
    assertNull(scheme(day(monthPage(plan, at(2, 0, 0)), at(2, 0, 0)), "plan_scheme"));
  }

  // ---- day rules of the list that scheduling's tests don't reach ----

  @Test
  public void aVacationPlannedForNextYearSilencesAPlanAlarmOnThatDay() throws Exception {
    Calendar c = Calendar.getInstance();
    c.setTime(at(2, 0, 0));
    // The same calendar day as today + 2, one year later, which position() pages the calendar to.
    c.add(Calendar.YEAR, 1);
    Date day = c.getTime();
    plan(day, true);
    AlarmEditor daily = weeklyInTwoAndFourDays();
    daily.repeatArr = new LinkedList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
    daily.isCheckPlan = 1;
    commit(daily);
    PlanFragment plan = openPlanTab();

    tapDay(plan, day);
    assertEquals("[]", shownDayList(plan));
    // The next day, one day of milliseconds later, has no plan, so the daily alarm is listed
    // again.
    tapDay(plan, new Date(day.getTime() + 86_400_000L));
    assertEquals("[07:30 Weekly]", shownDayList(plan));
  }

  @Test
  public void aWeekendAlarmInRestDayModeRingsOnAHolidayAndNotOnAMakeUpWorkday() throws Exception {
    Date weekday = at(1, 0, 0);
    // First day from tomorrow that is neither Saturday nor Sunday.
    while (get(weekday, Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || get(weekday, Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
      weekday = new Date(weekday.getTime() + 86_400_000L);
    }
    Date saturday = at(1, 0, 0);
    // First Saturday from tomorrow.
    while (get(saturday, Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
      saturday = new Date(saturday.getTime() + 86_400_000L);
    }
    holiday(weekday, true, "Festival");
    holiday(saturday, false, "Make-up");
    AlarmEditor weekend = weeklyInTwoAndFourDays();
    // Sunday and Saturday only, with isCheckHoliday set to 2.
    weekend.repeatArr = new LinkedList<>(Arrays.asList(Calendar.SUNDAY, Calendar.SATURDAY));
    weekend.isCheckHoliday = 2;
    commit(weekend);
    PlanFragment plan = openPlanTab();

    tapDay(plan, weekday);
    // The weekday holiday lists the weekend alarm, the make-up Saturday does not, and the Sunday
    // after it lists it as usual.
    assertEquals("[07:30 Weekly]", shownDayList(plan));
    tapDay(plan, saturday);
    assertEquals("[]", shownDayList(plan));
    tapDay(plan, new Date(saturday.getTime() + 86_400_000L));
    assertEquals("[07:30 Weekly]", shownDayList(plan));
  }
}
