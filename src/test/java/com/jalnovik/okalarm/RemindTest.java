/*
 * Drives the reminders tab of MainActivity under Robolectric, from the list through the editor
 * activity that a row click starts, and checks what ends up in the database, in ShadowAlarmManager
 * and in the spoken-text files. Fixtures are written straight through the DAOs by storeRemind,
 * which mirrors what a save leaves behind: one Remind row with JSON-style string arrays, one
 * RemindNotification per time with request codes counting up from 2147483590, and one alarm per
 * time when enabled. Alarms are looked up again by request code, so each assertion can name a time
 * by its position. Later tests drive the service that a fired reminder starts, re-registration at
 * boot, RemindScheduler.parseTime's roll to the next day, and the paths where the editor or the
 * service refuses to go on.
 */
package com.jalnovik.okalarm;

import static com.jalnovik.okalarm.MainLooperWait.settle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ForegroundManager;
import app.core.PreferenceStore;
import app.scheduling.AlarmCancelHelper;
import app.core.TtsManager;
import app.remind.RemindListFragment;
import app.remind.RemindScheduler;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalnovik.okalarm.alarmshow.boot.LockedBootService;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Remind;
import com.jalnovik.okalarm.database.entity.RemindNotification;
import com.jalnovik.okalarm.remind.GAAddRemindController;
import com.jalnovik.okalarm.remind.service.GARemindService;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The reminders tab: list, add, edit, switch, a reminder that fires, and boot. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {
  private Application app;
  /**
   * Shadow of the application's AlarmManager; every scheduled() lookup in this class reads its
   * list of pending alarms.
   */
  private ShadowAlarmManager alarms;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    ClockPin.pin(false);
    // Nulls the static singletons before each test so that state from an earlier test is not
    // reused by this one.
    PreferenceStore.instance = null;
    TtsManager.instance = null;
    // Makes AlarmManager.canScheduleExactAlarms report true for the code under test, so exact
    // scheduling is not turned down.
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
  }

  @After
  public void tearDown() throws Exception {
    // Closes the database and nulls the shared singletons after each test, so the next test starts
    // from new instances.
    DatabaseReset.closeDatabase();
    TtsManager.instance = null;
    ForegroundManager.instance = null;
  }

  private static List<Remind> reminds() {
    // Runs the Rx query on the io scheduler and blocks the test thread for the result, so each
    // assertion reads the rows exactly as stored at that moment.
    return DatabaseTool.getInstance().remindDAO().getAllRemind().subscribeOn(Schedulers.io()).blockingGet();
  }

  private static List<RemindNotification> notificationsOf(int uid) {
    return DatabaseTool.getInstance().remindNotificationDAO().getRemindNotificationWith(uid).subscribeOn(Schedulers.io()).blockingGet();
  }

  /**
   * Returns the pending alarm whose PendingIntent was created with this request code, or null when
   * none is scheduled; alarms without an operation are skipped. It matches the PendingIntent's own
   * request code, not an intent extra as the RingingTest lookup does.
   */
  private ShadowAlarmManager.ScheduledAlarm scheduled(int requestCode) {
    for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
      if (a.operation != null && shadowOf(a.operation).getRequestCode() == requestCode) return a;
    }
    return null;
  }

  /**
   * Builds and starts MainActivity, clicks the reminders tab, then settles until the fragment, its
   * list and the list's adapter all exist, because the tab fills them in after the click.
   */
  private RemindListFragment openTab() throws InterruptedException {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((RadioButton) activity.findViewById(R.id.remind_tab)).performClick();
    settle(() -> activity.remindListFragment != null && activity.remindListFragment.recyclerView != null
        && activity.remindListFragment.recyclerView.getAdapter() != null);
    return activity.remindListFragment;
  }

  /** Clicks the reminder row and opens the editor that the click starts. */
  private GAAddRemindController openEditor(RemindListFragment tab) {
    // A RecyclerView has no child views to click until it has been measured and laid out, so this
    // layout pass comes first.
    layout(tab.recyclerView);
    tab.recyclerView.getChildAt(0).performClick();
    return editorStarted();
  }

  private GAAddRemindController editorStarted() {
    // Consumes the activity start that the click recorded; Robolectric only records it, so the
    // editor is then built from that intent by hand.
    Intent started = shadowOf(app).getNextStartedActivity();
    assertEquals(GAAddRemindController.class.getName(), started.getComponent().getClassName());
    GAAddRemindController editor = Robolectric.buildActivity(GAAddRemindController.class, started).setup().get();
    // Makes later synthesizeToFile calls on the shared engine report SUCCESS; the engine-failure
    // test overrides this with ERROR before saving.
    shadowOf(TtsManager.getInstance().tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
    // Dismisses the latest dialog if there is one, so a dialog shown on opening is not mistaken
    // later for a time picker or an error dialog.
    Dialog guide = ShadowDialog.getLatestDialog();
    if (guide != null) guide.dismiss();
    return editor;
  }

  private static void layout(RecyclerView list) {
    // Measures with zero specs (UNSPECIFIED mode), then lays the list out in a fixed 1000 by 4000
    // box so the rows the tests index by position are attached as children.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 4000);
  }

  /** A reminder as the editor leaves it: the row, one RemindNotification row and one alarm per time. */
  private Remind storeRemind(int enabled, String... times) {
    Remind remind = new Remind();
    remind.isEnable = enabled;
    // Builds both arrays in one pass: for times 7:30 and 21:00, timeArr becomes ["7:30","21:00"]
    // and timeNameArr becomes ["Remind at 7:30","Remind at 21:00"].
    StringBuilder t = new StringBuilder("[");
    StringBuilder n = new StringBuilder("[");
    for (int i = 0; i < times.length; i++) {
      t.append(i > 0 ? "," : "").append('"').append(times[i]).append('"');
      n.append(i > 0 ? "," : "").append("\"Remind at ").append(times[i]).append('"');
    }
    remind.timeArr = t + "]";
    remind.timeNameArr = n + "]";
    // The DAO returns the generated id as a Long; unboxing it and narrowing to int gives the uid
    // that the notification rows point back to.
    remind.uid = (int) (long) DatabaseTool.getInstance().remindDAO().insertRemind(remind).subscribeOn(Schedulers.io()).blockingGet();
    LinkedList<RemindNotification> rows = new LinkedList<>();
    for (int i = 0; i < times.length; i++) {
      RemindNotification row = new RemindNotification();
      row.remindUid = remind.uid;
      // Codes count up from 2147483590 by position, and each sound file is named after its code;
      // for example, the second time gets 2147483591 and 2147483591.wav.
      row.requestCode = 2147483590 + i;
      row.songName = row.requestCode + ".wav";
      row.date = times[i];
      rows.add(row);
      // Only an enabled reminder gets alarms, each set one hour from now; the boot test expects
      // re-registration to move them to the parsed times.
      if (enabled == 1) AlarmCancelHelper.schedule(row.requestCode, new Date(System.currentTimeMillis() + 3_600_000L));
    }
    // blockingAwait waits for the Completable insert, so the rows exist before any screen or
    // service reads them.
    DatabaseTool.getInstance().remindNotificationDAO().insertRemindNotifications(rows).subscribeOn(Schedulers.io()).blockingAwait();
    return remind;
  }

  private static SwitchMaterial switchOf(RemindListFragment tab) {
    layout(tab.recyclerView);
    // Takes the switch of the first row; each test stores at most one reminder, so that row is the
    // stored one.
    return tab.recyclerView.getChildAt(0).findViewById(R.id.remind_row_switch);
  }

  /** Picks a time in the picker that the last click opened. */
  private static void pick(int hour, int minute) {
    // Casts the latest dialog, so the click just before must have opened a TimePickerDialog and no
    // other dialog may have appeared since.
    TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateTime(hour, minute);
    // Pressing the positive button hands the updated hour and minute to the picker's time-set
    // listener.
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  // ---- jobs ----

  @Test
  public void theSwitchRemovesAndBringsBackTheAlarms() throws Exception {
    // Enabled with two times, so alarms 2147483590 and 2147483591 exist before the tab opens.
    Remind remind = storeRemind(1, "7:30", "21:00");
    RemindListFragment tab = openTab();
    SwitchMaterial onOff = switchOf(tab);
    assertTrue(onOff.isChecked());
    onOff.performClick();
    // Switching off must remove both alarms and store isEnable 0; the success toast is settled on
    // separately because it can come after the alarms are gone.
    settle(() -> scheduled(2147483590) == null && scheduled(2147483591) == null);
    assertEquals(0, reminds().get(0).isEnable);
    settle(() -> app.getString(R.string.changeSuccess).equals(ShadowToast.getTextOfLatestToast()));

    // on again: the editor opens on the reminder, and its save registers the times again
    switchOf(tab).performClick();
    GAAddRemindController editor = editorStarted();
    editor.actionButton.performClick();
    settle(editor::isFinishing);
    assertEquals(1, reminds().get(0).isEnable);
    assertNotNull(scheduled(2147483590));
    assertNotNull(scheduled(2147483591));
    // The save updates the existing row instead of inserting a new one, so the uid stays the same.
    assertEquals(remind.uid, reminds().get(0).uid);
  }

  @Test
  public void addReminderStoresRowsRegistersTimesAndSpeaksText() throws Exception {
    GAAddRemindController editor = openEditor(openTab());
    RecyclerView rows = editor.recyclerView;
    layout(rows);
    // A new reminder opens with one default time (9:00, as asserted below) in row 0, so row 1 is
    // the add row; the pick appends 18:45 after it.
    rows.getChildAt(1).findViewById(R.id.remind_add_button).performClick(); // the add row
    pick(18, 45);
    layout(rows);
    ((EditText) rows.getChildAt(0).findViewById(R.id.remind_edit_label)).setText("Take the pills");

    editor.actionButton.performClick();
    settle(editor::isFinishing);

    List<Remind> stored = reminds();
    assertEquals(1, stored.size());
    // Times are kept in creation order: the default first, then the picked one.
    assertEquals("[\"9:00\",\"18:45\"]", stored.get(0).timeArr);
    List<RemindNotification> rowsOf = notificationsOf(stored.get(0).uid);
    assertEquals(2, rowsOf.size());
    // The typed label replaces only the first name; the picked time keeps the default "Remind at"
    // name.
    assertEquals("[\"Take the pills\",\"Remind at 18:45\"]", stored.get(0).timeNameArr);
    // Each position's alarm fires at the moment parseTime gives for its time, so registration and
    // parsing must agree.
    assertEquals(RemindScheduler.parseTime("9:00").getTime(), scheduled(2147483590).triggerAtTime);
    assertEquals(RemindScheduler.parseTime("18:45").getTime(), scheduled(2147483591).triggerAtTime);
    // the engine (Robolectric's) writes each text into the file that its request code names
    File dir = new File(app.createDeviceProtectedStorageContext().getFilesDir(), "remind");
    // Files are read from the "remind" folder of device-protected storage, the same folder the
    // fired-reminder test writes its sound into; trim drops surrounding whitespace.
    assertEquals("Take the pills", new String(Files.readAllBytes(new File(dir, "2147483590.wav").toPath())).trim());
    assertEquals("Remind at 18:45", new String(Files.readAllBytes(new File(dir, "2147483591.wav").toPath())).trim());
  }

  @Test
  public void editReplacesTheTimesUnderTheSameReminder() throws Exception {
    // Three times at positions 0 to 2; the edit changes position 0 to 8:15 and deletes position 2.
    Remind remind = storeRemind(1, "7:30", "12:00", "21:00");
    GAAddRemindController editor = openEditor(openTab());
    RecyclerView rows = editor.recyclerView;
    layout(rows);
    rows.getChildAt(0).findViewById(R.id.remind_edit_time).performClick();
    pick(8, 15);
    layout(rows);
    // After the first edit, row 2 still holds 21:00; deleting it leaves 8:15 and 12:00 in that
    // order.
    rows.getChildAt(2).findViewById(R.id.remind_edit_delete).performClick();
    editor.actionButton.performClick();
    settle(editor::isFinishing);

    List<Remind> stored = reminds();
    assertEquals(1, stored.size());
    assertEquals(remind.uid, stored.get(0).uid);
    assertEquals("[\"8:15\",\"12:00\"]", stored.get(0).timeArr);
    List<RemindNotification> rowsOf = notificationsOf(remind.uid);
    assertEquals(2, rowsOf.size());
    assertEquals("8:15", rowsOf.get(0).date);
    assertNotNull(scheduled(2147483590));
    assertNotNull(scheduled(2147483591));
    // The third code, 2147483592, must have no alarm left once its time is deleted.
    assertNull(scheduled(2147483592));
  }

  @Test
  public void aFiredReminderPostsItsNotificationPlaysItsSoundAndRegistersTheNextTime() throws Exception {
    ClockPin.pin(true);
    // Truncates now to the whole minute; for example, 10:37:42.5 becomes 10:37:00.000, formatted
    // "10:37", so the only time is the current minute.
    long minute = System.currentTimeMillis() / 60_000L * 60_000L;
    String time = new SimpleDateFormat("H:mm").format(new Date(minute));
    storeRemind(1, time);
    File dir = new File(app.createDeviceProtectedStorageContext().getFilesDir(), "remind");
    dir.mkdirs();
    File sound = new File(dir, "2147483590.wav");
    Files.write(sound.toPath(), "spoken".getBytes());
    // Gives every media source a 1000 ms duration and no preparation delay, so the shadow player
    // can prepare and play the file.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

    // Fires the alarm of the only time; its PendingIntent starts the service, which is then built
    // and run by hand because Robolectric only records the start.
    alarms.fireAlarm(scheduled(2147483590));
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(GARemindService.class.getName(), started.getComponent().getClassName());
    GARemindService service = Robolectric.buildService(GARemindService.class, started).create().startCommand(0, 1).get();
    settle(() -> ForegroundManager.getInstance(app).player != null);
    Notification posted = shadowOf(service).getLastForegroundNotification();
    assertEquals(time, posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    MediaPlayer player = (MediaPlayer) ForegroundManager.getInstance(app).player;
    // The player must be reading the file named after the request code.
    assertEquals(DataSource.toDataSource(app, Uri.fromFile(sound)), shadowOf(player).getDataSource());

    shadowOf(player).invokeCompletionListener();
    assertTrue(shadowOf(service).isStoppedBySelf());
    // Completing playback stops the service and sets the same code for the same minute one day
    // later, since the current minute already counts as passed.
    assertEquals(minute + 86_400_000L, scheduled(2147483590).triggerAtTime);
  }

  @Test
  public void bootRegistersTheEnabledReminderAgain() throws Exception {
    storeRemind(1, "5:00", "17:20");
    long five = RemindScheduler.parseTime("5:00").getTime();
    long evening = RemindScheduler.parseTime("17:20").getTime();
    // The broadcast is delivered on the main looper, and idling the looper runs it, so the boot
    // service start is recorded before it is checked.
    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    shadowOf(Looper.getMainLooper()).idle();
    Intent boot = shadowOf(app).getNextStartedService();
    assertEquals(LockedBootService.class.getName(), boot.getComponent().getClassName());
    Robolectric.buildService(LockedBootService.class, boot).create().startCommand(0, 1);
    // Re-registration must replace the one-hour-ahead times from storeRemind with parseTime's next
    // times for 5:00 and 17:20.
    settle(() -> scheduled(2147483590).triggerAtTime == five && scheduled(2147483591).triggerAtTime == evening);
  }

  // ---- branches the scheduling rests on ----

  @Test
  public void aTimeOfNowOrEarlierIsNextDueTomorrow() throws Exception {
    long minute = System.currentTimeMillis() / 60_000L * 60_000L;
    SimpleDateFormat hm = new SimpleDateFormat("H:mm");
    // parseTime returns the next occurrence: the current minute is already due, so it rolls a day
    // to minute + 86_400_000, while a time one hour ahead stays at minute + 3_600_000.
    assertEquals(minute + 86_400_000L, RemindScheduler.parseTime(hm.format(new Date(minute))).getTime());
    assertEquals(minute + 3_600_000L, RemindScheduler.parseTime(hm.format(new Date(minute + 3_600_000L))).getTime());
  }

  @Test
  public void theEditorKeepsATimeAndASaveIsRefusedWhenTheEngineFails() throws Exception {
    GAAddRemindController editor = openEditor(openTab());
    RecyclerView rows = editor.recyclerView;
    layout(rows);
    // Deleting the only time leaves the list as it was; the editor keeps at least one time, here
    // the default 9:00.
    rows.getChildAt(0).findViewById(R.id.remind_edit_delete).performClick();
    assertEquals(1, editor.remindModel.timeArr.size());
    assertEquals("9:00", editor.remindModel.timeArr.get(0));

    // Overrides the SUCCESS set when the editor opened, so the synthesis that the save runs fails.
    shadowOf(TtsManager.getInstance().tts).simulateSynthesizeToFileResult(TextToSpeech.ERROR);
    editor.actionButton.performClick();
    assertTrue(ShadowDialog.getLatestDialog().isShowing()); // "Error"
    assertFalse(editor.isFinishing());
    assertTrue(reminds().isEmpty());
  }

  @Test
  public void theServiceStopsOnAnUnknownCodeAndOnAMissingSound() throws Exception {
    // No RemindNotification row has this code, so the service must stop itself without posting a
    // foreground notification.
    Intent unknown = new Intent(app, GARemindService.class).putExtra("requestCode", 2147483597);
    GARemindService service = Robolectric.buildService(GARemindService.class, unknown).create().startCommand(0, 1).get();
    settle(() -> shadowOf(service).isStoppedBySelf());
    assertNull(shadowOf(service).getLastForegroundNotification());

    ClockPin.pin(true);
    // A disabled reminder whose code does exist, with no sound file written for it.
    storeRemind(0, "6:00");
    Intent known = new Intent(app, GARemindService.class).putExtra("requestCode", 2147483590);
    GARemindService silent = Robolectric.buildService(GARemindService.class, known).create().startCommand(0, 1).get();
    settle(() -> shadowOf(silent).isStoppedBySelf());
    assertNull(ForegroundManager.getInstance(app).player);
    // storeRemind sets no alarm for a disabled reminder, so this alarm comes from the service,
    // which registers the next time even though no sound could be played.
    assertNotNull(scheduled(2147483590));
  }
}
