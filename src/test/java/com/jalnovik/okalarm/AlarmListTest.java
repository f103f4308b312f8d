/*
 * Exercises the alarm list tab of MainActivity under Robolectric against alarms written straight
 * into the database. Each test stores rows through the DAO with store or storeDaily, opens the
 * activity, and then checks three things: the fragment's alarms list, the RecyclerView rows that
 * row lays out, and the shadow AlarmManager through scheduled. Results arrive from other threads
 * and through the main looper, so every user action is followed by settle before any assertion,
 * and confirm presses the positive button of the latest dialog. setUp closes any earlier database
 * and pins the zone to UTC, so day boundaries stay fixed within a test.
 */
package com.jalnovik.okalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import alarm.sync.AlarmListFragment;
import alarm.sync.AlarmViewHolder;

import app.scheduling.AlarmCancelHelper;

import com.jalnovik.okalarm.addalarm.AddalarmActivity;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Pass;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.rxjava3.schedulers.Schedulers;

import model.AlarmItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** The alarm list tab on alarms stored in the database. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
  /**
   * Milliseconds in a minute and in a day, used to place fire times relative to the current
   * instant.
   */
  private static final long MIN = 60_000L, DAY = 86_400_000L;
  private Application app;
  private ShadowAlarmManager alarmManager;
  private MainActivity activity;
  private AlarmListFragment list;
  /**
   * Each stored alarm takes the next code, starting at 100, and its again code is that plus 10,000
   * (100 gives 10100), so the two kinds of request code stay apart in scheduled lookups.
   */
  private int nextCode = 100;

  @Before
  public void setUp() throws Exception {
    // Closes the database left open by a previous test, so MainActivity sees only the rows this
    // test stores.
    DatabaseReset.closeDatabase();
    // UTC, away from midnight; android.icu calendars read "now" from Robolectric's clock
    ClockPin.pin(true);
    app = RuntimeEnvironment.getApplication();
    // These four grants set Robolectric's shadows for notification posting, overlay drawing,
    // battery-optimisation exemption and exact alarms.
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    ShadowSettings.setCanDrawOverlays(true);
    shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    // Kept as the shadow so scheduled can read the pending alarms the app registers.
    alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
  }

  @After
  public void tearDown() throws Exception {
    // Closing here as well leaves no open database for the next test class.
    DatabaseReset.closeDatabase();
  }


  // ---- helpers ----

  /** A one-off alarm stored as is (no scheduling), firing at fire. */
  private Alarm store(String name, Date fire, boolean enabled) {
    Alarm a = new Alarm();
    a.alarmType = 4;
    a.alarmName = name;
    a.date = fire;
    a.fireDate = fire;
    // Year, month (converted to 1-based), day, hour and minute are all taken from fire in the
    // default zone, so they match fire exactly.
    Calendar c = Calendar.getInstance();
    c.setTime(fire);
    a.year = c.get(Calendar.YEAR);
    a.month = c.get(Calendar.MONTH) + 1;
    a.day = c.get(Calendar.DAY_OF_MONTH);
    a.hour = c.get(Calendar.HOUR_OF_DAY);
    a.minute = c.get(Calendar.MINUTE);
    a.isEnable = enabled ? 1 : 0;
    a.requestCode = nextCode++;
    // The again code is derived from the request code, so the snooze alarm can be found separately
    // in scheduled.
    a.againRequestCode = 10_000 + a.requestCode;
    a.againMinute = 5;
    // Blocks until the insert finishes and keeps the returned id as uid, which reload, position
    // and the pass lookup match on.
    a.uid = DatabaseTool.getInstance().alarmDAO().insertAlarm(a).subscribeOn(Schedulers.io()).blockingGet().intValue();
    return a;
  }

  /** A weekly alarm on every day at the time of fire, stored with fire as its next time. */
  private Alarm storeDaily(String name, Date fire) {
    Alarm a = new Alarm();
    a.alarmType = 0;
    // All seven days are listed, so any day can be the next one; fire is stored as both date and
    // fireDate without being recomputed.
    a.repeatArr = "[1,2,3,4,5,6,7]";
    a.alarmName = name;
    Calendar c = Calendar.getInstance();
    c.setTime(fire);
    a.hour = c.get(Calendar.HOUR_OF_DAY);
    a.minute = c.get(Calendar.MINUTE);
    a.date = fire;
    a.fireDate = fire;
    a.isEnable = 1;
    a.requestCode = nextCode++;
    a.againRequestCode = 10_000 + a.requestCode;
    a.againMinute = 5;
    a.uid = DatabaseTool.getInstance().alarmDAO().insertAlarm(a).subscribeOn(Schedulers.io()).blockingGet().intValue();
    return a;
  }

  /** The stored row of a (a commit may give it new request codes), deleted rows included. */
  private Alarm reload(Alarm a) {
    // Scans the rows the DAO returns and matches on uid, so a row marked deleted is still found
    // and its isDelete can be checked; null if no row has that uid.
    for (Alarm stored : DatabaseTool.getInstance().alarmDAO().findAlarmsByEmailOrPhone("").subscribeOn(Schedulers.io()).blockingGet()) {
      if (stored.uid == a.uid) return stored;
    }
    return null;
  }

  /** Lets the database threads answer and the main thread run what they posted. */
  private static void settle() {
    // Thirty rounds of running the main looper and sleeping 30 ms give about 0.9 s for background
    // threads to post results; the final idle runs whatever was posted during the last sleep.
    for (int i = 0; i < 30; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(30);
      } catch (InterruptedException e) {
        // Turns the checked exception into an unchecked one so callers need no throws clause.
        throw new RuntimeException(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * setup drives the activity through create, start and resume; the fragment's first load is
   * asynchronous, hence the settle.
   */
  private void open() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    list = activity.alarmListFragment;
    settle();
  }

  /** Section header of each header row, in list order. */
  private List<Integer> headers() {
    List<Integer> out = new ArrayList<>();
    // Rows with itemType 1 are treated as section headers and give their sectionType; with nothing
    // loaded the result is empty.
    for (Object o : list.alarms) {
      AlarmItem item = (AlarmItem) o;
      if (item.itemType == 1) out.add(item.sectionType);
    }
    return out;
  }

  private int position(Alarm a) {
    for (int i = 0; i < list.alarms.size(); i++) {
      AlarmItem item = (AlarmItem) list.alarms.get(i);
      // Only rows with itemType 0 carry an alarm; -1 means the alarm is not in the list at all.
      if (item.itemType == 0 && item.alarm.uid == a.uid) return i;
    }
    return -1;
  }

  private AlarmItem item(Alarm a) {
    int p = position(a);
    return p < 0 ? null : (AlarmItem) list.alarms.get(p);
  }

  private RecyclerView.ViewHolder row(int position) {
    RecyclerView rv = list.recyclerView;
    // A 20,000 px tall exact layout makes the RecyclerView bind every row, so
    // findViewHolderForAdapterPosition does not return null for rows that would otherwise be off
    // screen.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1080, 20000);
    return rv.findViewHolderForAdapterPosition(position);
  }

  private AlarmViewHolder row(Alarm a) {
    // Casting assumes position(a) is an alarm row; a missing alarm gives -1 and a null holder.
    return (AlarmViewHolder) row(position(a));
  }

  private Long scheduled(int requestCode) {
    for (ShadowAlarmManager.ScheduledAlarm s : alarmManager.getScheduledAlarms()) {
      // Matches on the "requestCode" extra of the pending intent's saved intent, with -1 when the
      // extra is absent; entries without a pending intent are skipped.
      if (s.operation != null && shadowOf(s.operation).getSavedIntent().getIntExtra("requestCode", -1) == requestCode) {
        // Returns the first matching trigger time, or null when nothing with that code is pending,
        // which is how the tests assert a cancel.
        return s.triggerAtTime;
      }
    }
    return null;
  }

  private static void confirm() {
    // Fails the test if no alert dialog was shown, rather than failing later on a null dialog.
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(dialog);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    settle();
  }

  /** Later today when there is time left today, else a few seconds ahead. */
  private static Date laterToday() {
    Calendar c = Calendar.getInstance();
    long now = System.currentTimeMillis();
    // Aims 30 minutes ahead so the alarm is due today but not yet due.
    c.setTimeInMillis(now + 30 * MIN);
    // If the 30 minutes cross midnight (now 23:45 gives 00:15), the target would fall on tomorrow;
    // 20 seconds ahead keeps it today, and ClockPin's wait guarantees that today has more than a
    // minute left.
    if (c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) < 30) c.setTimeInMillis(now + 20_000);
    c.set(Calendar.SECOND, 0);
    // Zeroing the seconds can move the time back before now (10:12:40 plus 30 minutes is 10:42:40
    // and stays ahead, but a small gap could not), so any result not after the current time is
    // replaced by now plus 20 seconds.
    return c.getTime().after(new Date()) ? c.getTime() : new Date(now + 20_000);
  }

  // ---- one test per job ----

  @Test
  public void rowsShowInTheirSectionsWithTimeTextAndCountdown() {
    long now = System.currentTimeMillis();
    // One alarm per section: 10 minutes past, later today, 3, 20, 200 and 400 days ahead, and a
    // disabled one, expected in sections 0 to 6 in that order.
    Alarm current = store("due", new Date(now - 10 * MIN), true);
    Alarm today = store("today", laterToday(), true);
    Alarm week = store("week", new Date(now + 3 * DAY), true);
    Alarm month = store("month", new Date(now + 20 * DAY), true);
    Alarm year = store("year", new Date(now + 200 * DAY), true);
    Alarm later = store("later", new Date(now + 400 * DAY), true);
    Alarm closed = store("closed", new Date(now + 2 * DAY), false);
    open();
    assertEquals(List.of(0, 1, 2, 3, 4, 5, 6), headers());
    assertEquals(0, item(current).sectionType);
    assertEquals(1, item(today).sectionType);
    assertEquals(2, item(week).sectionType);
    assertEquals(3, item(month).sectionType);
    assertEquals(4, item(year).sectionType);
    assertEquals(5, item(later).sectionType);
    assertEquals(6, item(closed).sectionType);
    // Seven header rows plus seven alarm rows make 14 adapter items.
    assertEquals(14, list.recyclerView.getAdapter().getItemCount());
    assertEquals(View.GONE, list.emptyView.getVisibility());

    AlarmViewHolder todayRow = row(today);
    assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(today.date), todayRow.timeText.getText().toString());
    assertTrue(todayRow.titleText.getText().toString().startsWith("today, "));
    // Two seconds of looper time let the countdown update fill in its text.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertFalse(todayRow.countdownText.getText().toString().isEmpty());
    // An alarm three days away is expected to show a countdown that starts with its day count.
    assertTrue(row(week).countdownText.getText().toString().startsWith("3"));
    assertEquals("", row(closed).countdownText.getText().toString());
    assertEquals(View.GONE, row(closed).statusIcon.getVisibility());
    assertEquals(View.VISIBLE, row(week).statusIcon.getVisibility());
  }

  @Test
  public void switchTurnsAlarmOffAndOn() {
    Alarm daily = storeDaily("gym", new Date(System.currentTimeMillis() + DAY));
    // Registers a pending alarm first, so switching off has something to cancel.
    AlarmCancelHelper.schedule(daily.requestCode, daily.fireDate);
    open();
    assertTrue(row(daily).switchToggle.isChecked());
    row(daily).switchToggle.performClick();
    settle();
    assertEquals(0, reload(daily).isEnable);
    assertEquals(6, item(daily).sectionType);
    // Switching off is expected to move the row into the closed section 6 and leave nothing
    // pending under its request code.
    assertNull(scheduled(daily.requestCode));

    row(daily).switchToggle.performClick();
    settle();
    // Reloaded after switching on, because the commit may assign new request codes; the pending
    // alarm is looked up under the reloaded code and must fire at the stored fireDate.
    Alarm on = reload(daily);
    assertEquals(1, on.isEnable);
    assertTrue(item(daily).sectionType < 6);
    assertEquals(Long.valueOf(on.fireDate.getTime()), scheduled(on.requestCode));
    assertTrue(on.fireDate.after(new Date()));
  }

  @Test
  public void skipNextAddsPassAndMovesNextTime() {
    // the real next time of a daily 07:30 alarm
    Calendar c = Calendar.getInstance();
    c.set(Calendar.HOUR_OF_DAY, 7);
    c.set(Calendar.MINUTE, 30);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    // If 07:30 today has already passed, the expected next time is 07:30 tomorrow.
    if (!c.getTime().after(new Date())) c.add(Calendar.DAY_OF_MONTH, 1);
    Alarm daily = storeDaily("run", c.getTime());
    open();
    AlarmViewHolder holder = row(daily);
    assertEquals(View.VISIBLE, holder.deleteButton.getVisibility());
    holder.deleteButton.performClick();
    settle();
    // The delete button asks first; only confirming adds a pass.
    confirm();
    List<Pass> passes = DatabaseTool.getInstance().passDAO().getPassWith(daily.uid).subscribeOn(Schedulers.io()).blockingGet();
    assertEquals(1, passes.size());
    // The pass is expected to record the skipped date with a 1-based month, matching how store
    // writes month.
    assertEquals(c.get(Calendar.YEAR), passes.get(0).year);
    assertEquals(c.get(Calendar.MONTH) + 1, passes.get(0).month);
    assertEquals(c.get(Calendar.DAY_OF_MONTH), passes.get(0).day);
    Alarm moved = reload(daily);
    // After skipping, the next time is only required to be later and on a different day, and it
    // must be pending under the reloaded request code.
    assertFalse(sameDay(moved.fireDate, c.getTime()));
    assertTrue(moved.fireDate.after(c.getTime()));
    assertEquals(Long.valueOf(moved.fireDate.getTime()), scheduled(moved.requestCode));
  }

  @Test
  public void swipeDeleteRemovesAndCancels() {
    Alarm daily = storeDaily("nap", new Date(System.currentTimeMillis() + DAY));
    AlarmCancelHelper.schedule(daily.requestCode, daily.fireDate);
    open();
    assertNotNull(scheduled(daily.requestCode));
    AlarmViewHolder holder = row(daily);
    // Opening the swipe layout first is what makes the content view's click act as delete here.
    holder.swipeLayout.open();
    holder.contentView.performClick();
    settle();
    confirm();
    Alarm gone = reload(daily);
    assertEquals(1, gone.isDelete);
    assertEquals(-1, position(daily));
    assertNull(scheduled(daily.requestCode));
    // The list held only this alarm, so removing it shows the empty view.
    assertEquals(View.VISIBLE, list.emptyView.getVisibility());
  }

  @Test
  public void swipeDelaySetsTheSnoozeAlarm() {
    Date fire = new Date(System.currentTimeMillis() + DAY);
    Alarm daily = storeDaily("tea", fire);
    open();
    // The base is read from the stored row after the list has loaded, not from fire, so the
    // expected delay is measured from what the row holds at that point.
    long base = reload(daily).fireDate.getTime();
    AlarmViewHolder holder = row(daily);
    holder.swipeLayout.open();
    holder.statusIcon.performClick();
    settle();
    Dialog picker = ShadowDialog.getLatestDialog();
    assertNotNull(picker);
    picker.findViewById(R.id.rb_15min).performClick();
    settle();
    // Choosing 15 minutes is expected to schedule the again alarm at base plus 15 × 60,000 ms and
    // to write that same time into fireDate.
    long delayed = base + 15 * MIN;
    assertEquals(Long.valueOf(delayed), scheduled(daily.againRequestCode));
    assertEquals(delayed, reload(daily).fireDate.getTime());
  }

  @Test
  public void headerButtonDeletesAllClosedAlarms() {
    long now = System.currentTimeMillis();
    Alarm off1 = store("off1", new Date(now + DAY), false);
    Alarm off2 = store("off2", new Date(now + 2 * DAY), false);
    Alarm on = store("on", new Date(now + 3 * DAY), true);
    open();
    // off1 fires earliest of the two closed alarms, so the closed section's header is the row
    // right above it.
    int header = position(off1) - 1;
    RecyclerView.ViewHolder headerRow = row(header);
    View button = headerRow.itemView.findViewById(R.id.text_action_button);
    assertEquals(View.VISIBLE, button.getVisibility());
    button.performClick();
    settle();
    confirm();
    assertEquals(1, reload(off1).isDelete);
    assertEquals(1, reload(off2).isDelete);
    assertEquals(0, reload(on).isDelete);
    // Only the enabled alarm 3 days ahead remains, so the week section is the only header left.
    assertEquals(List.of(2), headers());
  }

  @Test
  public void tappingRowOpensEditorWithThatAlarm() {
    Alarm a = store("edit me", new Date(System.currentTimeMillis() + DAY), true);
    open();
    // Drops any activity started while MainActivity was set up, so the next started intent is the
    // one from the tap.
    shadowOf(app).clearNextStartedActivities();
    row(a).swipeLayout.performClick();
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(AddalarmActivity.class.getName(), started.getComponent().getClassName());
    // The editor receives the alarm as a serializable "Alarm" extra; matching uid shows it is the
    // tapped row.
    assertEquals(a.uid, ((Alarm) started.getSerializableExtra("Alarm")).uid);
  }

  @Test
  public void eachLocalBroadcastReloadsTheList() {
    open();
    // The list starts empty; each alarm is stored only after the activity has loaded, so it
    // appears only if the broadcast triggers a reload.
    assertEquals(0, list.alarms.size());
    String[] actions = {"save_alarm_Action", "new_holiday_Action", "reset_alarm_action", "delete_User_Action"};
    for (int i = 0; i < actions.length; i++) {
      // Each alarm goes a different number of days ahead (2 to 5) and is disabled.
      Alarm a = store("b" + i, new Date(System.currentTimeMillis() + (i + 2) * DAY), false);
      assertEquals(-1, position(a));
      LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(actions[i]));
      settle();
      // The action name is the assertion message, so a failure names the broadcast that did not
      // reload.
      assertTrue(actions[i], position(a) >= 0);
    }
  }

  @Test
  public void loginAndSyncBroadcastsLoadTheServerAlarmsIntoTheList() throws Exception {
    final String[] reply = new String[1];
    // Port 0 lets the system pick a free port, read back below for the base URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/api/", exchange -> {
      // Paths ending in getAllAlarm get the reply set for the current action; every other path
      // gets a body whose data field is an empty string.
      byte[] body = (exchange.getRequestURI().getPath().endsWith("getAllAlarm") ? reply[0] : "{\"data\":\"\"}").getBytes("UTF-8");
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    // Sets okalarm.baseUrl to the local server's address before the activity opens.
    System.setProperty("okalarm.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    try {
      open();
      String[] actions = {"login_Action", "syschronization_Action"};
      for (int i = 0; i < actions.length; i++) {
        // Each action gets a server alarm with its own alarmId, srv-0 or srv-1, so finding it
        // proves that action caused the load.
        reply[0] = "{\"data\":[{\"alarmId\":\"srv-" + i + "\",\"alarmType\":0,\"alarmName\":\"server " + i
            + "\",\"isEnable\":1,\"repeatArr\":[1,2,3,4,5,6,7],\"hour\":6,\"minute\":45,\"modifyTime\":1}]}";
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(actions[i]));
        boolean found = false;
        // Polls for up to 100 settle rounds (about 90 s), because the network round trip can take
        // longer than one settle.
        for (int t = 0; t < 100 && !found; t++) {
          settle();
          for (Object o : list.alarms) {
            AlarmItem item = (AlarmItem) o;
            found |= item.itemType == 0 && ("srv-" + i).equals(item.alarm.alarmId);
          }
        }
        assertTrue(actions[i], found);
      }
    } finally {
      // Clearing the property and stopping the server in finally keeps them from leaking into
      // other tests even when an assertion fails.
      System.clearProperty("okalarm.baseUrl");
      server.stop(0);
    }
  }

  // ---- branches ----

  @Test
  public void sectionBoundariesGoBySecondsLeft() {
    long now = System.currentTimeMillis();
    // 604,800,000 ms is 7 × 86,400,000, one week; alarms 5 minutes either side of it should land
    // in sections 2 and 3.
    Alarm justUnderWeek = store("a", new Date(now + 604_800_000L - 5 * MIN), true);
    Alarm justOverWeek = store("b", new Date(now + 604_800_000L + 5 * MIN), true);
    // 31,536,000,000 ms is 365 days; 5 minutes either side should split sections 4 and 5.
    Alarm justUnderYear = store("c", new Date(now + 31_536_000_000L - 5 * MIN), true);
    Alarm justOverYear = store("d", new Date(now + 31_536_000_000L + 5 * MIN), true);
    open();
    assertEquals(2, item(justUnderWeek).sectionType);
    assertEquals(3, item(justOverWeek).sectionType);
    assertEquals(4, item(justUnderYear).sectionType);
    assertEquals(5, item(justOverYear).sectionType);
    assertEquals(List.of(2, 3, 4, 5), headers());
  }

  @Test
  public void sectionsSortByFireTimeAndSkipHiddenForClosedAndOneOff() {
    long now = System.currentTimeMillis();
    // Stored out of time order on purpose: the list must place first (2 days), daily (4 days) and
    // second (5 days) by fire time, not by insertion.
    Alarm second = store("second", new Date(now + 5 * DAY), true);
    Alarm first = store("first", new Date(now + 2 * DAY), true);
    Alarm daily = storeDaily("daily", new Date(now + 4 * DAY));
    Alarm off = store("off", new Date(now + 3 * DAY), false);
    open();
    assertTrue(position(first) < position(daily));
    assertTrue(position(daily) < position(second));
    // Among these rows the skip button shows only for the repeating alarm; the one-off alarm and
    // the disabled one hide it.
    assertEquals(View.GONE, row(first).deleteButton.getVisibility());
    assertEquals(View.GONE, row(off).deleteButton.getVisibility());
    assertEquals(View.VISIBLE, row(daily).deleteButton.getVisibility());
  }

  @Test
  public void cancelledDeleteKeepsTheAlarm() {
    Alarm a = store("keep", new Date(System.currentTimeMillis() + DAY), true);
    open();
    AlarmViewHolder holder = row(a);
    holder.swipeLayout.open();
    holder.contentView.performClick();
    settle();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    // The dialog title is expected to embed the stored fire time as HH:mm.
    String time = new SimpleDateFormat("HH:mm", Locale.US).format(reload(a).fireDate);
    assertEquals("Delete the alarm at " + time + "?", shadowOf(dialog).getTitle().toString());
    // Pressing the negative button must leave the row undeleted and still in the list.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    settle();
    assertEquals(0, reload(a).isDelete);
    assertTrue(position(a) >= 0);
  }

  private static boolean sameDay(Date a, Date b) {
    // Compares calendar dates in the default zone, which setUp pins to UTC.
    SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
    return f.format(a).equals(f.format(b));
  }
}
