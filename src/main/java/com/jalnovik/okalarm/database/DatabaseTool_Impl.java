package com.jalnovik.okalarm.database;

import M0.k_2;

import android.content.Context;

import androidx.room.i_2;
import androidx.room.m_2;
import androidx.room.s_2;
import androidx.room.t_2;

import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.dao.AlarmDAO_Impl;
import com.jalnovik.okalarm.database.dao.HolidayDAO;
import com.jalnovik.okalarm.database.dao.HolidayDAO_Impl;
import com.jalnovik.okalarm.database.dao.MyPlanDAO;
import com.jalnovik.okalarm.database.dao.MyPlanDAO_Impl;
import com.jalnovik.okalarm.database.dao.PassDAO;
import com.jalnovik.okalarm.database.dao.PassDAO_Impl;
import com.jalnovik.okalarm.database.dao.RemindDAO;
import com.jalnovik.okalarm.database.dao.RemindDAO_Impl;
import com.jalnovik.okalarm.database.dao.RemindNotificationDAO;
import com.jalnovik.okalarm.database.dao.RemindNotificationDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k1.e;

import app.sqlite.a_2;
import app.sqlite.c_2;

import x1.f_2;

/**
 * Room database implementation for six tables: Alarm, Holiday, Pass, MyPlan, Remind and
 * RemindNotification. A table added or renamed here must be changed in the same way in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * or those lists drift apart.
 */
public final class DatabaseTool_Impl extends DatabaseTool {
  /**
   * Each DAO field is volatile so that a DAO set under the lock in its getter is fully visible to
   * threads that read the field without taking the lock.
   */
  private volatile AlarmDAO _alarmDAO;

  private volatile HolidayDAO _holidayDAO;

  private volatile PassDAO _passDAO;

  private volatile MyPlanDAO _myPlanDAO;

  private volatile RemindDAO _remindDAO;

  private volatile RemindNotificationDAO _remindNotificationDAO;

