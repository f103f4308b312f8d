/*
 * Drives the app under Robolectric against a local BackendServer and checks where holidays and
 * alarms end up: in the database, on the server, and in the AlarmManager shadow. setUp starts each
 * test from a closed database and an uncached PreferenceStore. It also starts a new server whose
 * address goes into the okalarm.baseUrl property. tearDown clears that property, stops the server,
 * restores the default locale and closes the database again. The server logs each request into
 * requests, so count can tally them by path, and a receiver counts new_holiday_Action broadcasts.
 * settle waits between steps until background work shows its result.
 */
package com.jalnovik.okalarm;

import static com.jalnovik.okalarm.MainLooperWait.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import alarm.sync.AlarmViewHolder;
import app.alarm.callbacks.MyCenterFragment;
import app.core.PreferenceStore;
import app.network.RequestHelper;
import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnovik.okalarm.account.LoginActivity;
import com.jalnovik.okalarm.addalarm.AddalarmActivity;
import com.jalnovik.okalarm.addalarm.activity.repeat.AlarmRepeatSelectController;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.model.GAHolidayModel;

import holiday.HolidayGenerator;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.AlarmItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Holidays (downloaded and rule-made) and alarms kept in step with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HolidaySyncTest {
  /**
   * One address is shared by the server user, the local rows and the DAO lookup in rows(), so all
   * three agree on whose alarms are meant.
   */
  private static final String MAIL = "ann@example.org";
  /**
   * Captured when the test instance is built, before any device call changes the default, so
   * tearDown can put it back.
   */
  private final Locale locale = Locale.getDefault();
  /**
   * Copy-on-write because the server's log callback can append from its own threads while the test
   * thread iterates the list in count.
   */
  private final List<String> requests = new CopyOnWriteArrayList<>();
  private Application app;
  private BackendServer server;
  /**
   * The receiver registered in setUp increments this. Tests compare it with a value taken before
   * an action, which tells them a new holiday broadcast has arrived.
   */
  private int holidayBroadcasts;

  @Before
  public void setUp() throws Exception {
    // Drops any database and broadcast manager an earlier test left open before anything in this
    // test reaches them.
    DatabaseReset.closeDatabase();
    ClockPin.pin(true);
    app = RuntimeEnvironment.getApplication();
    // Granting every permission the main screen checks means opening MainActivity raises no prompt
    // in the middle of the taps.
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    ShadowSettings.setCanDrawOverlays(true);
    shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    // Cleared so PreferenceStore.getInstance does not hand back a store that was filled by an
    // earlier test.
    PreferenceStore.instance = null;
    server = BackendServer.start(0);
    server.log = requests::add;
    // Screens read the server address from this property, so it must be set before any activity is
    // built.
    System.setProperty("okalarm.baseUrl", server.baseUrl());
    // Registered on the manager that closeDatabase has just discarded and replaced, so the count
    // sees only this test's broadcasts.
    LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        holidayBroadcasts++;
      }
    }, new IntentFilter("new_holiday_Action"));
  }

  @After
  public void tearDown() throws Exception {
    // The property is cleared first so that nothing still running can reach the server once it has
    // stopped.
    System.clearProperty("okalarm.baseUrl");
    server.stop();
    Locale.setDefault(locale);
    PreferenceStore.instance = null;
    DatabaseReset.closeDatabase();
  }

  // ---- helpers ----

  /** Lets OkHttp, the database threads and the main looper finish until done holds. */
  /** The device's locale, as PreferenceStore.getCountry2 reads it. */
  private static void device(String language, String country) {
    // Changing the JVM default and then dropping the cached store makes the next getInstance read
    // the new country.
    Locale.setDefault(new Locale(language, country));
    PreferenceStore.instance = null;
  }

  private static Calendar day(int plusDays) {
    // Keeps the current time of day, and add rolls the month and year over, so day(10) taken late
    // in a month lands in the next one.
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_MONTH, plusDays);
    return c;
  }

  /** A day the server keeps for a country: month 1-based, as the server sends it. */
  private void serverDay(String country, Calendar c, boolean work) {
    JsonObject o = new JsonObject();
    o.addProperty("countryCode", country);
    o.addProperty("year", c.get(Calendar.YEAR));
    // Calendar months are 0-based, so March (2) is sent as 3.
    o.addProperty("month", c.get(Calendar.MONTH) + 1);
    o.addProperty("day", c.get(Calendar.DAY_OF_MONTH));
    // A holiday goes out with isHoliday 1 and remark server, and a make-up workday with isWork 1
    // and remark makeup. storedHolidays then shows a March 2 holiday in China as 2/2 server CN.
    o.addProperty("isHoliday", work ? 0 : 1);
    o.addProperty("isWork", work ? 1 : 0);
    o.addProperty("remark", work ? "makeup" : "server");
    JsonArray days = new JsonArray();
    days.add(o);
    server.addHolidays(days);
  }

  /** Stored holidays as "month0/day remark country". */
  private static List<String> storedHolidays() {
    List<String> out = new ArrayList<>();
    // The query is subscribed on an io thread and awaited, so the test thread gets the list
    // directly.
    for (Holiday h : DatabaseTool.getInstance().holidayDAO().getAllHolidayAndMakeupDay().subscribeOn(Schedulers.io()).blockingGet()) {
      out.add(h.month + "/" + h.day + " " + h.remark + " " + h.countryCode);
    }
    return out;
  }

  private static List<Alarm> rows() {
    // Every row stored under MAIL, whatever its alarmId, including rows not yet uploaded.
    return DatabaseTool.getInstance().alarmDAO().findAlarmsByEmailOrPhone(MAIL).subscribeOn(Schedulers.io()).blockingGet();
  }

  private static List<Alarm> rows(String alarmId) {
    List<Alarm> out = new ArrayList<>();
    // An empty result means the sync has not stored that alarm yet, and a size above 1 means it
    // was stored twice.
    for (Alarm a : rows()) if (alarmId.equals(a.alarmId)) out.add(a);
    return out;
  }

  private boolean registered(Alarm a) {
    for (ShadowAlarmManager.ScheduledAlarm s : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
      // A match needs both the requestCode extra and the exact fire time, so a registration left
      // at an older time does not count.
      if (s.operation != null && shadowOf(s.operation).getSavedIntent().getIntExtra("requestCode", -1) == a.requestCode
          && s.triggerAtTime == a.fireDate.getTime()) return true;
    }
    return false;
  }

  private int count(String path) {
    int n = 0;
    // The path must be followed by a space, so a path that only starts with the given text is not
    // counted.
    for (String r : requests) if (r.startsWith(path + " ")) n++;
    return n;
  }

  private BackendServer.User account() {
    BackendServer.User user = new BackendServer.User();
    user.email = MAIL;
    user.userName = "ann";
    user.passWord = "5eb65d433a752f20d1da4eb86c784c8a"; // as the app sends "secret": its MD5
    // Putting the user in the server's table lets a login or an upload with MAIL find this
    // account.
    server.users.put(MAIL, user);
    return user;
  }

  /** Logged in as the login path leaves it: token and e-mail stored. */
  private BackendServer.User loggedIn() {
    BackendServer.User user = account();
    // The server must also know the token, because the device side only stores it and sends it
    // with each request.
    server.tokens.put("tok-1", MAIL);
    PreferenceStore p = PreferenceStore.getInstance();
    p.token = "tok-1";
    p.email = MAIL;
    p.hasAddAccount = true;
    // Written out so that code reading the preferences later sees the logged-in state.
    p.savePreferences();
    return user;
  }

  /** An alarm as saveAlarm leaves it on the server: a daily 06:45 alarm. */
  private static JsonObject serverAlarm(String id, String name, long modifyTime) {
    JsonObject o = new JsonObject();
    o.addProperty("alarmId", id);
    o.addProperty("alarmType", 0);
    o.addProperty("alarmName", name);
    o.addProperty("isEnable", 1);
    o.addProperty("isDelete", 0);
    o.addProperty("email", MAIL);
    o.addProperty("hour", 6);
    o.addProperty("minute", 45);
    o.addProperty("month", 1);
    o.addProperty("day", 1);
    // lists come back in the form the app posts them (String.valueOf of the list)
    o.addProperty("repeatArr", "[1, 2, 3, 4, 5, 6, 7]");
    o.addProperty("shiftArr", "[7:30, 7:30, 7:30, 7:30, -1, -1]");
    // The merge tests set this to decide which side's copy is newer.
    o.addProperty("modifyTime", modifyTime);
    return o;
  }

  /** A row for an alarm the device holds: a daily 06:45 alarm. */
  private static Alarm local(String id, String name, long modifyTime) {
    Alarm a = new Alarm();
    a.alarmType = 0;
    a.alarmId = id;
    a.alarmName = name;
    a.email = MAIL;
    // Stored without the spaces that the server's form of the same list has.
    a.repeatArr = "[1,2,3,4,5,6,7]";
    a.hour = 6;
    a.minute = 45;
    a.date = day(1).getTime();
    // Tomorrow at the current time, so fireDate lies in the future.
    a.fireDate = a.date;
    a.modifyTime = modifyTime;
    // insertAlarm yields the new row id. Keeping it in uid lets a test find the row after sync has
    // given it a server id.
    a.uid = DatabaseTool.getInstance().alarmDAO().insertAlarm(a).subscribeOn(Schedulers.io()).blockingGet().intValue();
    return a;
  }

  private static MainActivity openMain() throws InterruptedException {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // With done already true the loop never runs, so settle(() -> true) idles the main looper once
    // and returns.
    settle(() -> true);
    return activity;
  }

  /** Taps the my-center row with the given title, bound as the list binds it. */
  private static void tapRow(MainActivity activity, int titleRes) throws InterruptedException {
    ((RadioButton) activity.findViewById(R.id.my_tab)).performClick();
    settle(() -> true);
    MyCenterFragment center = activity.myCenterFragment;
    RecyclerView.Adapter adapter = center.recyclerView.getAdapter();
    // Position 0 is skipped, and only the rows from 1 on are compared by title.
    for (int i = 1; i < adapter.getItemCount(); i++) {
      // The holder is built and bound by hand rather than through layout, so the click listener is
      // the one the adapter attaches while binding.
      RecyclerView.ViewHolder holder = adapter.createViewHolder(center.recyclerView, adapter.getItemViewType(i));
      adapter.bindViewHolder(holder, i);
      TextView title = holder.itemView.findViewById(R.id.menu_title);
      if (title.getText().toString().equals(center.getString(titleRes))) {
        holder.itemView.performClick();
        settle(() -> true);
        return;
      }
    }
    // The title is not among the rows, either because the string resource changed or because the
    // list did not bind it.
    throw new AssertionError("no row " + center.getString(titleRes));
  }

  private static void confirm() throws InterruptedException {
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idles the main looper once, so whatever the positive button posted runs before the next
    // step.
    settle(() -> true);
  }

  /** The alarm list's row holder for the alarm with that server id. */
  private static AlarmViewHolder listRow(MainActivity activity, String alarmId) {
    RecyclerView rv = activity.alarmListFragment.recyclerView;
    // An exact layout tall enough for every row gives each position an attached holder. Without a
    // layout, findViewHolderForAdapterPosition returns null.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1080, 20000);
    List alarms = activity.alarmListFragment.alarms;
    for (int i = 0; i < alarms.size(); i++) {
      AlarmItem item = (AlarmItem) alarms.get(i);
      // Only itemType 0 entries carry an alarm, and other entries are skipped before alarm.alarmId
      // would be read.
      if (item.itemType == 0 && alarmId.equals(item.alarm.alarmId)) return (AlarmViewHolder) rv.findViewHolderForAdapterPosition(i);
    }
    throw new AssertionError("no row for " + alarmId);
  }

  // ---- one test per job ----

  @Test
  public void holidayRowStoresTheServersAndTheRuleMadeDaysOnCnTwAndUsDevices() throws Exception {
    int year = Calendar.getInstance().get(Calendar.YEAR);
    Calendar march2 = Calendar.getInstance();
    // March 2 of the current year; stored with a 0-based month, it appears as 2/2.
    march2.set(year, Calendar.MARCH, 2);
    // the national day each country's rules make, month 0-based
    String[][] devices = {{"zh", "CN", "9/1 \u56fd\u5e86\u8282"}, {"zh", "TW", "9/10 \u570b\u6176\u65e5"}, {"en", "US", "6/4 Independence Day"}};
    // Each pass switches the device to one country, queues that country's server day and runs the
    // download again.
    for (String[] d : devices) {
      device(d[0], d[1]);
      serverDay(d[1], march2, false);
      // Taken before the tap, so the wait below ends only on a broadcast sent for this country.
      int broadcasts = holidayBroadcasts;
      // A fresh MainActivity on each pass picks up the new locale.
      tapRow(openMain(), R.string.holiday_row);
      confirm(); // the non-VIP prompt; the ad stand-in fills none and goes straight on
      settle(() -> holidayBroadcasts > broadcasts);
      List<String> stored = storedHolidays();
      assertTrue(stored.toString(), stored.contains("2/2 server " + d[1]));
      assertTrue(stored.toString(), stored.contains(d[2] + " " + d[1]));
      // Switching country replaces the stored set, so no row from the previous country may remain.
      for (String h : stored) assertTrue("an earlier country's day is left: " + h, h.endsWith(" " + d[1]));
    }
    // One download per country, three in all.
    assertEquals(3, count("getAllHoliday"));
  }

  @Test
  public void legalWorkdaysAlarmSkipsTheDownloadedHolidaysAndRingsOnTheMakeupDay() throws Exception {
    device("zh", "CN");
    // Holidays from today through the first weekday after tomorrow and on to the next weekend day,
    // which is a make-up workday.
    int plus = 1;
    while (isWeekend(day(plus))) plus++;
    while (!isWeekend(day(plus))) plus++;
    // First plus moves past weekend days to a weekday, then past weekdays to the next weekend day.
    // On a Wednesday, plus becomes 3, a Saturday; today, Thursday and Friday become holidays, and
    // Saturday is the make-up workday.
    for (int i = 0; i < plus; i++) if (!isWeekend(day(i))) serverDay("CN", day(i), false);
    // Between now and the make-up day no workday is left, so a legal-workdays alarm can first ring
    // on it at 07:30.
    Calendar makeup = day(plus);
    serverDay("CN", makeup, true);

    AddalarmActivity editor = Robolectric.buildActivity(AddalarmActivity.class, new Intent(app, AddalarmActivity.class)).setup().get();
    editor.alarm.alarmType = 0;
    // The item list is rebuilt after the type is set. The index lookups for the time and repeat
    // rows read this list.
    editor.adapter.buildItemList();
    // The time row's view is created through the adapter, and the picker inside it is found by
    // walking its children.
    TimePicker time = findTimePicker(editor.adapter.getView(editor.adapter.items.indexOf("Alarm_Time_Item"), null, editor.alarmList));
    time.setHour(7);
    time.setMinute(30);
    chooseLegalWorkdays(editor);
    // no holidays stored yet: the editor downloads them first
    settle(() -> editor.alarm.isCheckHoliday == 1);
    // Exactly one download, made by the editor itself.
    assertEquals(1, count("getAllHoliday"));

    editor.actionButton.performClick();
    // The row must be stored and the editor finished before fireDate is read, or the scheduling
    // may not be done yet.
    settle(() -> !DatabaseTool.getInstance().alarmDAO().getAllOnce().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    settle(() -> editor.isFinishing());
    Alarm saved = DatabaseTool.getInstance().alarmDAO().getAllOnce().subscribeOn(Schedulers.io()).blockingGet().get(0);
    Calendar fire = Calendar.getInstance();
    fire.setTime(saved.fireDate);
    // Compares the day of the year, so the check also holds when the make-up day falls in the next
    // month.
    assertEquals(makeup.get(Calendar.DAY_OF_YEAR), fire.get(Calendar.DAY_OF_YEAR));
    assertEquals(7, fire.get(Calendar.HOUR_OF_DAY));
    assertEquals(30, fire.get(Calendar.MINUTE));
    // The saved alarm is also scheduled in AlarmManager at that same time.
    assertTrue(registered(saved));
  }

  @Test
  public void aFailedHolidayDownloadLeavesTheRepeatAsItWasAndSaysNothing() throws Exception {
    device("zh", "CN");
    // okalarm.baseUrl still names the stopped server; the new one is only there for tearDown
    server.stop();
    server = BackendServer.start(0);
    List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    // An exception that no code catches lands in uncaught instead of ending the run, so the assert
    // can list it.
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    try {
      AddalarmActivity editor = Robolectric.buildActivity(AddalarmActivity.class, new Intent(app, AddalarmActivity.class)).setup().get();
      editor.alarm.alarmType = 0;
      editor.adapter.buildItemList();
      chooseLegalWorkdays(editor);
      // Waits until the HTTP client has no call running, so the failed request has finished before
      // the checks.
      settle(() -> RequestHelper.requestClient.dispatcher().runningCallsCount() == 0);
      // One more main-looper pass runs any callback that the failure posted.
      settle(() -> true);
      assertTrue(uncaught.toString(), uncaught.isEmpty());
      assertNull(ShadowToast.getTextOfLatestToast());
      // isCheckHoliday still at 0 shows that the legal-workdays choice was not applied.
      assertEquals(0, editor.alarm.isCheckHoliday);
    } finally {
      // Restored in finally, so a failing assert does not leave the collecting handler in place
      // for later tests.
      Thread.setDefaultUncaughtExceptionHandler(previous);
    }
  }

  /** Picks "legal workdays" on the repeat screen that the editor's repeat row opens, and hands its result back. */
  private static void chooseLegalWorkdays(AddalarmActivity editor) {
    int row = editor.adapter.items.indexOf("Alarm_Repeat_Item");
    editor.adapter.getView(row, null, editor.alarmList).performClick();
    // The click starts the repeat screen for a result. Its intent is taken from the shadow and
    // used to build that screen directly.
    Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
    AlarmRepeatSelectController repeat = Robolectric.buildActivity(AlarmRepeatSelectController.class, started).setup().get();
    RecyclerView presets = repeat.findViewById(R.id.ringtone_listView);
    // The holder is made and bound by hand, so the preset row's click handler is attached without
    // a layout pass.
    RecyclerView.ViewHolder legal = presets.getAdapter().onCreateViewHolder(presets, 0);
    presets.getAdapter().onBindViewHolder(legal, 2); // "legal workdays"
    legal.itemView.performClick();
    // Hands the repeat screen's result intent to the editor as if the screen had finished with
    // RESULT_OK.
    shadowOf(editor).receiveResult(started, android.app.Activity.RESULT_OK, shadowOf(repeat).getResultIntent());
  }

  private static TimePicker findTimePicker(View view) {
    // A depth-first search that returns the first TimePicker found, or null when the tree has
    // none.
    if (view instanceof TimePicker) return (TimePicker) view;
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        TimePicker found = findTimePicker(((android.view.ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  private static boolean isWeekend(Calendar c) {
    // Saturday and Sunday are the weekend here, whatever the locale.
    return c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
  }

  @Test
  public void loggedInSaveSwitchOffAndDeleteEachReachTheServer() throws Exception {
    BackendServer.User user = loggedIn();
    AddalarmActivity editor = Robolectric.buildActivity(AddalarmActivity.class, new Intent(app, AddalarmActivity.class)).setup().get();
    editor.alarm.alarmName = "Gym";
    editor.actionButton.performClick();
    // Both the row and its server id are awaited, because the id stays empty until the upload has
    // answered.
    settle(() -> rows().size() == 1 && !rows().get(0).alarmId.isEmpty());
    String id = rows().get(0).alarmId;
    assertEquals("Gym", user.alarms.get(id).get("alarmName").getAsString());
    assertEquals(1, user.alarms.get(id).get("isEnable").getAsInt());
    // The new alarm is scheduled as well as uploaded.
    settle(() -> registered(rows().get(0)));

    MainActivity main = openMain();
    // The switch on the list row turns the alarm off, and the server copy must follow.
    listRow(main, id).switchToggle.performClick();
    settle(() -> user.alarms.get(id).get("isEnable").getAsInt() == 0);

    AlarmViewHolder row = listRow(main, id);
    // The swipe menu is opened first, and the content click that follows leads to the delete
    // prompt that confirm accepts.
    row.swipeLayout.open();
    row.contentView.performClick();
    settle(() -> true);
    confirm();
    settle(() -> user.alarms.get(id).get("isDelete").getAsInt() == 1);
    // The deletion keeps both sides' modifyTime equal, so a later merge sees neither copy as
    // newer.
    assertEquals(rows().get(0).modifyTime, user.alarms.get(id).get("modifyTime").getAsLong());
  }

  @Test
  public void afterLoginAndFromTheSyncRowTheServersAlarmsAreStoredOnceAndRegistered() throws Exception {
    device("de", "DE"); // no holiday service here: the login sends no getAllHoliday and still goes on
    BackendServer.User user = account();
    user.alarms.put("a-1", serverAlarm("a-1", "server only", 100));
    user.alarms.put("b-1", serverAlarm("b-1", "on both", 100));
    // b-1 exists on both sides with the same modifyTime, so storing it again would leave two rows.
    local("b-1", "on both", 100);
    MainActivity main = openMain();

    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.usernameInput.setText(MAIL);
    login.passwordInput.setText("secret");
    login.loginButton.performClick();
    // Waits for the server-only alarm and the single alarm download that the login starts.
    settle(() -> rows("a-1").size() == 1 && count("getAllAlarm") == 1);
    settle(() -> true);
    assertEquals("server only", rows("a-1").get(0).alarmName);
    assertTrue(registered(rows("a-1").get(0)));
    assertEquals(1, rows("b-1").size());
    // No holiday download was made for this country.
    assertEquals(0, count("getAllHoliday"));

    user.alarms.put("c-1", serverAlarm("c-1", "added later", 100));
    // The sync row in my center must fetch again and store only the new alarm.
    tapRow(main, R.string.sync_row);
    settle(() -> rows("c-1").size() == 1 && count("getAllAlarm") == 2);
    settle(() -> true);
    assertTrue(registered(rows("c-1").get(0)));
    assertEquals(1, rows("a-1").size());
    assertEquals(1, rows("b-1").size());
    // The three rows are a-1, b-1 and c-1, with none duplicated.
    assertEquals(3, rows().size());
  }

  // ---- the merge and the holiday rules ----

  @Test
  public void syncKeepsTheNewerCopyOnEachSideAndUploadsAlarmsTheServerLacks() throws Exception {
    BackendServer.User user = loggedIn();
    user.alarms.put("old-on-server", serverAlarm("old-on-server", "server name", 100));
    user.alarms.put("new-on-server", serverAlarm("new-on-server", "server name", 300));
    // Here the device copy is newer (200 > 100), so the sync must upload it.
    local("old-on-server", "device name", 200);
    // Here the server copy is newer (300 > 200), so the sync must store it on the device.
    local("new-on-server", "device name", 200);
    // An empty alarmId marks an alarm the server has never seen.
    Alarm deviceOnly = local("", "device only", 200);
    MainActivity main = openMain();

    // Sends the broadcast MainActivity listens for, which starts a merge without going through the
    // UI.
    LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("syschronization_Action"));
    settle(() -> user.alarms.size() == 3 && !rows("new-on-server").isEmpty()
        && "server name".equals(rows("new-on-server").get(0).alarmName));
    settle(() -> "device name".equals(user.alarms.get("old-on-server").get("alarmName").getAsString()));
    assertEquals(200, user.alarms.get("old-on-server").get("modifyTime").getAsLong());
    assertEquals(1, rows("new-on-server").size());
    assertEquals(300, rows("new-on-server").get(0).modifyTime);
    assertTrue(registered(rows("new-on-server").get(0)));
    settle(() -> {
      // Found by uid, because the row's alarmId changes from empty to the id the server assigns.
      for (Alarm a : rows()) if (a.uid == deviceOnly.uid) return user.alarms.containsKey(a.alarmId);
      return false;
    });
    // Still three rows, so no downloaded copy was added beside an existing one.
    assertEquals(3, rows().size());
  }

  @Test
  public void aOneOffAlarmFromTheServerKeepsItsDay() throws Exception {
    BackendServer.User user = loggedIn();
    Calendar when = day(10);
    JsonObject once = serverAlarm("once", "once", 100);
    // The server sends a one-off alarm with type 4 and its own year, month and day, the month
    // 1-based.
    once.addProperty("alarmType", 4);
    once.addProperty("year", when.get(Calendar.YEAR));
    once.addProperty("month", when.get(Calendar.MONTH) + 1);
    once.addProperty("day", when.get(Calendar.DAY_OF_MONTH));
    user.alarms.put("once", once);
    MainActivity main = openMain();

    LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("syschronization_Action"));
    settle(() -> !rows("once").isEmpty());
    Calendar fire = Calendar.getInstance();
    fire.setTime(rows("once").get(0).fireDate);
    // The day of the year must match, so the device did not move the alarm to the daily 06:45
    // default's next day.
    assertEquals(when.get(Calendar.DAY_OF_YEAR), fire.get(Calendar.DAY_OF_YEAR));
    assertTrue(registered(rows("once").get(0)));
  }

  @Test
  public void usAndTwRulesObserveWeekendHolidaysAndLengthenTheNewYearBlock() {
    // 2027: 4 July and 19 June fall on a weekend day, Christmas on a Saturday; Memorial Day is 31 May.
    List<String> us = generated(2, 2027);
    // Months are 0-based. An entry with an empty remark is the weekday observed in place of a
    // holiday that falls on a weekend.
    assertTrue(us.toString(), us.containsAll(List.of("6/5 ", "5/18 ", "11/24 ", "4/31 Memorial Day",
        "0/18 Martin Luther King Jr.Day", "10/25 Thanksgiving Day", "8/6 Labor Day")));
    // 2026: the Lunar New Year block (Sun 15 to Thu 19 February) has one weekend day, so Fri 20 is
    // added; 28 February is a Saturday, so Fri 27 too. 1 May joins from 2026 on.
    List<String> tw = generated(1, 2026);
    assertTrue(tw.toString(), tw.containsAll(List.of("1/15 \u5c0f\u5e74\u591c", "1/16 \u9664\u5915",
        "1/17 \u6625\u7bc0", "1/20 ", "1/27 ", "4/1 \u52b3\u52a8\u8282")));
    // The year before the rule change must not contain that holiday.
    assertFalse(tw.toString(), generated(1, 2025).contains("4/1 \u52b3\u52a8\u8282"));
  }

  @Test
  public void aHolidayWalkPastNewYearSeesTheNextYearsStoredDays() {
    // The download stores this year's days and the next year's: a walk from 31 December reads both.
    Calendar c = Calendar.getInstance();
    // The last day of one year and the first day of the next, in the 0-based months that Holiday
    // uses.
    for (int[] d : new int[][] {{2030, 11, 31}, {2031, 0, 1}}) {
      Holiday h = new Holiday();
      h.year = d[0];
      h.month = d[1];
      h.day = d[2];
      h.isHoliday = true;
      DatabaseTool.getInstance().holidayDAO().insertHoliday(h).subscribeOn(Schedulers.io()).blockingAwait();
    }
    Alarm daily = new Alarm();
    daily.repeatArr = "[1,2,3,4,5,6,7]";
    daily.hour = 7;
    daily.minute = 30;
    alarm.ui.AlarmScheduler scheduler = new alarm.ui.AlarmScheduler(daily);
    // clear zeroes the seconds and milliseconds, so the expected Date can match nextFire exactly.
    c.clear();
    c.set(2030, Calendar.DECEMBER, 31, 7, 30);
    // Starting from the holiday at 07:30, the search skips both stored days and settles on the
    // next year's second day.
    scheduler.skipNonWorkDaysWithHoliday(c.getTime(), null, false, true);
    // Only the date fields change here, so 07:30 carries over from the earlier set.
    c.set(2031, Calendar.JANUARY, 2);
    assertEquals(c.getTime(), scheduler.nextFire);
  }

  private static List<String> generated(int country, int year) {
    HolidayGenerator generator = new HolidayGenerator(country);
    generator.populateHolidays(year);
    List<String> out = new ArrayList<>();
    // Each generated day is turned into month/day remark, with the month as the generator gives
    // it.
    for (GAHolidayModel h : (List<GAHolidayModel>) generator.b) {
      // Every generated day must fall in the year that was asked for.
      assertEquals(year, h.year);
      out.add(h.month + "/" + h.day + " " + h.remark);
    }
    return out;
  }
}
