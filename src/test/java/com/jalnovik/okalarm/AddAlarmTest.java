/*
 * Exercises the alarm editor AddalarmActivity and the screens and dialogs it opens, then reads
 * saved rows back through DatabaseTool and checks AlarmManager's shadow. Choices travel as in the
 * app: openFromRow taps a row and captures the intent started for a result, screen builds that
 * sub-screen from it, and giveBack hands the sub-screen's result intent to the editor. save taps
 * the action button and waits both for a save_alarm_Action broadcast, counted by a receiver
 * registered in setUp, and for the editor to finish, before returning the last row. setUp calls
 * ClockPin.pin(false), sets the notDisplayAlarmType and hasSawGuide flags and gives every media
 * source a length; tearDown stops any preview and closes the database.
 */
package com.jalnovik.okalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ForegroundManager;
import app.core.PreferenceStore;
import app.ringtone.select.RingtoneAdapter;
import app.ringtone.select.RingtoneItem;

import com.jalnovik.okalarm.addalarm.AddalarmActivity;
import com.jalnovik.okalarm.addalarm.AddalarmActivity2;
import com.jalnovik.okalarm.addalarm.AlarmTimeDialog;
import com.jalnovik.okalarm.addalarm.DateSelectDialog;
import com.jalnovik.okalarm.addalarm.IntervalPickerDialog;
import com.jalnovik.okalarm.addalarm.SelectAgainTimeActivity;
import com.jalnovik.okalarm.addalarm.ShareReceiverActivity;
import com.jalnovik.okalarm.addalarm.activity.alarmtype.GAAlarmTypeController;
import com.jalnovik.okalarm.addalarm.activity.day.GASelectMonthDayController;
import com.jalnovik.okalarm.addalarm.activity.earlyday.GASelectEarlyDayController;
import com.jalnovik.okalarm.addalarm.activity.repeat.AlarmRepeatSelectController;
import com.jalnovik.okalarm.addalarm.ringtone.SelectRingtoneActivity;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Adding and editing an alarm through AddalarmActivity, its sub-screens, ringtones and shared sounds. */
@RunWith(RobolectricTestRunner.class)
public class AddAlarmTest {
  private Context app;
  /**
   * Count of save_alarm_Action broadcasts; save snapshots it before clicking so only a new
   * broadcast ends the wait.
   */
  private int broadcasts;
  private final BroadcastReceiver counter = new BroadcastReceiver() {
    @Override public void onReceive(Context c, Intent i) { broadcasts++; }
  };

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    ClockPin.pin(false);
    PreferenceStore prefs = PreferenceStore.getInstance();
    prefs.notDisplayAlarmType = true;
    prefs.hasSawGuide = true;
    // Gives every media source a 1000 ms length with no preparation delay, so the shadow player
    // can prepare and report playing for previews.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    LocalBroadcastManager.getInstance(app).registerReceiver(counter, new IntentFilter("save_alarm_Action"));
  }

  @After
  public void tearDown() throws Exception {
    // the preview player is a process-wide singleton: leave none playing for the next test
    if (ForegroundManager.instance != null) ForegroundManager.instance.stop();
    ForegroundManager.instance = null;
    DatabaseReset.closeDatabase();
  }

  // ---- helpers driving the screens as a person would ----

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  // Saves run on Rx io threads and come back through the main looper.
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Up to 400 rounds of idle and a 10 ms sleep, about four seconds.
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      idle();
      Thread.sleep(10);
    }
    idle();
    assertTrue("timed out", done.getAsBoolean());
  }

  private static List<Alarm> rows() {
    // The query runs on an io thread and blockingGet waits for its list, so callers get rows
    // synchronously.
    return DatabaseTool.getInstance().alarmDAO().getAllOnce().subscribeOn(Schedulers.io()).blockingGet();
  }

  private static AddalarmActivity editor(Intent intent) {
    return Robolectric.buildActivity(AddalarmActivity.class, intent).setup().get();
  }

  /**
   * Builds the row's view fresh from its key's position, so it reflects the current alarm values;
   * the assertion message lists the shown keys.
   */
  private static View row(AddalarmActivity a, String key) {
    int i = a.adapter.items.indexOf(key);
    assertTrue(key + " not shown in " + a.adapter.items, i >= 0);
    return a.adapter.getView(i, null, a.alarmList);
  }

  private static String rowValue(AddalarmActivity a, String key) {
    return ((TextView) row(a, key).findViewById(R.id.power_options_subtitle)).getText().toString();
  }

  // Taps the row and returns the sub-screen's intent that the editor started.
  private static Intent openFromRow(AddalarmActivity a, String key) {
    row(a, key).performClick();
    // Consumes the started-for-result intent; the same intent is later passed to giveBack so the
    // result matches that request.
    Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
    assertNotNull(started);
    return started;
  }

  private static <T extends Activity> T screen(Class<T> cls, Intent intent) {
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  // Hands the sub-screen's result back to the editor's launcher.
  private static void giveBack(AddalarmActivity a, Intent started, Activity sub) {
    // Only an OK result is handed back, carrying the intent the sub-screen set.
    assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
    shadowOf(a).receiveResult(started, Activity.RESULT_OK, shadowOf(sub).getResultIntent());
    idle();
  }

  /**
   * The type list's items are Integer type codes; the one equal to type is clicked, then the
   * editor's alarmType must equal it.
   */
  private static void choose(AddalarmActivity a, int type) {
    Intent started = openFromRow(a, "Alarm_Type_Item");
    GAAlarmTypeController types = screen(GAAlarmTypeController.class, started);
    ListView list = types.findViewById(R.id.alarm_type_listView);
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if ((Integer) list.getAdapter().getItem(i) == type) {
        list.getAdapter().getView(i, null, list).performClick();
      }
    }
    giveBack(a, started, types);
    assertEquals(type, a.alarm.alarmType);
  }

  private static void setTime(AddalarmActivity a, int hour, int minute) {
    // The time row nests its TimePicker, so the first one found depth-first is used.
    TimePicker picker = findFirst(row(a, "Alarm_Time_Item"), TimePicker.class);
    picker.setHour(hour);
    picker.setMinute(minute);
  }

  private static void setName(AddalarmActivity a, String name) {
    ((EditText) row(a, "Alarm_Name_item").findViewById(R.id.name_edit)).setText(name);
  }

  /**
   * Creates and binds a holder for the position and taps it, which reaches the adapter's click
   * handling without laying the list out.
   */
  private static void clickRow(RecyclerView list, int position) {
    RecyclerView.Adapter adapter = list.getAdapter();
    RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
    adapter.onBindViewHolder(holder, position);
    holder.itemView.performClick();
  }

  /**
   * Depth-first, parent before children; returns the first view of the class or null when none is
   * found.
   */
  private static <V extends View> V findFirst(View root, Class<V> cls) {
    if (cls.isInstance(root)) return cls.cast(root);
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        V found = findFirst(g.getChildAt(i), cls);
        if (found != null) return found;
      }
    }
    return null;
  }

  /**
   * The last row returned is taken as the one just saved; the tests that save several alarms check
   * each right after its save.
   */
  private Alarm save(AddalarmActivity a) throws InterruptedException {
    int before = broadcasts;
    a.actionButton.performClick();
    waitFor(() -> broadcasts > before && a.isFinishing());
    List<Alarm> all = rows();
    return all.get(all.size() - 1);
  }

  private static boolean scheduled(int requestCode) {
    AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm s : shadowOf(am).getScheduledAlarms()) {
      // An alarm counts as scheduled when a pending intent with its request code is registered.
      if (shadowOf(s.operation).getRequestCode() == requestCode) return true;
    }
    return false;
  }

  private static Calendar cal(java.util.Date d) {
    Calendar c = Calendar.getInstance();
    c.setTime(d);
    return c;
  }

  // ---- jobs ----

  @Test
  public void addWeeklyAlarmIsStoredScheduledAndAnnounced() throws Exception {
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 0);
    setTime(a, 6, 45);
    setName(a, "Gym");
    Intent started = openFromRow(a, "Alarm_Repeat_Item");
    AlarmRepeatSelectController repeat = screen(AlarmRepeatSelectController.class, started);
    RecyclerView list = repeat.findViewById(R.id.ringtone_listView);
    // the weekday rows follow the five presets: Monday and Wednesday
    clickRow(list, 6);
    // Position 6 is Monday and position 8 is Wednesday.
    clickRow(list, 8);
    giveBack(a, started, repeat);
    assertTrue(rowValue(a, "Alarm_Repeat_Item").contains(app.getString(R.string.weekday_mon).trim()));

    Alarm saved = save(a);
    assertEquals(0, saved.alarmType);
    assertEquals("Gym", saved.alarmName);
    assertEquals(6, saved.hour);
    assertEquals(45, saved.minute);
    // Stored as Calendar weekday numbers: Monday is 2 and Wednesday is 4, giving "[2,4]".
    assertEquals("[2,4]", saved.repeatArr.replace(" ", ""));
    // The next fire date falls on one of the two chosen weekdays, whichever comes first from the
    // pinned clock.
    int dow = cal(saved.fireDate).get(Calendar.DAY_OF_WEEK);
    assertTrue("fires on Mon or Wed", dow == Calendar.MONDAY || dow == Calendar.WEDNESDAY);
    assertTrue(scheduled(saved.requestCode));
  }

  @Test
  public void addEachOtherTypeStoresItsValues() throws Exception {
    // monthly: day of month from its screen
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 1);
    Intent started = openFromRow(a, "Alarm_Day_Item");
    GASelectMonthDayController days = screen(GASelectMonthDayController.class, started);
    ListView dayList = days.findViewById(R.id.select_day_listView);
    // The day list is 1-based in value, so position 14 is day 15.
    dayList.getAdapter().getView(14, null, dayList).performClick();
    giveBack(a, started, days);
    setTime(a, 9, 0);
    Alarm monthly = save(a);
    assertEquals(1, monthly.alarmType);
    assertEquals(15, monthly.day);
    assertEquals(15, cal(monthly.fireDate).get(Calendar.DAY_OF_MONTH));
    assertTrue(scheduled(monthly.requestCode));

    // yearly: month and day in the time row
    a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 2);
    View dateTime = row(a, "Alarm_Time_Item");
    ((DatePicker) dateTime.findViewById(R.id.dt_datepicker)).updateDate(2030, Calendar.MARCH, 8);
    ((TimePicker) dateTime.findViewById(R.id.dt_timepicker)).setHour(7);
    Alarm yearly = save(a);
    assertEquals(2, yearly.alarmType);
    assertEquals(Calendar.MARCH, cal(yearly.fireDate).get(Calendar.MONTH));
    assertEquals(8, cal(yearly.fireDate).get(Calendar.DAY_OF_MONTH));

    // one-off date
    a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 4);
    // Three days ahead so the one-off date is always in the future.
    Calendar next = Calendar.getInstance();
    next.add(Calendar.DAY_OF_MONTH, 3);
    ((DatePicker) row(a, "Alarm_YMDDate_Item").findViewById(R.id.ymd_datepicker))
        .updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
    setTime(a, 20, 15);
    Alarm once = save(a);
    assertEquals(4, once.alarmType);
    assertEquals(next.get(Calendar.DAY_OF_YEAR), cal(once.fireDate).get(Calendar.DAY_OF_YEAR));
    assertEquals(20, cal(once.fireDate).get(Calendar.HOUR_OF_DAY));

    // shift rotation: a per-day time from the grid, start date from its dialog
    a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 5);
    GridView grid = row(a, "Alarm_Shift_Item").findViewById(R.id.shift_grid);
    // Tapping a grid cell opens the time dialog for that shift day; 05:10 is stored as text in
    // shiftArr.
    grid.getAdapter().getView(0, null, grid).performClick();
    AlarmTimeDialog timeDialog = (AlarmTimeDialog) ShadowDialog.getLatestDialog();
    timeDialog.timePicker.setHour(5);
    timeDialog.timePicker.setMinute(10);
    timeDialog.confirmButton.performClick();
    assertEquals("05:10", a.alarm.shiftArr.get(0));
    row(a, "Alarm_Start_Time_Item").performClick();
    DateSelectDialog dateDialog = (DateSelectDialog) ShadowDialog.getLatestDialog();
    // Start date one day ahead; the fire date must land on that day at the first shift's hour, 5.
    Calendar start = Calendar.getInstance();
    start.add(Calendar.DAY_OF_MONTH, 1);
    dateDialog.datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
    dateDialog.confirmButton.performClick();
    Alarm shift = save(a);
    assertEquals(5, shift.alarmType);
    assertTrue(shift.shiftArrStr.contains("05:10"));
    assertEquals(start.get(Calendar.DAY_OF_YEAR), cal(shift.shiftStartDate).get(Calendar.DAY_OF_YEAR));
    assertEquals(start.get(Calendar.DAY_OF_YEAR), cal(shift.fireDate).get(Calendar.DAY_OF_YEAR));
    assertEquals(5, cal(shift.fireDate).get(Calendar.HOUR_OF_DAY));

    // custom period: every 3 months from the period dialog
    a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 6);
    row(a, "Alarm_Period_Item").performClick();
    AddalarmActivity2 period = (AddalarmActivity2) ShadowDialog.getLatestDialog();
    period.typeGroup.check(R.id.type_day);
    NumberPicker picker = period.valuePicker;
    picker.setValue(1);
    // NumberPicker.setValue does not notify the listener, so the change is delivered by hand;
    // value 1 yields a count of 3 with periodType 2.
    shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 1);
    period.actionButton.performClick();
    assertEquals(2, a.alarm.periodType);
    assertEquals(3, a.alarm.periodNum);
    Alarm custom = save(a);
    assertEquals(6, custom.alarmType);
    assertEquals(2, custom.periodType);
    assertEquals(3, custom.periodNum);
    assertTrue(scheduled(custom.requestCode));
  }

  @Test
  public void shiftWithNoTimeIsRefused() throws Exception {
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 5);
    // "-1" marks a shift day with no time, so the whole cycle has nothing to ring at.
    for (int i = 0; i < a.alarm.shiftArr.size(); i++) a.alarm.shiftArr.set(i, "-1");
    a.actionButton.performClick();
    // The refusal shows a toast, keeps the button enabled and the editor open, and writes no row.
    idle();
    assertEquals(app.getString(R.string.shifting_need_reminder_alert), ShadowToast.getTextOfLatestToast());
    assertTrue(a.actionButton.isEnabled());
    assertFalse(a.isFinishing());
    assertTrue(rows().isEmpty());
  }

  @Test
  public void editShowsTheAlarmAndUpdatesTheSameRow() throws Exception {
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 0);
    setTime(a, 8, 30);
    setName(a, "Work");
    Alarm first = save(a);

    // Passing the saved alarm as the "Alarm" extra opens the editor in edit mode, filled with its
    // values.
    Intent edit = new Intent(app, AddalarmActivity.class).putExtra("Alarm", first);
    AddalarmActivity b = editor(edit);
    assertEquals("Work", ((EditText) row(b, "Alarm_Name_item").findViewById(R.id.name_edit)).getText().toString());
    TimePicker time = findFirst(row(b, "Alarm_Time_Item"), TimePicker.class);
    assertEquals(8, (int) time.getHour());
    assertEquals(30, (int) time.getMinute());
    setName(b, "Work late");
    setTime(b, 9, 5);
    int before = broadcasts;
    b.actionButton.performClick();
    waitFor(() -> broadcasts > before && b.isFinishing());

    List<Alarm> all = rows();
    // Still a single row with the first uid, so editing updates rather than inserts.
    assertEquals(1, all.size());
    assertEquals(first.uid, all.get(0).uid);
    assertEquals("Work late", all.get(0).alarmName);
    assertEquals(9, all.get(0).hour);
    assertEquals(5, all.get(0).minute);
  }

  @Test
  public void subScreensShowTheirChoicesAndReturnThem() {
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 1);

    // snooze minutes: default plus 2..9 minutes
    Intent started = openFromRow(a, "Alarm_Delay_Item");
    SelectAgainTimeActivity again = screen(SelectAgainTimeActivity.class, started);
    ListView againList = again.findViewById(R.id.lv_reminder_list);
    // Nine entries: the default then 2 to 9 minutes, so position 3 gives 4 minutes.
    assertEquals(9, againList.getAdapter().getCount());
    againList.getAdapter().getView(3, null, againList).performClick();
    giveBack(a, started, again);
    assertEquals(4, a.alarm.againMinute);
    assertTrue(rowValue(a, "Alarm_Delay_Item").startsWith("4 "));

    // days in advance: 0-based list, the current choice marked
    a.alarm.earlyDay = 2;
    started = openFromRow(a, "ALarm_Early_Item");
    assertEquals(2, started.getIntExtra("EarlyDay", -1));
    GASelectEarlyDayController early = screen(GASelectEarlyDayController.class, started);
    ListView earlyList = early.findViewById(R.id.select_day_listView);
    assertEquals(16, earlyList.getAdapter().getCount());
    // The list is 0-based, so the current value 2 is marked at position 2.
    assertEquals(View.VISIBLE, earlyList.getAdapter().getView(2, null, earlyList).findViewById(R.id.toggle_icon).getVisibility());
    earlyList.getAdapter().getView(5, null, earlyList).performClick();
    giveBack(a, started, early);
    assertEquals(5, a.alarm.earlyDay);
    // With earlyDay 5 the row shows the people string.
    assertEquals(app.getString(R.string.people), rowValue(a, "ALarm_Early_Item"));

    // day of month: 1-based
    started = openFromRow(a, "Alarm_Day_Item");
    GASelectMonthDayController days = screen(GASelectMonthDayController.class, started);
    ListView dayList = days.findViewById(R.id.select_day_listView);
    // Position 0 is day 1.
    dayList.getAdapter().getView(0, null, dayList).performClick();
    giveBack(a, started, days);
    assertEquals(1, a.alarm.getDay());

    // ringtone: the chosen tone comes back by name
    started = openFromRow(a, "Alarm_Ringtone_Item");
    // A new alarm starts with natural_dawn, passed to the ringtone screen as its current choice.
    assertEquals("natural_dawn", started.getStringExtra("RingtoneName"));
    SelectRingtoneActivity tones = screen(SelectRingtoneActivity.class, started);
    tones.selectRingtone("tick", 1);
    tones.actionButton.performClick();
    giveBack(a, started, tones);
    assertEquals("tick", a.alarm.androidSongName);
    assertEquals(0, a.alarm.songSourceType);
    assertEquals(app.getString(R.string.tone_tick), rowValue(a, "Alarm_Ringtone_Item"));

    // type: weekly brings the repeat row
    choose(a, 0);
    assertTrue(a.adapter.items.contains("Alarm_Repeat_Item"));
    assertFalse(a.adapter.items.contains("Alarm_Day_Item"));
  }

  @Test
  public void ringtoneListShowsBuiltInAndCustomTonesAndPreviewsTheChoice() throws Exception {
    // One audio file and one text file in files/ringtone; only the audio file should be listed as
    // a custom tone.
    File dir = new File(app.getFilesDir(), "ringtone");
    dir.mkdirs();
    Files.write(new File(dir, "mine.mp3").toPath(), new byte[] {1, 2, 3});
    Files.write(new File(dir, "notes.txt").toPath(), new byte[] {1});
    Intent intent = new Intent(app, SelectRingtoneActivity.class)
        .putExtra("RingtoneName", "natural_dawn").putExtra("SongSourceType", 0).putExtra("RingtoneVolume", "0.5");
    SelectRingtoneActivity tones = screen(SelectRingtoneActivity.class, intent);
    RingtoneAdapter adapter = tones.ringtoneAdapter;
    List<RingtoneItem> items = (List<RingtoneItem>) adapter.items;
    boolean custom = false, builtIn = false, text = false;
    for (RingtoneItem item : items) {
      custom |= item.name.equals("mine.mp3") && item.source == 0;
      builtIn |= item.name.equals("bark") && item.source == 1;
      text |= item.name.equals("notes.txt");
      if (item.name.equals("natural_dawn")) assertTrue(item.selected);
    }
    // Custom files come with source 0 and built-in tones such as bark with source 1; the .txt file
    // is left out.
    assertTrue(custom && builtIn && !text);

    RecyclerView list = tones.findViewById(R.id.ringtone_listView);
    int bark = -1;
    for (int i = 0; i < items.size(); i++) if (items.get(i).name.equals("bark")) bark = i;
    // Stops any earlier preview so the check below sees the one started by this click.
    ForegroundManager.getInstance(app).stop();
    clickRow(list, bark);
    assertEquals("bark", tones.ringtoneName);
    Object player = ForegroundManager.getInstance(app).player;
    // Clicking a tone previews it through the shared ForegroundManager player.
    assertTrue("preview plays", player instanceof android.media.MediaPlayer && ((android.media.MediaPlayer) player).isPlaying());
    tones.actionButton.performClick();
    assertEquals("bark", shadowOf(tones).getResultIntent().getStringExtra("RingtoneName"));
    assertEquals(0, shadowOf(tones).getResultIntent().getIntExtra("SongSourceType", -1));
  }

  @Test
  public void sharedSoundIsCopiedAndListed() throws Exception {
    // A four-byte source file shared as an audio stream.
    File src = new File(app.getCacheDir(), "birds.mp3");
    try (FileOutputStream out = new FileOutputStream(src)) { out.write(new byte[] {7, 7, 7, 7}); }
    Intent share = new Intent(Intent.ACTION_SEND).setType("audio/mpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(src));
    share.setClassName(app, ShareReceiverActivity.class.getName());
    ShareReceiverActivity receiver = Robolectric.buildActivity(ShareReceiverActivity.class, share).create().get();
    // The share screen does its work in onCreate and finishes at once.
    assertTrue(receiver.isFinishing());
    File copied = new File(new File(app.getFilesDir(), "ringtone"), "birds.mp3");
    assertTrue(copied.exists());
    // The copy keeps the original name and all four bytes.
    assertEquals(4, copied.length());

    RingtoneAdapter adapter = new RingtoneAdapter(0);
    // Loading with a name marks that item selected, so the copied file is both listed and chosen.
    adapter.loadRingtones("birds.mp3");
    boolean listed = false;
    for (Object o : adapter.items) listed |= ((RingtoneItem) o).name.equals("birds.mp3") && ((RingtoneItem) o).selected;
    assertTrue(listed);
  }

  // ---- the editor's rules ----

  @Test
  public void rowsFollowTheType() {
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    // Weekly with no repeat days shows eight rows.
    a.alarm.alarmType = 0;
    a.adapter.buildItemList();
    assertEquals(8, a.adapter.getCount());
    // Adding a repeat day adds the fit-plan row.
    a.alarm.repeatArr.add(2);
    a.adapter.buildItemList();
    assertTrue(a.adapter.items.contains("ALarm_Fit_Plan_Item"));
    a.alarm.alarmType = 1;
    // Monthly with isChineseLunar set to 2 drops the days-in-advance row.
    a.alarm.isChineseLunar = 2;
    a.adapter.buildItemList();
    assertFalse(a.adapter.items.contains("ALarm_Early_Item"));
    // One-off alarms put the date row first; shift alarms put the shift grid first and add the
    // cycle row.
    a.alarm.alarmType = 4;
    a.adapter.buildItemList();
    assertEquals("Alarm_YMDDate_Item", a.adapter.items.get(0));
    a.alarm.alarmType = 5;
    a.adapter.buildItemList();
    assertEquals("Alarm_Shift_Item", a.adapter.items.get(0));
    assertTrue(a.adapter.items.contains("Alarm_Cycle_item"));
  }

  @Test
  public void repeatRowNamesPresets() {
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 0);
    // Monday to Friday (2 to 6) is named weekdays; with isCheckHoliday 1 the same days become
    // legal workdays.
    a.alarm.repeatArr.addAll(java.util.Arrays.asList(2, 3, 4, 5, 6));
    assertEquals(app.getString(R.string.weekdays), rowValue(a, "Alarm_Repeat_Item"));
    a.alarm.isCheckHoliday = 1;
    assertEquals(app.getString(R.string.legal_workdays), rowValue(a, "Alarm_Repeat_Item"));
    a.alarm.repeatArr.clear();
    // Sunday and Saturday (1 and 7) with isCheckHoliday 2 are named weekends and holidays; no days
    // gives never.
    a.alarm.repeatArr.addAll(java.util.Arrays.asList(1, 7));
    a.alarm.isCheckHoliday = 2;
    assertEquals(app.getString(R.string.weekends_holidays), rowValue(a, "Alarm_Repeat_Item"));
    a.alarm.repeatArr.clear();
    assertEquals(app.getString(R.string.repeat_never), rowValue(a, "Alarm_Repeat_Item"));
  }

  @Test
  public void shiftCycleGrowsWithTheDefaultTimeAndShrinksFromTheEnd() {
    PreferenceStore.getInstance().defaultShiftTime = "06:00";
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 5);
    row(a, "Alarm_Cycle_item").performClick();
    IntervalPickerDialog cycle = (IntervalPickerDialog) ShadowDialog.getLatestDialog();
    // The picker value is the cycle length minus 2.
    assertEquals(a.alarm.shiftArr.size() - 2, cycle.intervalPicker.getValue());
    // Value 6 means 8 days; the added days get defaultShiftTime, so the last is "06:00".
    cycle.intervalPicker.setValue(6);
    cycle.confirmButton.performClick();
    assertEquals(8, a.alarm.shiftArr.size());
    assertEquals("06:00", a.alarm.shiftArr.getLast());
    row(a, "Alarm_Cycle_item").performClick();
    cycle = (IntervalPickerDialog) ShadowDialog.getLatestDialog();
    // Value 1 means 3 days, dropping days from the end.
    cycle.intervalPicker.setValue(1);
    cycle.confirmButton.performClick();
    assertEquals(3, a.alarm.shiftArr.size());
  }

  @Test
  public void shiftDayCanBeTurnedOff() {
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 5);
    GridView grid = row(a, "Alarm_Shift_Item").findViewById(R.id.shift_grid);
    grid.getAdapter().getView(1, null, grid).performClick();
    AlarmTimeDialog dialog = (AlarmTimeDialog) ShadowDialog.getLatestDialog();
    // The disable box turns the day off: it is stored as "-1" and the grid shows noneTimeString.
    dialog.disableBox.performClick();
    dialog.confirmButton.performClick();
    assertEquals("-1", a.alarm.shiftArr.get(1));
    assertEquals(app.getString(R.string.noneTimeString),
        ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.value)).getText().toString());
  }

  @Test
  public void periodInWeeksNeedsADayAndMonthsReopenAtTheSavedCount() {
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    choose(a, 6);
    row(a, "Alarm_Period_Item").performClick();
    AddalarmActivity2 period = (AddalarmActivity2) ShadowDialog.getLatestDialog();
    // Choosing weeks gives periodType 1, which needs at least one weekday, and none is chosen yet.
    period.typeGroup.check(R.id.type_early);
    assertTrue(period.adapter.isEmpty());
    period.actionButton.performClick();
    idle();
    // Confirming without a day shows period_need_day and leaves the dialog open.
    assertEquals(app.getString(R.string.period_need_day), ShadowToast.getTextOfLatestToast());
    assertTrue(period.isShowing());
    // Picking weekday 3 lets the dialog close and adds 3 to repeatArr.
    period.repeatDay3.performClick();
    period.actionButton.performClick();
    assertEquals(1, a.alarm.periodType);
    assertTrue(a.alarm.repeatArr.contains(3));

    a.alarm.periodType = 2;
    // The picker value is the count minus 2, so a saved count of 7 reopens at 5, as 1 gave 3
    // above.
    a.alarm.periodNum = 7;
    row(a, "Alarm_Period_Item").performClick();
    period = (AddalarmActivity2) ShadowDialog.getLatestDialog();
    assertEquals(5, period.valuePicker.getValue());
  }

  @Test
  public void volumeBarSetsTheVolume() {
    AddalarmActivity a = editor(new Intent(app, AddalarmActivity.class));
    View volume = row(a, "ALarm_Volume_Item");
    android.widget.SeekBar bar = volume.findViewById(R.id.volume_seekbar);
    // Progress is divided by 100 and stored as text: 70 becomes "0.7".
    bar.setProgress(70);
    assertEquals(0.7f, Float.parseFloat(a.alarm.criticalAlertVolume), 0.001f);
    assertEquals(app.getString(R.string.volume_title), ((TextView) volume.findViewById(R.id.volume_title)).getText().toString());
  }
}
