/*
 * Exercises the Room DAOs through the same DatabaseTool singleton the app uses. It checks that
 * each query returns the rows its callers expect, that every column round-trips, and that an old
 * schema version and an old storage location are brought forward when the database opens. All DAO
 * work goes through get or run, which move it onto io threads and block. setUp points the
 * singleton at this test's device-protected file, and tearDown closes it after every test.
 */
package com.jalnovik.okalarm.database;

import com.jalnovik.okalarm.DatabaseReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.rxjava3.EmptyResultSetException;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.entity.Alarm;
import com.jalnovik.okalarm.database.entity.Holiday;
import com.jalnovik.okalarm.database.entity.MyPlan;
import com.jalnovik.okalarm.database.entity.Pass;
import com.jalnovik.okalarm.database.entity.Remind;
import com.jalnovik.okalarm.database.entity.RemindNotification;

import app.core.PreferenceStore;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Room layer as the app gets it: DatabaseTool.getInstance() after MyApplication started. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
  /**
   * Set in setUp; the schema test sets it again after closing and reopening the database.
   */
  private DatabaseTool db;

  @Before
  public void setUp() throws Exception {
    // The singleton outlives Robolectric's per-test app: drop one left open on an earlier test's files.
    File own = MyApplication.context.createDeviceProtectedStorageContext().getDatabasePath("my_database");
    // If the open database's file is not this test's device-protected file, the singleton still
    // holds an earlier test's file. It is then closed, so the getInstance below opens a new one.
    if (!own.getPath().equals(DatabaseTool.getInstance().getOpenHelper().getReadableDatabase().getPath())) {
      DatabaseReset.closeDatabase();
    }
    db = DatabaseTool.getInstance();
  }

  @After
  public void tearDown() throws Exception {
    // Closing after every test keeps the singleton from carrying over, and leaves the file free
    // for raw edits such as the schema test's.
    DatabaseReset.closeDatabase();
  }


  // Room refuses main-thread access (the test thread is the main thread), as callers use io().
  private static <T> T get(Single<T> single) {
    return single.subscribeOn(Schedulers.io()).blockingGet();
  }

  private static void run(Completable completable) {
    // Does the same as get for work that returns no value; blockingAwait rethrows any error.
    completable.subscribeOn(Schedulers.io()).blockingAwait();
  }

  private static List<Integer> uids(List<?> rows) throws Exception {
    List<Integer> out = new ArrayList<>();
    // Reads the public int field uid from each row by reflection, so lists of any entity type can
    // be compared by id; getField throws if a row class has no public uid.
    for (Object row : rows) out.add(row.getClass().getField("uid").getInt(row));
    return out;
  }

  private static Alarm alarm(int requestCode, String email, String phone) {
    Alarm a = new Alarm();
    a.requestCode = requestCode;
    // againRequestCode is requestCode plus one, so alarm(101, ...) also answers to 102, the snooze
    // code looked up below.
    a.againRequestCode = requestCode + 1;
    a.email = email;
    a.phone = phone;
    a.isEnable = 1;
    return a;
  }

  @Test
  public void alarmSavedIsFoundByTheQueriesItsCallersUse() throws Exception {
    AlarmDAO dao = db.alarmDAO();
    Alarm a = alarm(101, "u@example.com", "");
    int uid = get(dao.insertAlarm(a)).intValue();
    // insertAlarm returns the new row id, and the test expects it to be positive.
    assertTrue(uid > 0);

    assertEquals(uid, get(dao.getAlarmWithRequestCode(101)).uid);
    assertEquals(uid, get(dao.getAlarmWithRequestCode(102)).uid); // the snooze code
    assertTrue(uids(get(dao.getAllUsable())).contains(uid));
    assertTrue(uids(get(dao.getAllOnce())).contains(uid));
    assertTrue(uids(get(dao.getAlarmWithEmailOnce("u@example.com"))).contains(uid));
    // This query is read with blockingFirst, which takes the first list it emits.
    assertTrue(uids(dao.getAlarmsWithNullOrEmptyAlarmID().blockingFirst()).contains(uid));

    // update matches on uid, so the generated id is copied back first. It returns the number of
    // rows changed, 1 here.
    a.uid = uid;
    a.alarmId = "srv-1";
    // Disabling removes the alarm from getAllUsable, and setting alarmId removes it from the
    // null-or-empty alarmId query.
    a.isEnable = 0;
    assertEquals(1, get(dao.update(a)).intValue());
    assertEquals(uid, get(dao.getAlarmWith("srv-1")).uid);
    assertFalse(uids(get(dao.getAllUsable())).contains(uid));
    assertFalse(uids(dao.getAlarmsWithNullOrEmptyAlarmID().blockingFirst()).contains(uid));

    // isDelete 1 hides the row from the once and email queries, while findAlarmsByEmailOrPhone
    // still returns it.
    a.isDelete = 1;
    get(dao.update(a));
    assertFalse(uids(get(dao.getAllOnce())).contains(uid));
    assertFalse(uids(get(dao.getAlarmWithEmailOnce("u@example.com"))).contains(uid));
    // Detaching alarms from an account still finds soft-deleted ones.
    assertTrue(uids(get(dao.findAlarmsByEmailOrPhone("u@example.com"))).contains(uid));
  }

  private static void fill(Object row, int seed, boolean nulls) throws Exception {
    // Gives every public instance field except uid its own value; n rises by one for each field.
    // Ints get n, longs get 10,000,000,000 + n (beyond int range), booleans flip, Strings get the
    // field name plus n, and Dates get 1,700,000,000,000 ms plus n seconds. Seed 0 gives the first
    // field 1 and seed 100 gives it 101, so every value changes between calls. With nulls set,
    // String and Date fields become null. Fields of other types are left alone.
    int n = seed;
    for (Field f : row.getClass().getFields()) {
      if (Modifier.isStatic(f.getModifiers()) || f.getName().equals("uid")) continue;
      Class<?> t = f.getType();
      n++;
      if (t == int.class) f.setInt(row, n);
      else if (t == long.class) f.setLong(row, 10_000_000_000L + n);
      else if (t == boolean.class) f.setBoolean(row, !f.getBoolean(row));
      else if (t == String.class) f.set(row, nulls ? null : f.getName() + n);
      else if (t == Date.class) f.set(row, nulls ? null : new Date(1_700_000_000_000L + n * 1000L));
    }
  }

  private static void assertSameColumns(Object expected, Object actual) throws Exception {
    // Compares every public instance field, uid included, and names the field on failure, so a
    // value read back from the wrong column shows which one.
    for (Field f : expected.getClass().getFields()) {
      if (!Modifier.isStatic(f.getModifiers())) {
        assertEquals(f.getName(), f.get(expected), f.get(actual));
      }
    }
  }

  @Test
  public void everyAlarmColumnIsWrittenAndReadInItsOwnPlace() throws Exception {
    AlarmDAO dao = db.alarmDAO();
    Alarm a = new Alarm();
    fill(a, 0, false);
    // The id is stored back in a, so uid compares equal too.
    a.uid = get(dao.insertAlarm(a)).intValue();
    assertSameColumns(a, get(dao.getAlarmWithRequestCode(a.requestCode)));

    fill(a, 100, false); // update binds its own 52 placeholders
    get(dao.update(a));
    assertSameColumns(a, get(dao.getAlarmWithRequestCode(a.requestCode)));

    fill(a, 200, true); // nullable text and date columns keep null
    get(dao.update(a));
    assertSameColumns(a, get(dao.getAlarmWithRequestCode(a.requestCode)));
  }

  @Test
  public void alarmsAreFoundByPhoneAndDetachedFromTheAccount() throws Exception {
    AlarmDAO dao = db.alarmDAO();
    // Email is empty, so only the phone ties each alarm to an account. The 556 alarm checks that
    // the lookup matches the exact number.
    Alarm byPhone = alarm(300, "", "555");
    byPhone.uid = get(dao.insertAlarm(byPhone)).intValue();
    Alarm other = alarm(310, "", "556");
    other.uid = get(dao.insertAlarm(other)).intValue();

    assertEquals(Arrays.asList(byPhone.uid), uids(get(dao.getAlarmWithPhoneOnce("555"))));
    List<Alarm> owned = get(dao.findAlarmsByEmailOrPhone("555"));
    assertEquals(Arrays.asList(byPhone.uid), uids(owned));

    // Clearing phone and writing the list back with updateAlarms detaches the alarm. The 555
    // lookup is then empty, while 556 keeps its row.
    owned.get(0).phone = "";
    run(dao.updateAlarms(owned));
    assertTrue(get(dao.getAlarmWithPhoneOnce("555")).isEmpty());
    assertEquals(1, get(dao.getAlarmWithPhoneOnce("556")).size());
  }

  @Test
  public void missingRowsEndInEmptyResultSetException() {
    // Room's RxJava Single queries signal EmptyResultSetException when no row matches, and
    // blockingGet rethrows it.
    assertThrows(EmptyResultSetException.class, () -> get(db.alarmDAO().getAlarmWithRequestCode(999)));
    assertThrows(EmptyResultSetException.class, () -> get(db.alarmDAO().getAlarmWith("none")));
    assertThrows(EmptyResultSetException.class,
        () -> get(db.remindNotificationDAO().getRemindNotificationWithRequestCode(999)));
  }

  private static Pass pass(int alarmUid, int year, int month, int day) {
    Pass p = new Pass();
    p.alarmLocalId = alarmUid;
    p.year = year;
    p.month = month;
    p.day = day;
    return p;
  }

  @Test
  public void passSkipsOneDayAndIsUndone() throws Exception {
    // Alarm 7 gets two skip days and alarm 8 gets one; getPassWith returns only the given alarm's
    // rows.
    run(db.passDAO().addPass(pass(7, 2026, 12, 24)));
    run(db.passDAO().addPass(pass(7, 2026, 12, 25)));
    run(db.passDAO().addPass(pass(8, 2026, 12, 24)));
    List<Pass> passes = get(db.passDAO().getPassWith(7));
    assertEquals(2, passes.size());
    assertEquals(12, passes.get(0).month);

    // deletePassesOfAlarm removes only the row matching alarm, year, month and day and returns 1,
    // leaving the other day of alarm 7 and the row of alarm 8.
    assertEquals(1, get(db.passDAO().deletePassesOfAlarm(7, 2026, 12, 24)).intValue());
    assertEquals(1, get(db.passDAO().getPassWith(7)).size());
    assertEquals(1, get(db.passDAO().getPassWith(8)).size());

    // Editing an alarm clears all its skip days.
    assertEquals(1, get(db.alarmDAO().deletePasses(7)).intValue());
    assertTrue(get(db.passDAO().getPassWith(7)).isEmpty());

    // deletePasses takes a LinkedList of pass ids, built here from the uid of each row of alarm 8.
    LinkedList<Integer> ids = new LinkedList<>(uids(get(db.passDAO().getPassWith(8))));
    assertEquals(1, get(db.passDAO().deletePasses(ids)).intValue());
    assertTrue(get(db.passDAO().getPassWith(8)).isEmpty());
  }

  private static Holiday holiday(int year, int month, int day, boolean isHoliday) {
    Holiday h = new Holiday();
    h.year = year;
    h.month = month;
    h.day = day;
    h.isHoliday = isHoliday;
    // isWork is always the opposite of isHoliday. remark joins the numbers without padding, so
    // (2026, 0, 1) gives r202601.
    h.isWork = !isHoliday;
    h.remark = "r" + year + month + day;
    h.countryCode = "CN";
    return h;
  }

  @Test
  public void holidaysAndMakeupDaysAreReadByYear() throws Exception {
    // Five rows over three years: holidays on month 0 day 1 of 2025, 2026 and 2027, and make-up
    // days in month 1 of 2026 and 2027.
    run(db.holidayDAO().insertHolidays(Arrays.asList(holiday(2025, 0, 1, true), holiday(2026, 0, 1, true),
        holiday(2026, 1, 8, false), holiday(2027, 0, 1, true), holiday(2027, 1, 9, false))));

    List<Holiday> h2026 = get(db.holidayDAO().getHolidayWith(2026));
    assertEquals(1, h2026.size());
    assertTrue(h2026.get(0).isHoliday);
    assertFalse(h2026.get(0).isWork);
    assertEquals("r202601", h2026.get(0).remark);
    assertEquals("CN", h2026.get(0).countryCode);
    List<Holiday> makeup = get(db.holidayDAO().getMakeupWith(2026));
    assertEquals(1, makeup.size());
    assertEquals(8, makeup.get(0).day);
    // The two-year form returns the make-up days of both 2026 and 2027.
    assertEquals(2, get(db.holidayDAO().getMakeupWith(2026, 2027)).size());
    // Holidays read with 2026 number 2 and all rows number 4, which counts the 2026 and 2027 rows,
    // not the 2025 one.
    assertEquals(2, db.holidayDAO().getRealHolidaysWith(2026).blockingFirst().size());
    assertEquals(4, db.holidayDAO().getAll(2026).blockingFirst().size());
    assertEquals(5, get(db.holidayDAO().getAllHolidayAndMakeupDay()).size());

    // A refresh for 2026 replaces that year and the next.
    run(db.holidayDAO().deleteOldHolidaysWithYear(2026));
    List<Holiday> left = get(db.holidayDAO().getAllHolidayAndMakeupDay());
    assertEquals(1, left.size());
    assertEquals(2025, left.get(0).year);
    run(db.holidayDAO().deleteHolidays(left));
    assertTrue(get(db.holidayDAO().getAllHolidayAndMakeupDay()).isEmpty());
  }

  private static MyPlan plan(int year, String email, String phone, boolean work) {
    MyPlan p = new MyPlan();
    p.year = year;
    p.month = 5;
    p.day = 1;
    p.email = email;
    p.phone = phone;
    p.isWork = work;
    // Every plan from this helper is on month 5, day 1, and isVocation is always the opposite of
    // work.
    p.isVocation = !work;
    return p;
  }

  @Test
  public void myPlansAreReadByAccountAndFromAYearOn() throws Exception {
    List<Long> ids = get(db.myPlanDAO().insertMyPlans(Arrays.asList(
        plan(2026, "u@example.com", "", true), plan(2025, "", "555", false))));
    // insertMyPlans returns one generated id per row.
    assertEquals(2, ids.size());

    List<MyPlan> byEmail = get(db.myPlanDAO().getAllMyPlanWithEmail("u@example.com"));
    assertEquals(1, byEmail.size());
    assertTrue(byEmail.get(0).isWork);
    assertFalse(byEmail.get(0).isVocation);
    // The email plan is in 2026 and the phone plan in 2025; the year argument leaves out plans of
    // earlier years, so 2027 by email and 2026 by phone come back empty.
    assertEquals(1, get(db.myPlanDAO().getMyPlanWithEmail("u@example.com", 2026)).size());
    assertTrue(get(db.myPlanDAO().getMyPlanWithEmail("u@example.com", 2027)).isEmpty());
    assertEquals(1, get(db.myPlanDAO().getAllMyPlanWithPhone("555")).size());
    assertEquals(1, get(db.myPlanDAO().getMyPlanWithPhone("555", 2025)).size());
    assertTrue(get(db.myPlanDAO().getMyPlanWithPhone("555", 2026)).isEmpty());
    assertEquals(1, get(db.myPlanDAO().getMyPlanWith(2026)).size());
    assertEquals(2, get(db.myPlanDAO().getAllMyPlan()).size());

    // The row read back carries its id, so updateMyPlans changes it in place; deleteMyPlans then
    // removes it, leaving the phone plan.
    MyPlan changed = byEmail.get(0);
    changed.isWork = false;
    changed.isVocation = true;
    run(db.myPlanDAO().updateMyPlans(Arrays.asList(changed)));
    assertTrue(get(db.myPlanDAO().getAllMyPlanWithEmail("u@example.com")).get(0).isVocation);
    run(db.myPlanDAO().deleteMyPlans(Arrays.asList(changed)));
    assertEquals(1, get(db.myPlanDAO().getAllMyPlan()).size());
  }

  @Test
  public void remindIsSavedWithItsNotificationRows() throws Exception {
    Remind r = new Remind();
    r.isEnable = 1;
    r.timeArr = "[\"08:00\",\"20:00\"]";
    r.timeNameArr = "[\"pill\",\"pill\"]";
    // The remind's new id becomes remindUid of each notification row.
    r.uid = get(db.remindDAO().insertRemind(r)).intValue();
    List<RemindNotification> rows = new ArrayList<>();
    for (int i = 0; i < 2; i++) {
      RemindNotification n = new RemindNotification();
      n.remindUid = r.uid;
      // Request codes near Integer.MAX_VALUE, 2147483590 and 2147483591, check that the column
      // holds them; songName is the code plus .wav.
      n.requestCode = 2147483590 + i;
      n.songName = n.requestCode + ".wav";
      n.date = i == 0 ? "08:00" : "20:00";
      rows.add(n);
    }
    run(db.remindNotificationDAO().insertRemindNotifications(rows));

    Remind stored = get(db.remindDAO().getAllRemind()).get(0);
    assertEquals(r.timeArr, stored.timeArr);
    // remindType, never set in this test, reads back as 1.
    assertEquals(1, stored.remindType);
    RemindNotification fired = get(db.remindNotificationDAO().getRemindNotificationWithRequestCode(2147483591));
    assertEquals("20:00", fired.date);
    assertEquals("2147483591.wav", fired.songName);
    assertEquals(r.uid, fired.remindUid);
    assertEquals(2, get(db.remindNotificationDAO().getRemindNotificationWith(r.uid)).size());

    r.isEnable = 0;
    assertEquals(1, get(db.remindDAO().update(r)).intValue());
    assertEquals(0, get(db.remindDAO().getAllRemind()).get(0).isEnable);
    // Removes every notification whose remindUid is this remind's id.
    run(db.remindNotificationDAO().deleteRemindNotificationWith(r.uid));
    assertTrue(get(db.remindNotificationDAO().getRemindNotificationWith(r.uid)).isEmpty());
  }

  @Test
  public void versionOneDatabaseIsUpgradedToThreeOnOpen() throws Exception {
    get(db.alarmDAO().insertAlarm(alarm(77, "", "")));
    // Closing first leaves the raw SQLite handle below as the only one open on the file.
    DatabaseReset.closeDatabase();
    // Turn the file back into schema 1: no songSourceType column, no Remind tables.
    Context de = MyApplication.context.createDeviceProtectedStorageContext();
    File file = de.getDatabasePath("my_database");
    SQLiteDatabase v1 = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    // Dropping the column and both tables and setting the version to 1 makes the file match schema
    // 1, so the next open runs the migrations.
    v1.execSQL("ALTER TABLE Alarm DROP COLUMN songSourceType");
    v1.execSQL("DROP TABLE Remind");
    v1.execSQL("DROP TABLE RemindNotification");
    v1.setVersion(1);
    v1.close();

    // getInstance reopens the file. After the upgrade, the kept alarm reads songSourceType as 0,
    // and the Remind table accepts an insert again.
    db = DatabaseTool.getInstance();
    Alarm kept = get(db.alarmDAO().getAlarmWithRequestCode(77));
    assertEquals(0, kept.songSourceType);
    Remind r = new Remind();
    assertTrue(get(db.remindDAO().insertRemind(r)) > 0);
    assertEquals(1, get(db.remindDAO().getAllRemind()).size());
  }

  @Test
  public void startMovesTheCredentialStorageDatabaseToDeviceStorage() throws Exception {
    // An install from before the move: its alarms sit in credential-protected storage.
    DatabaseTool old = Room.databaseBuilder(MyApplication.context, DatabaseTool.class, "my_database")
        .addMigrations(MigrationRecord.MIGRATION_1_2, MigrationRecord.MIGRATION_2_3).build();
    get(old.alarmDAO().insertAlarm(alarm(55, "", "")));
    // The database is closed before the app starts again, so the move below can take the file.
    old.close();
    PreferenceStore prefs = PreferenceStore.getInstance();
    // A first-use time together with hasMoveDatabase false describes an install that has not moved
    // its database yet; savePreferences writes both before the restart.
    prefs.appFirstUseTime = 1_700_000_000L;
    prefs.hasMoveDatabase = false;
    prefs.savePreferences();

    ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();

    // After onCreate runs again, the flag is set and the alarm from the old file is found through
    // the singleton.
    assertTrue(PreferenceStore.getInstance().hasMoveDatabase);
    assertEquals(55, get(DatabaseTool.getInstance().alarmDAO().getAlarmWithRequestCode(55)).requestCode);
  }
}