  @Override
  public c_2 createOpenHelper(androidx.room.c_2 config) {
    // The first hash string passed to this delegate must stay identical to the one written into
    // room_master_table in createAllTables. Any schema change here means both copies change
    // together.
    final k_2 _openHelperDelegate = new k_2(config, new s_2(3) {
      @Override
      public void createAllTables(a_2 _db) {
        // IF NOT EXISTS lets this script run against a file that already has the table without
        // failing. AUTOINCREMENT makes SQLite never reuse the uid of a deleted row.
        _db.f("CREATE TABLE IF NOT EXISTS `Alarm` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `againMinute` INTEGER NOT NULL, `alarmId` TEXT, `alarmName` TEXT, `alarmType` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `criticalAlertVolume` TEXT, `date` INTEGER, `day` INTEGER NOT NULL, `earlyDay` INTEGER NOT NULL, `earlyHour` INTEGER NOT NULL, `earlyMinute` INTEGER NOT NULL, `earlySecond` INTEGER NOT NULL, `email` TEXT, `eventUrl` TEXT, `photoArr` TEXT, `fireDate` INTEGER, `hour` INTEGER NOT NULL, `isAutoSpeak` INTEGER NOT NULL, `isCheckHoliday` INTEGER NOT NULL, `isCheckPlan` INTEGER NOT NULL, `isChineseLunar` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, `isOnlyAlarmMakeUpWork` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `month` INTEGER NOT NULL, `periodNum` INTEGER NOT NULL, `periodType` INTEGER NOT NULL, `phone` TEXT, `remark` TEXT, `repeatArr` TEXT, `shiftArrStr` TEXT, `shiftStartDate` INTEGER, `songName` TEXT, `subTitle` TEXT, `supportSilentMode` INTEGER NOT NULL, `year` INTEGER NOT NULL, `androidSongName` TEXT, `requestCode` INTEGER NOT NULL, `againRequestCode` INTEGER NOT NULL, `shouldShowAlarm` INTEGER NOT NULL, `vibration` INTEGER NOT NULL, `songSourceType` INTEGER NOT NULL, `appSource` INTEGER NOT NULL, `alarmCounts` INTEGER NOT NULL, `continuousRing` INTEGER NOT NULL, `weekOfMonth` INTEGER NOT NULL, `weekDay` INTEGER NOT NULL, `pause` INTEGER NOT NULL)");
        _db.f("CREATE TABLE IF NOT EXISTS `Holiday` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` INTEGER NOT NULL, `isHoliday` INTEGER NOT NULL, `isWork` INTEGER NOT NULL, `month` INTEGER NOT NULL, `remark` TEXT, `year` INTEGER NOT NULL, `countryCode` TEXT)");
        // alarmLocalId has no foreign key (see the empty set in onValidateSchema). The database
        // therefore neither checks nor removes these rows when Alarm rows change, and the same
        // holds for MyPlan.
        _db.f("CREATE TABLE IF NOT EXISTS `Pass` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `alarmLocalId` INTEGER NOT NULL)");
        _db.f("CREATE TABLE IF NOT EXISTS `MyPlan` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `planId` TEXT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `isWork` INTEGER NOT NULL, `isVocation` INTEGER NOT NULL, `phone` TEXT, `email` TEXT, `alarmLocalId` INTEGER NOT NULL)");
        // NOT NULL DEFAULT '' means an insert that omits timeArr or timeNameArr stores an empty
        // string, never null.
        _db.f("CREATE TABLE IF NOT EXISTS `Remind` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isEnable` INTEGER NOT NULL, `remindType` INTEGER NOT NULL, `timeArr` TEXT NOT NULL DEFAULT '', `timeNameArr` TEXT NOT NULL DEFAULT '')");
        _db.f("CREATE TABLE IF NOT EXISTS `RemindNotification` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestCode` INTEGER NOT NULL, `songName` TEXT NOT NULL DEFAULT '', `date` TEXT NOT NULL DEFAULT '', `remindUid` INTEGER NOT NULL)");
        _db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under this id, so running this script again
        // overwrites the stored hash instead of adding a duplicate.
        _db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d533119fc9730f5b3fca1cbc83a15fd')");
      }

      @Override
      public void dropAllTables(a_2 _db) {
        // Drops the same six tables that createAllTables creates. room_master_table is not dropped
        // here.
        _db.f("DROP TABLE IF EXISTS `Alarm`");
        _db.f("DROP TABLE IF EXISTS `Holiday`");
        _db.f("DROP TABLE IF EXISTS `Pass`");
        _db.f("DROP TABLE IF EXISTS `MyPlan`");
        _db.f("DROP TABLE IF EXISTS `Remind`");
        _db.f("DROP TABLE IF EXISTS `RemindNotification`");
        // Each registered callback must be non-null and castable to f_2, or the loop throws. A
        // null or empty list skips the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f_2) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onCreate(a_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f_2) mCallbacks.get(_i)).getClass();
          }
        }
      }

      @Override
      public void onOpen(a_2 _db) {
        // mDatabase is assigned before the tracker is initialised. Swapping these would run
        // tracker setup while the field still holds its previous value.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((f_2) mCallbacks.get(_i)).getClass();
            // Runs once per registered callback, so with three callbacks this call happens three
            // times. With no callbacks it does not run at all.
            f_2.a(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(a_2 _db) {
        a.a_2.i(_db);
      }

      @Override
      public void onPostMigrate(a_2 _db) {
      }

      // Compares each table as described below with what the open file actually contains, in the
      // order Alarm, Holiday, Pass, MyPlan, Remind, RemindNotification. It returns on the first
      // mismatch with the expected and found descriptions in the message. Later tables are not
      // checked once one fails.
      @Override
      public t_2 onValidateSchema(a_2 _db) {
        // Capacity 51 matches the 51 Alarm columns put below. Each entry must mirror the CREATE
        // TABLE text: same type, the last argument true exactly where the column is NOT NULL, and
        // uid alone with a different first argument.
        final HashMap<String, k1.a_2> _columnsAlarm = new HashMap<String, k1.a_2>(51);
        _columnsAlarm.put("uid", new k1.a_2(1, 1, "uid", "INTEGER", null, true));
        _columnsAlarm.put("againMinute", new k1.a_2(0, 1, "againMinute", "INTEGER", null, true));
        _columnsAlarm.put("alarmId", new k1.a_2(0, 1, "alarmId", "TEXT", null, false));
        _columnsAlarm.put("alarmName", new k1.a_2(0, 1, "alarmName", "TEXT", null, false));
        _columnsAlarm.put("alarmType", new k1.a_2(0, 1, "alarmType", "INTEGER", null, true));
        _columnsAlarm.put("createTime", new k1.a_2(0, 1, "createTime", "INTEGER", null, true));
        _columnsAlarm.put("criticalAlertVolume", new k1.a_2(0, 1, "criticalAlertVolume", "TEXT", null, false));
        _columnsAlarm.put("date", new k1.a_2(0, 1, "date", "INTEGER", null, false));
        _columnsAlarm.put("day", new k1.a_2(0, 1, "day", "INTEGER", null, true));
        _columnsAlarm.put("earlyDay", new k1.a_2(0, 1, "earlyDay", "INTEGER", null, true));
        _columnsAlarm.put("earlyHour", new k1.a_2(0, 1, "earlyHour", "INTEGER", null, true));
        _columnsAlarm.put("earlyMinute", new k1.a_2(0, 1, "earlyMinute", "INTEGER", null, true));
        _columnsAlarm.put("earlySecond", new k1.a_2(0, 1, "earlySecond", "INTEGER", null, true));
        _columnsAlarm.put("email", new k1.a_2(0, 1, "email", "TEXT", null, false));
        _columnsAlarm.put("eventUrl", new k1.a_2(0, 1, "eventUrl", "TEXT", null, false));
        _columnsAlarm.put("photoArr", new k1.a_2(0, 1, "photoArr", "TEXT", null, false));
        _columnsAlarm.put("fireDate", new k1.a_2(0, 1, "fireDate", "INTEGER", null, false));
        _columnsAlarm.put("hour", new k1.a_2(0, 1, "hour", "INTEGER", null, true));
        _columnsAlarm.put("isAutoSpeak", new k1.a_2(0, 1, "isAutoSpeak", "INTEGER", null, true));
        _columnsAlarm.put("isCheckHoliday", new k1.a_2(0, 1, "isCheckHoliday", "INTEGER", null, true));
        _columnsAlarm.put("isCheckPlan", new k1.a_2(0, 1, "isCheckPlan", "INTEGER", null, true));
        _columnsAlarm.put("isChineseLunar", new k1.a_2(0, 1, "isChineseLunar", "INTEGER", null, true));
        _columnsAlarm.put("isDelete", new k1.a_2(0, 1, "isDelete", "INTEGER", null, true));
        _columnsAlarm.put("isEnable", new k1.a_2(0, 1, "isEnable", "INTEGER", null, true));
        _columnsAlarm.put("isOnlyAlarmMakeUpWork", new k1.a_2(0, 1, "isOnlyAlarmMakeUpWork", "INTEGER", null, true));
        _columnsAlarm.put("minute", new k1.a_2(0, 1, "minute", "INTEGER", null, true));
        _columnsAlarm.put("modifyTime", new k1.a_2(0, 1, "modifyTime", "INTEGER", null, true));
        _columnsAlarm.put("month", new k1.a_2(0, 1, "month", "INTEGER", null, true));
        _columnsAlarm.put("periodNum", new k1.a_2(0, 1, "periodNum", "INTEGER", null, true));
        _columnsAlarm.put("periodType", new k1.a_2(0, 1, "periodType", "INTEGER", null, true));
        _columnsAlarm.put("phone", new k1.a_2(0, 1, "phone", "TEXT", null, false));
        _columnsAlarm.put("remark", new k1.a_2(0, 1, "remark", "TEXT", null, false));
        _columnsAlarm.put("repeatArr", new k1.a_2(0, 1, "repeatArr", "TEXT", null, false));
        _columnsAlarm.put("shiftArrStr", new k1.a_2(0, 1, "shiftArrStr", "TEXT", null, false));
        _columnsAlarm.put("shiftStartDate", new k1.a_2(0, 1, "shiftStartDate", "INTEGER", null, false));
        _columnsAlarm.put("songName", new k1.a_2(0, 1, "songName", "TEXT", null, false));
        _columnsAlarm.put("subTitle", new k1.a_2(0, 1, "subTitle", "TEXT", null, false));
        _columnsAlarm.put("supportSilentMode", new k1.a_2(0, 1, "supportSilentMode", "INTEGER", null, true));
        _columnsAlarm.put("year", new k1.a_2(0, 1, "year", "INTEGER", null, true));
        _columnsAlarm.put("androidSongName", new k1.a_2(0, 1, "androidSongName", "TEXT", null, false));
        _columnsAlarm.put("requestCode", new k1.a_2(0, 1, "requestCode", "INTEGER", null, true));
        _columnsAlarm.put("againRequestCode", new k1.a_2(0, 1, "againRequestCode", "INTEGER", null, true));
        _columnsAlarm.put("shouldShowAlarm", new k1.a_2(0, 1, "shouldShowAlarm", "INTEGER", null, true));
        _columnsAlarm.put("vibration", new k1.a_2(0, 1, "vibration", "INTEGER", null, true));
        _columnsAlarm.put("songSourceType", new k1.a_2(0, 1, "songSourceType", "INTEGER", null, true));
        _columnsAlarm.put("appSource", new k1.a_2(0, 1, "appSource", "INTEGER", null, true));
        _columnsAlarm.put("alarmCounts", new k1.a_2(0, 1, "alarmCounts", "INTEGER", null, true));
        _columnsAlarm.put("continuousRing", new k1.a_2(0, 1, "continuousRing", "INTEGER", null, true));
        _columnsAlarm.put("weekOfMonth", new k1.a_2(0, 1, "weekOfMonth", "INTEGER", null, true));
        _columnsAlarm.put("weekDay", new k1.a_2(0, 1, "weekDay", "INTEGER", null, true));
        _columnsAlarm.put("pause", new k1.a_2(0, 1, "pause", "INTEGER", null, true));
        // Empty sets: this schema declares no foreign keys and no indices for Alarm, and the same
        // holds for every table below.
        final HashSet _foreignKeysAlarm = new HashSet(0);
        final HashSet _indicesAlarm = new HashSet(0);
        final e _infoAlarm = new e("Alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        final e _existingAlarm = e.a(_db, "Alarm");
        if (! _infoAlarm.equals(_existingAlarm)) {
          return new t_2("Alarm(com.jalnovik.okalarm.database.entity.Alarm).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm, false);
        }
        // Capacity 8 matches the eight Holiday columns.
        final HashMap<String, k1.a_2> _columnsHoliday = new HashMap<String, k1.a_2>(8);
        _columnsHoliday.put("uid", new k1.a_2(1, 1, "uid", "INTEGER", null, true));
        _columnsHoliday.put("day", new k1.a_2(0, 1, "day", "INTEGER", null, true));
        _columnsHoliday.put("isHoliday", new k1.a_2(0, 1, "isHoliday", "INTEGER", null, true));
        _columnsHoliday.put("isWork", new k1.a_2(0, 1, "isWork", "INTEGER", null, true));
        _columnsHoliday.put("month", new k1.a_2(0, 1, "month", "INTEGER", null, true));
        _columnsHoliday.put("remark", new k1.a_2(0, 1, "remark", "TEXT", null, false));
        _columnsHoliday.put("year", new k1.a_2(0, 1, "year", "INTEGER", null, true));
        _columnsHoliday.put("countryCode", new k1.a_2(0, 1, "countryCode", "TEXT", null, false));
        final HashSet _foreignKeysHoliday = new HashSet(0);
        final HashSet _indicesHoliday = new HashSet(0);
        final e _infoHoliday = new e("Holiday", _columnsHoliday, _foreignKeysHoliday, _indicesHoliday);
        final e _existingHoliday = e.a(_db, "Holiday");
        if (! _infoHoliday.equals(_existingHoliday)) {
          return new t_2("Holiday(com.jalnovik.okalarm.database.entity.Holiday).\n"
                  + " Expected:\n" + _infoHoliday + "\n"
                  + " Found:\n" + _existingHoliday, false);
        }
        // Capacity 5 matches the five Pass columns.
        final HashMap<String, k1.a_2> _columnsPass = new HashMap<String, k1.a_2>(5);
        _columnsPass.put("uid", new k1.a_2(1, 1, "uid", "INTEGER", null, true));
        _columnsPass.put("day", new k1.a_2(0, 1, "day", "INTEGER", null, true));
        _columnsPass.put("month", new k1.a_2(0, 1, "month", "INTEGER", null, true));
        _columnsPass.put("year", new k1.a_2(0, 1, "year", "INTEGER", null, true));
        _columnsPass.put("alarmLocalId", new k1.a_2(0, 1, "alarmLocalId", "INTEGER", null, true));
        final HashSet _foreignKeysPass = new HashSet(0);
        final HashSet _indicesPass = new HashSet(0);
        final e _infoPass = new e("Pass", _columnsPass, _foreignKeysPass, _indicesPass);
        final e _existingPass = e.a(_db, "Pass");
        if (! _infoPass.equals(_existingPass)) {
          return new t_2("Pass(com.jalnovik.okalarm.database.entity.Pass).\n"
                  + " Expected:\n" + _infoPass + "\n"
                  + " Found:\n" + _existingPass, false);
        }
        // Capacity 10 matches the ten MyPlan columns.
        final HashMap<String, k1.a_2> _columnsMyPlan = new HashMap<String, k1.a_2>(10);
        _columnsMyPlan.put("uid", new k1.a_2(1, 1, "uid", "INTEGER", null, true));
        _columnsMyPlan.put("planId", new k1.a_2(0, 1, "planId", "TEXT", null, false));
        _columnsMyPlan.put("year", new k1.a_2(0, 1, "year", "INTEGER", null, true));
        _columnsMyPlan.put("month", new k1.a_2(0, 1, "month", "INTEGER", null, true));
        _columnsMyPlan.put("day", new k1.a_2(0, 1, "day", "INTEGER", null, true));
        _columnsMyPlan.put("isWork", new k1.a_2(0, 1, "isWork", "INTEGER", null, true));
        _columnsMyPlan.put("isVocation", new k1.a_2(0, 1, "isVocation", "INTEGER", null, true));
        _columnsMyPlan.put("phone", new k1.a_2(0, 1, "phone", "TEXT", null, false));
        _columnsMyPlan.put("email", new k1.a_2(0, 1, "email", "TEXT", null, false));
        _columnsMyPlan.put("alarmLocalId", new k1.a_2(0, 1, "alarmLocalId", "INTEGER", null, true));
        final HashSet _foreignKeysMyPlan = new HashSet(0);
        final HashSet _indicesMyPlan = new HashSet(0);
        final e _infoMyPlan = new e("MyPlan", _columnsMyPlan, _foreignKeysMyPlan, _indicesMyPlan);
        final e _existingMyPlan = e.a(_db, "MyPlan");
        if (! _infoMyPlan.equals(_existingMyPlan)) {
          return new t_2("MyPlan(com.jalnovik.okalarm.database.entity.MyPlan).\n"
                  + " Expected:\n" + _infoMyPlan + "\n"
                  + " Found:\n" + _existingMyPlan, false);
        }
        // Capacity 5 matches the five Remind columns.
        final HashMap<String, k1.a_2> _columnsRemind = new HashMap<String, k1.a_2>(5);
        _columnsRemind.put("uid", new k1.a_2(1, 1, "uid", "INTEGER", null, true));
        _columnsRemind.put("isEnable", new k1.a_2(0, 1, "isEnable", "INTEGER", null, true));
        _columnsRemind.put("remindType", new k1.a_2(0, 1, "remindType", "INTEGER", null, true));
        // The default is given as the SQL literal '' (quotes included) so it compares equal to the
        // DEFAULT '' clause in the table definition.
        _columnsRemind.put("timeArr", new k1.a_2(0, 1, "timeArr", "TEXT", "''", true));
        _columnsRemind.put("timeNameArr", new k1.a_2(0, 1, "timeNameArr", "TEXT", "''", true));
        final HashSet _foreignKeysRemind = new HashSet(0);
        final HashSet _indicesRemind = new HashSet(0);
        final e _infoRemind = new e("Remind", _columnsRemind, _foreignKeysRemind, _indicesRemind);
        final e _existingRemind = e.a(_db, "Remind");
        if (! _infoRemind.equals(_existingRemind)) {
          return new t_2("Remind(com.jalnovik.okalarm.database.entity.Remind).\n"
                  + " Expected:\n" + _infoRemind + "\n"
                  + " Found:\n" + _existingRemind, false);
        }
        // Capacity 5 matches the five RemindNotification columns.
        final HashMap<String, k1.a_2> _columnsRemindNotification = new HashMap<String, k1.a_2>(5);
        _columnsRemindNotification.put("uid", new k1.a_2(1, 1, "uid", "INTEGER", null, true));
        _columnsRemindNotification.put("requestCode", new k1.a_2(0, 1, "requestCode", "INTEGER", null, true));
        _columnsRemindNotification.put("songName", new k1.a_2(0, 1, "songName", "TEXT", "''", true));
        _columnsRemindNotification.put("date", new k1.a_2(0, 1, "date", "TEXT", "''", true));
        _columnsRemindNotification.put("remindUid", new k1.a_2(0, 1, "remindUid", "INTEGER", null, true));
        final HashSet _foreignKeysRemindNotification = new HashSet(0);
        final HashSet _indicesRemindNotification = new HashSet(0);
        final e _infoRemindNotification = new e("RemindNotification", _columnsRemindNotification, _foreignKeysRemindNotification, _indicesRemindNotification);
        final e _existingRemindNotification = e.a(_db, "RemindNotification");
        if (! _infoRemindNotification.equals(_existingRemindNotification)) {
          return new t_2("RemindNotification(com.jalnovik.okalarm.database.entity.RemindNotification).\n"
                  + " Expected:\n" + _infoRemindNotification + "\n"
                  + " Found:\n" + _existingRemindNotification, false);
        }
        // Reached only when all six tables matched.
        return new t_2(null, true);
      }
    }, "3d533119fc9730f5b3fca1cbc83a15fd", "79605a95d97089116f03410a049d1103");
    final Context _context = config.b;
    // Fails early, before any helper is built, when the configuration carries no context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final i_2 _sqliteConfig = new i_2(_context, config.c, _openHelperDelegate, false);
    final c_2 _helper = config.a.b(_sqliteConfig);
    return _helper;
  }

  @Override
  public m_2 createInvalidationTracker() {
    // Both maps are empty: this database has no shadow tables and no views. The table names passed
    // last must be the same six the schema creates.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new m_2(this, _shadowTablesMap, _viewTables, "Alarm","Holiday","Pass","MyPlan","Remind","RemindNotification");
  }

  @Override
  public void clearAllTables() {
    // Bulk deletion is refused on the main thread.
    super.assertNotMainThread();
    final a_2 _db = super.getOpenHelper().D();
    // All six DELETEs run in one transaction, so either every table is emptied or, on failure,
    // none is. No foreign keys exist, so their order carries no constraint.
    try {
      super.beginTransaction();
      _db.f("DELETE FROM `Alarm`");
      _db.f("DELETE FROM `Holiday`");
      _db.f("DELETE FROM `Pass`");
      _db.f("DELETE FROM `MyPlan`");
      _db.f("DELETE FROM `Remind`");
      _db.f("DELETE FROM `RemindNotification`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even when a DELETE throws. The checkpoint and the
      // VACUUM step below then still run.
      super.endTransaction();
      // The checkpoint result is closed at once, since only its effect on the file is wanted.
      _db.F("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.s()) {
        // VACUUM sits after endTransaction because SQLite rejects VACUUM inside an open
        // transaction.
        _db.f("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO interface, each holding the converter list its implementation declares.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlarmDAO.class, AlarmDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(HolidayDAO.class, HolidayDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassDAO.class, PassDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyPlanDAO.class, MyPlanDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemindDAO.class, RemindDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemindNotificationDAO.class, RemindNotificationDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    // A new empty set on each call: this database declares no auto-migration specs.
    return new HashSet<Class<Object>>();
  }

  @Override
  public List<i1.a_2> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecsMap) {
    // Empty list from Arrays.asList, which is fixed-size, so callers cannot add migrations to it.
    return Arrays.asList(new i1.a_2[0]);
  }

  @Override
  public AlarmDAO alarmDAO() {
    if (_alarmDAO != null) {
      return _alarmDAO;
    } else {
      synchronized(this) {
        if(_alarmDAO == null) {
          _alarmDAO = new AlarmDAO_Impl(this);
        }
        return _alarmDAO;
      }
    }
  }

  @Override
  public HolidayDAO holidayDAO() {
    if (_holidayDAO != null) {
      return _holidayDAO;
    } else {
      synchronized(this) {
        if(_holidayDAO == null) {
          _holidayDAO = new HolidayDAO_Impl(this);
        }
        return _holidayDAO;
      }
    }
  }

  @Override
  public PassDAO passDAO() {
    if (_passDAO != null) {
      return _passDAO;
    } else {
      synchronized(this) {
        if(_passDAO == null) {
          _passDAO = new PassDAO_Impl(this);
        }
        return _passDAO;
      }
    }
  }

  @Override
  public MyPlanDAO myPlanDAO() {
    if (_myPlanDAO != null) {
      return _myPlanDAO;
    } else {
      synchronized(this) {
        if(_myPlanDAO == null) {
          _myPlanDAO = new MyPlanDAO_Impl(this);
        }
        return _myPlanDAO;
      }
    }
  }

  @Override
  public RemindDAO remindDAO() {
    if (_remindDAO != null) {
      return _remindDAO;
    } else {
      synchronized(this) {
        if(_remindDAO == null) {
          _remindDAO = new RemindDAO_Impl(this);
        }
        return _remindDAO;
      }
    }
  }

  @Override
  public RemindNotificationDAO remindNotificationDAO() {
    if (_remindNotificationDAO != null) {
      return _remindNotificationDAO;
    } else {
      synchronized(this) {
        if(_remindNotificationDAO == null) {
          _remindNotificationDAO = new RemindNotificationDAO_Impl(this);
        }
        return _remindNotificationDAO;
      }
    }
  }
}
