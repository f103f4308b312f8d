/*
 * Rings alarms end to end under Robolectric: an Alarm row is saved through the DAO, registered
 * with AlarmCancelHelper and fired through ShadowAlarmManager, and each service and activity this
 * starts is built by hand from the intent Robolectric records. Tests then act on the ringing
 * screen, the notification actions, key presses, a screen-off broadcast or the ring-duration task,
 * and check the shared ForegroundManager player, the vibrator, posted notifications and the snooze
 * alarm under againRequestCode. Components built along the way are kept in running and destroyed
 * in tearDown, and the static state in ForegroundManager, VibrationHelper and AlarmShowService is
 * cleared so nothing carries into the next test. Boot tests send the boot broadcasts and run
 * LockedBootService to check which alarms are registered again.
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
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import app.core.ForegroundManager;
import app.core.PreferenceStore;
import app.core.VibrationHelper;
import app.scheduling.AlarmCancelHelper;

import com.jalnovik.okalarm.alarmshow.AlarmAgainService;
import com.jalnovik.okalarm.alarmshow.AlarmCloseService;
import com.jalnovik.okalarm.alarmshow.AlarmShowActivity;
import com.jalnovik.okalarm.alarmshow.AlarmShowService;
import com.jalnovik.okalarm.alarmshow.boot.LockedBootService;
import com.jalnovik.okalarm.database.DatabaseTool;
import com.jalnovik.okalarm.database.entity.Alarm;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** An alarm rings, is dismissed or snoozed, and is registered again after boot. */
@RunWith(RobolectricTestRunner.class)
public class RingingTest {
  private Application app;
  /**
   * Shadow of the application's AlarmManager; scheduled() looks alarms up in its list.
   */
  private ShadowAlarmManager alarms;
  /**
   * Read for active notifications, which posted() looks up by id.
   */
  private NotificationManager notifications;
  /** Services and screens left running; destroyed after each test so their local receivers go. */
  private final java.util.List<org.robolectric.android.controller.ComponentController<?, ?>> running = new java.util.ArrayList<>();

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    ClockPin.pin(false);
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    // Every media source reports a 1000 ms duration with no preparation delay, so the player can
    // prepare and play any tone, built in or from a file.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  @After
  public void tearDown() throws Exception {
    for (org.robolectric.android.controller.ComponentController<?, ?> c : running) {
      try {
        c.destroy();
      } catch (RuntimeException alreadyStopped) {
        // the component finished or unregistered on its own
      }
    }
    // Runs after the components are destroyed; the static holders are nulled so neither the player
    // nor the current alarm of this test is seen by the next one.
    DatabaseReset.closeDatabase();
    ForegroundManager.instance = null;
    VibrationHelper.instance = null;
    AlarmShowService.currentAlarm = null;
  }

  // ---- helpers ----

  /** A weekly alarm on every day at the next full hour, saved in the database. */
  private Alarm saveAlarm(String name, int code, int enabled) {
    // Defaults to type 0, weekly, one hour ahead.
    return saveAlarm(name, code, enabled, 0, 1);
  }

  /** An alarm of the type (0 weekly on every day, 4 one-off) at the full hour hours from now. */
  private Alarm saveAlarm(String name, int code, int enabled, int type, int hours) {
    // Rounds to the full hour: at 10:37 with hours 1 the alarm is at 11:00:00.000, and a negative
    // count gives a time that has already passed.
    Calendar at = Calendar.getInstance();
    at.add(Calendar.HOUR_OF_DAY, hours);
    at.set(Calendar.MINUTE, 0);
    at.set(Calendar.SECOND, 0);
    at.set(Calendar.MILLISECOND, 0);
    Alarm alarm = new Alarm();
    alarm.alarmName = name;
    alarm.alarmType = type;
    // Weekly alarms repeat on all seven days; every other type gets an empty repeat list.
    alarm.repeatArr = type == 0 ? "[1,2,3,4,5,6,7]" : "[]";
    alarm.date = at.getTime();
    alarm.fireDate = at.getTime();
    alarm.hour = at.get(Calendar.HOUR_OF_DAY);
    alarm.minute = 0;
    alarm.isEnable = enabled;
    alarm.requestCode = code;
    // The snooze alarm uses the next code (101 rings, 102 snoozes); codes in the tests are at
    // least 10 apart, so a snooze code never equals another alarm's code.
    alarm.againRequestCode = code + 1;
    // A five-minute snooze, which the snooze assertions expect as 5 * 60 seconds.
    alarm.againMinute = 5;
    alarm.vibration = 1;
    alarm.androidSongName = "bark";
    alarm.uid = (int) (long) DatabaseTool.getInstance().alarmDAO().insertAlarm(alarm).subscribeOn(Schedulers.io()).blockingGet();
    return alarm;
  }

  private ShadowAlarmManager.ScheduledAlarm scheduled(int requestCode) {
    for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
      // Matches the requestCode extra of the saved intent rather than the PendingIntent's own
      // request code; an intent without the extra reads as -1, which no test looks up.
      if (a.operation != null && shadowOf(a.operation).getSavedIntent().getIntExtra("requestCode", -1) == requestCode) {
        return a;
      }
    }
    return null;
  }

  private Notification posted(int id) {
    // Alarm notifications are posted with the alarm's uid as their id, and the persistent one uses
    // Integer.MAX_VALUE.
    for (android.service.notification.StatusBarNotification n : notifications.getActiveNotifications()) {
      if (n.getId() == id) return n.getNotification();
    }
    return null;
  }

  private MediaPlayer player() {
    return (MediaPlayer) ForegroundManager.getInstance(app).player;
  }

  private Alarm stored(int uid) {
    // Loads every alarm and scans for the uid, returning null when no row has it.
    for (Alarm a : DatabaseTool.getInstance().alarmDAO().getAllOnce().subscribeOn(Schedulers.io()).blockingGet()) {
      if (a.uid == uid) return a;
    }
    return null;
  }

  /** Registers the alarm as the scheduler does, lets AlarmManager fire it, and runs the service it starts. */
  private ActivityController<AlarmShowActivity> ring(Alarm alarm) throws Exception {
    // Schedules one second ahead only so there is an alarm to fire; fireAlarm triggers it at once.
    AlarmCancelHelper.schedule(alarm.requestCode, new Date(System.currentTimeMillis() + 1000));
    alarms.fireAlarm(scheduled(alarm.requestCode));
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(AlarmShowService.class.getName(), started.getComponent().getClassName());
    // Robolectric records the service start without running it, so the service is built and
    // started here and kept for tearDown.
    running.add(Robolectric.buildService(AlarmShowService.class, started).create().startCommand(0, 1));
    // Ringing has begun once the player exists and the screen's start has been recorded; the
    // screen is then built from that intent.
    settle(() -> player() != null && shadowOf(app).peekNextStartedActivity() != null);
    Intent screen = shadowOf(app).getNextStartedActivity();
    assertEquals(AlarmShowActivity.class.getName(), screen.getComponent().getClassName());
    ActivityController<AlarmShowActivity> controller = Robolectric.buildActivity(AlarmShowActivity.class, screen).setup();
    running.add(controller);
    return controller;
  }

  /** Starts the service that a notification action's PendingIntent names. */
  private void runAction(Notification n, int index, Class<?> service) {
    // Tests pass index 0 for snooze (AlarmAgainService) and 1 for dismiss (AlarmCloseService); the
    // saved intent must name the expected service before it is run.
    PendingIntent action = n.actions[index].actionIntent;
    Intent intent = shadowOf(action).getSavedIntent();
    assertEquals(service.getName(), intent.getComponent().getClassName());
    if (service == AlarmAgainService.class) {
      Robolectric.buildService(AlarmAgainService.class, intent).create().startCommand(0, 1);
    } else {
      Robolectric.buildService(AlarmCloseService.class, intent).create().startCommand(0, 1);
    }
  }

  private void assertSnoozedFor(Alarm alarm, long seconds) throws InterruptedException {
    // The expected time is taken before settling, so the 5000 ms tolerance absorbs the wait; for
    // 300 seconds that is now + 300000 ms, and the player must also be gone.
    long expected = System.currentTimeMillis() + seconds * 1000;
    settle(() -> scheduled(alarm.againRequestCode) != null && player() == null);
    assertEquals(expected, scheduled(alarm.againRequestCode).triggerAtTime, 5000);
  }

  // ---- jobs ----

  @Test
  public void ringShowsNotificationScreenToneVibrationAndSchedulesTheNextOccurrence() throws Exception {
    Alarm alarm = saveAlarm("Wake up", 101, 1);
    String before = new SimpleDateFormat("HH:mm").format(new Date());
    AlarmShowActivity screen = ring(alarm).get();

    Notification n = posted(alarm.uid);
    assertNotNull(n);
    assertEquals("myChannelID", n.getChannelId());
    assertEquals("Wake up", n.extras.getString(Notification.EXTRA_TITLE));
    assertNotNull(n.fullScreenIntent);
    // Two actions, snooze and dismiss; an alarm whose snooze is one minute gets only one.
    assertEquals(2, n.actions.length);

    // The minute when it rang (the clock may pass a minute while the screen starts).
    String shown = ((TextView) screen.findViewById(R.id.alarm_show_activity_timeText)).getText().toString();
    assertTrue(shown, shown.equals(before) || shown.equals(new SimpleDateFormat("HH:mm").format(new Date())));
    assertEquals("Wake up", ((TextView) screen.findViewById(R.id.alarm_show_activity_alarmNameText)).getText().toString());

    // The built-in tone "bark" is played from the raw resource through an android.resource URI.
    assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(app,
        android.net.Uri.parse("android.resource://com.jalnovik.okalarm/" + R.raw.bark)), shadowOf(player()).getDataSource());
    assertTrue(player().isPlaying());
    assertTrue(player().isLooping());
    // saveAlarm sets vibration to 1, so the vibrator must be running.
    assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

    // The next occurrence: tomorrow at the same time, the day after the one that rang.
    settle(() -> scheduled(alarm.requestCode) != null);
    assertTrue(scheduled(alarm.requestCode).triggerAtTime > System.currentTimeMillis());
  }

  @Test
  public void dismissFromTheScreenStopsTheToneAndRemovesTheNotification() throws Exception {
    Alarm alarm = saveAlarm("Dismiss me", 201, 1);
    AlarmShowActivity screen = ring(alarm).get();
    ((Button) screen.findViewById(R.id.alarm_show_activity_dismissButton)).performClick();
    settle(() -> player() == null && posted(alarm.uid) == null);
    assertTrue(screen.isFinishing());
    assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    // Dismissing must not set a snooze alarm.
    assertNull(scheduled(alarm.againRequestCode));
  }

  @Test
  public void dismissFromTheNotificationStopsTheToneAndRemovesTheNotification() throws Exception {
    Alarm alarm = saveAlarm("Dismiss from bar", 301, 1);
    ring(alarm);
    // Action 1 is dismiss.
    runAction(posted(alarm.uid), 1, AlarmCloseService.class);
    settle(() -> player() == null && posted(alarm.uid) == null);
  }

  @Test
  public void snoozeFromTheScreenRingsAgainAfterTheSnoozeMinutes() throws Exception {
    Alarm alarm = saveAlarm("Snooze me", 401, 1);
    AlarmShowActivity screen = ring(alarm).get();
    ((Button) screen.findViewById(R.id.alarm_show_activity_againButton)).performClick();
    assertSnoozedFor(alarm, 5 * 60);
    // The stored fireDate is moved to the snooze time, so the database and the registered alarm
    // agree.
    settle(() -> stored(alarm.uid).fireDate.getTime() == scheduled(alarm.againRequestCode).triggerAtTime);
  }

  @Test
  public void snoozeFromTheNotificationRingsAgainAfterTheSnoozeMinutes() throws Exception {
    Alarm alarm = saveAlarm("Snooze from bar", 501, 1);
    ring(alarm);
    // Action 0 is snooze.
    runAction(posted(alarm.uid), 0, AlarmAgainService.class);
    assertSnoozedFor(alarm, 5 * 60);
    settle(() -> posted(alarm.uid) == null);
    // The persistent notification now names the snoozed alarm at its new time.
    String next = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(scheduled(alarm.againRequestCode).triggerAtTime));
    settle(() -> posted(Integer.MAX_VALUE) != null
        && posted(Integer.MAX_VALUE).extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals(next + "  Snooze from bar"));
    assertEquals("lockscreenChannelID", posted(Integer.MAX_VALUE).getChannelId());
  }

  @Test
  public void aKeyPressSnoozesAndClosesTheScreen() throws Exception {
    Alarm alarm = saveAlarm("Key", 601, 1);
    AlarmShowActivity screen = ring(alarm).get();
    // A volume-down press counts as a snooze, not a dismiss.
    screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
    assertSnoozedFor(alarm, 5 * 60);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void theSnoozePickerSetsAnotherLength() throws Exception {
    Alarm alarm = saveAlarm("Picker", 701, 1);
    AlarmShowActivity screen = ring(alarm).get();
    ((Button) screen.findViewById(R.id.alarm_show_activity_detailButton)).performClick();
    android.app.Dialog picker = ShadowDialog.getLatestDialog();
    assertTrue(picker.isShowing());
    ((RadioButton) picker.findViewById(R.id.rb_30min)).performClick();
    assertSnoozedFor(alarm, 30 * 60);
    assertFalse(picker.isShowing());
    settle(() -> stored(alarm.uid).fireDate.getTime() == scheduled(alarm.againRequestCode).triggerAtTime);
  }

  @Test
  public void theSnoozeButtonIsHiddenForSnoozeOfOneMinuteOrLess() throws Exception {
    Alarm alarm = saveAlarm("No snooze", 801, 1);
    // The new snooze length is stored before ringing, so the service reads 1 rather than 5.
    alarm.againMinute = 1;
    DatabaseTool.getInstance().alarmDAO().update(alarm).subscribeOn(Schedulers.io()).blockingGet();
    AlarmShowActivity screen = ring(alarm).get();
    // INVISIBLE keeps the button's space in the layout, and the notification drops to a single
    // action.
    assertEquals(android.view.View.INVISIBLE, screen.findViewById(R.id.alarm_show_activity_againButton).getVisibility());
    assertEquals(1, posted(alarm.uid).actions.length);
  }

  @Test
  public void afterBootEveryEnabledAlarmIsRegisteredAgain() throws Exception {
    Alarm first = saveAlarm("First", 901, 1);
    // A one-off alarm 26 hours ahead, more than a day away.
    Alarm oneOff = saveAlarm("Dentist", 911, 1, 4, 26);
    Alarm off = saveAlarm("Off", 921, 0);
    // A one-off alarm one hour in the past.
    Alarm passed = saveAlarm("Missed", 931, 1, 4, -1);
    Alarm noRepeat = saveAlarm("Once weekly", 941, 1, 4, 2);
    // Saved as a one-off with an empty repeat list and then switched to type 0, giving a weekly
    // alarm with no days.
    noRepeat.alarmType = 0;
    DatabaseTool.getInstance().alarmDAO().update(noRepeat).subscribeOn(Schedulers.io()).blockingGet();
    // Both boot actions must start LockedBootService; each recorded start is checked and consumed.
    for (String action : new String[] {Intent.ACTION_LOCKED_BOOT_COMPLETED, Intent.ACTION_BOOT_COMPLETED}) {
      app.sendBroadcast(new Intent(action));
      shadowOf(Looper.getMainLooper()).idle();
      Intent started = shadowOf(app).getNextStartedService();
      assertEquals(LockedBootService.class.getName(), started.getComponent().getClassName());
    }
    // The service is run once for both recorded starts, built without an intent.
    Robolectric.buildService(LockedBootService.class).create().startCommand(0, 1);
    settle(() -> scheduled(first.requestCode) != null && scheduled(oneOff.requestCode) != null
        && scheduled(noRepeat.requestCode) != null && posted(passed.uid) != null);
    // Each enabled alarm is registered at its stored fireDate, including the type-0 alarm with no
    // repeat days.
    assertEquals(first.fireDate.getTime(), scheduled(first.requestCode).triggerAtTime);
    assertEquals(oneOff.fireDate.getTime(), scheduled(oneOff.requestCode).triggerAtTime);
    assertEquals(noRepeat.fireDate.getTime(), scheduled(noRepeat.requestCode).triggerAtTime);
    assertNull(scheduled(off.requestCode));
    // A one-off alarm whose time passed while the phone was off is reported instead.
    assertNull(scheduled(passed.requestCode));
    // The expected text is the missed fireDate as yyyy-MM-dd HH:mm with the string resource
    // appended directly after it.
    assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(passed.fireDate) + app.getString(0x7f100077),
        posted(passed.uid).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
  }

  @Test
  public void anUnknownRequestCodeRingsNothing() throws Exception {
    // 999 belongs to no saved alarm.
    Intent intent = new Intent(app, AlarmShowService.class).putExtra("requestCode", 999);
    Robolectric.buildService(AlarmShowService.class, intent).create().startCommand(0, 1);
    // There is no condition to settle on when nothing should happen, so the test waits a fixed
    // time and then drains the main looper before checking that no screen or player appeared.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(app).getNextStartedActivity());
    assertNull(ForegroundManager.getInstance(app).player);
  }

  @Test
  public void aCustomToneIsPlayedFromTheRingtoneFolderAndNoVibrationWhenOff() throws Exception {
    Alarm alarm = saveAlarm("Own tone", 1001, 1);
    // songSourceType 1 makes androidSongName a file name under the app's ringtone folder, as the
    // data source assertion shows.
    alarm.songSourceType = 1;
    alarm.androidSongName = "mine.mp3";
    alarm.vibration = 0;
    DatabaseTool.getInstance().alarmDAO().update(alarm).subscribeOn(Schedulers.io()).blockingGet();
    ring(alarm);
    java.io.File file = new java.io.File(app.getFilesDir(), "ringtone/mine.mp3");
    assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(app, android.net.Uri.fromFile(file)), shadowOf(player()).getDataSource());
    assertTrue(player().isPlaying());
    // vibration 0 means the vibrator must stay off.
    assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
  }

  @Test
  public void turningTheScreenOffSnoozesTheRingingAlarm() throws Exception {
    Alarm alarm = saveAlarm("Screen off", 1101, 1);
    ring(alarm);
    // Screen-off arrives as a broadcast, and the ringing alarm must end up snoozed.
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    assertSnoozedFor(alarm, 5 * 60);
  }

  @Test
  public void anAlarmLeftRingingUntilItsDurationEndsIsSnoozed() throws Exception {
    Alarm alarm = saveAlarm("Nobody there", 1301, 1);
    ring(alarm);
    // What AlarmShowService posts to run once the ring duration (15 minutes) is over.
    new common.RepeatScrollTask(3, (AlarmShowService) running.get(0).get()).run();
    assertSnoozedFor(alarm, 5 * 60);
  }

  @Test
  public void theSnoozePickersAddUpTheirLengthAndRefuseZero() throws Exception {
    Alarm alarm = saveAlarm("Pickers", 1201, 1);
    AlarmShowActivity screen = ring(alarm).get();
    ((Button) screen.findViewById(R.id.alarm_show_activity_detailButton)).performClick();
    alarm.ui.RepeatPickerDialog picker = (alarm.ui.RepeatPickerDialog) ShadowDialog.getLatestDialog();
    assertEquals(0, picker.countPicker.getMaxValue()); // a weekly alarm offers no whole days
    // With every count at zero the confirm is refused: the picker stays open and no snooze alarm
    // is set.
    picker.actionButton.performClick();
    assertTrue(picker.isShowing());
    assertNull(scheduled(alarm.againRequestCode));
    android.widget.NumberPicker hours = picker.findViewById(R.id.np_hours);
    android.widget.NumberPicker minutes = picker.findViewById(R.id.np_minutes);
    // Calls the pickers' change listeners directly, because NumberPicker.setValue does not notify
    // them.
    shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 0, 1);
    shadowOf(minutes).getOnValueChangeListener().onValueChange(minutes, 0, 10);
    picker.actionButton.performClick();
    // One hour and ten minutes add up to 3600 + 600 seconds.
    assertSnoozedFor(alarm, 3600 + 600);
    assertFalse(picker.isShowing());
  }

  @Test
  public void theCommonActionBarShowsTheTitleAndBackCloses() {
    // GAAlarmTypeController is built only as a BaseActivity whose action bar can be checked; the
    // custom view supplies the title and back button.
    com.jalnovik.okalarm.base.BaseActivity screen =
        Robolectric.buildActivity(com.jalnovik.okalarm.addalarm.activity.alarmtype.GAAlarmTypeController.class).setup().get();
    android.view.View bar = screen.getSupportActionBar().getCustomView();
    assertTrue(screen.getSupportActionBar().isShowing());
    assertEquals(app.getString(R.string.title_alarm), ((TextView) bar.findViewById(R.id.title_text)).getText().toString());
    assertEquals(app.getColor(R.color.status_bar), screen.getWindow().getStatusBarColor());
    // The back button must finish the screen.
    bar.findViewById(R.id.back_button).performClick();
    assertTrue(screen.isFinishing());
  }
}
