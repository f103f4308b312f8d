/*
 * Implements the Room database behind DatabaseTool, covering six tables: Alarm, Holiday, Pass,
 * MyPlan, Remind and RemindNotification. createOpenHelper gives Room a delegate that creates,
 * drops, opens and validates the schema at version 3, then wraps it in a SupportSQLiteOpenHelper
 * made by the configuration's factory. The DDL in createAllTables and the expected column maps in
 * onValidateSchema describe the same tables, so a change to one must be matched in the other. The
 * identity hash written into room_master_table must stay equal to the first hash string passed to
 * RoomOpenHelper. Each DAO accessor builds its implementation lazily, once per database instance,
 * and hands it this object; clearAllTables empties every table in one transaction.
 */
package com.jalnovik.okalarm.database;

import androidx.room.RoomOpenHelper;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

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

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;

/**
 * Subclass of DatabaseTool that Room instantiates; the base class holds mCallbacks and mDatabase,
 * which the delegate below reads and writes.
 */
public final class DatabaseTool_Impl extends DatabaseTool {
  /**
   * Each DAO field is volatile so that the unsynchronized null check in its accessor sees an
   * instance fully published by the thread that created it inside the synchronized block.
   */
  private volatile AlarmDAO _alarmDAO;

  private volatile HolidayDAO _holidayDAO;

  private volatile PassDAO _passDAO;

  private volatile MyPlanDAO _myPlanDAO;

  private volatile RemindDAO _remindDAO;

  private volatile RemindNotificationDAO _remindNotificationDAO;

  /**
   * Builds the helper that opens the database file; it is not opened here, and the delegate
   * methods below run only when the helper first opens it.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 passed to the delegate is the schema version; after the delegate come the identity
    // hash and a legacy hash, which Room checks against the value stored in room_master_table.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column order and nullability here must match the 51 entries checked in onValidateSchema;
        // date, fireDate and shiftStartDate are nullable INTEGER columns, so their validation
        // entries use notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Alarm` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `againMinute` INTEGER NOT NULL, `alarmId` TEXT, `alarmName` TEXT, `alarmType` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `criticalAlertVolume` TEXT, `date` INTEGER, `day` INTEGER NOT NULL, `earlyDay` INTEGER NOT NULL, `earlyHour` INTEGER NOT NULL, `earlyMinute` INTEGER NOT NULL, `earlySecond` INTEGER NOT NULL, `email` TEXT, `eventUrl` TEXT, `photoArr` TEXT, `fireDate` INTEGER, `hour` INTEGER NOT NULL, `isAutoSpeak` INTEGER NOT NULL, `isCheckHoliday` INTEGER NOT NULL, `isCheckPlan` INTEGER NOT NULL, `isChineseLunar` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, `isOnlyAlarmMakeUpWork` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `month` INTEGER NOT NULL, `periodNum` INTEGER NOT NULL, `periodType` INTEGER NOT NULL, `phone` TEXT, `remark` TEXT, `repeatArr` TEXT, `shiftArrStr` TEXT, `shiftStartDate` INTEGER, `songName` TEXT, `subTitle` TEXT, `supportSilentMode` INTEGER NOT NULL, `year` INTEGER NOT NULL, `androidSongName` TEXT, `requestCode` INTEGER NOT NULL, `againRequestCode` INTEGER NOT NULL, `shouldShowAlarm` INTEGER NOT NULL, `vibration` INTEGER NOT NULL, `songSourceType` INTEGER NOT NULL, `appSource` INTEGER NOT NULL, `alarmCounts` INTEGER NOT NULL, `continuousRing` INTEGER NOT NULL, `weekOfMonth` INTEGER NOT NULL, `weekDay` INTEGER NOT NULL, `pause` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Holiday` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` INTEGER NOT NULL, `isHoliday` INTEGER NOT NULL, `isWork` INTEGER NOT NULL, `month` INTEGER NOT NULL, `remark` TEXT, `year` INTEGER NOT NULL, `countryCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Pass` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `alarmLocalId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyPlan` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `planId` TEXT, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `isWork` INTEGER NOT NULL, `isVocation` INTEGER NOT NULL, `phone` TEXT, `email` TEXT, `alarmLocalId` INTEGER NOT NULL)");
        // timeArr and timeNameArr are NOT NULL with DEFAULT ''; the validation entries for them
        // expect the same '' default, so dropping the DEFAULT here would make the schema check
        // fail on a fresh install.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Remind` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isEnable` INTEGER NOT NULL, `remindType` INTEGER NOT NULL, `timeArr` TEXT NOT NULL DEFAULT '', `timeNameArr` TEXT NOT NULL DEFAULT '')");
        // songName and date follow the same NOT NULL DEFAULT '' rule as the Remind text columns
        // and are validated the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RemindNotification` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestCode` INTEGER NOT NULL, `songName` TEXT NOT NULL DEFAULT '', `date` TEXT NOT NULL DEFAULT '', `remindUid` INTEGER NOT NULL)");
        // room_master_table keeps the schema identity hash that Room compares on each open to
        // detect a schema that differs from this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row, so running createAllTables
        // again overwrites the hash rather than adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d533119fc9730f5b3fca1cbc83a15fd')");
      }

      // Used when Room falls back to destroying and recreating the schema; IF EXISTS lets it run
      // even when some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Alarm`");
        _db.execSQL("DROP TABLE IF EXISTS `Holiday`");
        _db.execSQL("DROP TABLE IF EXISTS `Pass`");
        _db.execSQL("DROP TABLE IF EXISTS `MyPlan`");
        _db.execSQL("DROP TABLE IF EXISTS `Remind`");
        _db.execSQL("DROP TABLE IF EXISTS `RemindNotification`");
        // Each registered callback must be non-null, or the loop throws. A
        // null or empty list skips the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Tables already exist when this runs, because createAllTables comes first; this method only
      // notifies callbacks, in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is initialised and before
        // callbacks run, so both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations; removes any FTS content sync triggers so that a migration altering
      // tables is not blocked by them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration, since this schema declares no FTS tables whose
      // triggers would need rebuilding.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema, table by table, with the schema this code expects; Room treats a
      // false result as a failed open and reports the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the number of columns put into it; the same holds for the other
        // five tables.
        final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(51);
        // Column arguments are name, type affinity, notNull, primary key position (1 for the only
        // key column, 0 for any column outside the key), default value SQL and the source flag 1.
        _columnsAlarm.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsAlarm.put("againMinute", new TableInfo.Column("againMinute", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("alarmId", new TableInfo.Column("alarmId", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("alarmName", new TableInfo.Column("alarmName", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("alarmType", new TableInfo.Column("alarmType", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("criticalAlertVolume", new TableInfo.Column("criticalAlertVolume", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsAlarm.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("earlyDay", new TableInfo.Column("earlyDay", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("earlyHour", new TableInfo.Column("earlyHour", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("earlyMinute", new TableInfo.Column("earlyMinute", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("earlySecond", new TableInfo.Column("earlySecond", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("eventUrl", new TableInfo.Column("eventUrl", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("photoArr", new TableInfo.Column("photoArr", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("fireDate", new TableInfo.Column("fireDate", "INTEGER", false, 0, null, 1));
        _columnsAlarm.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("isAutoSpeak", new TableInfo.Column("isAutoSpeak", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("isCheckHoliday", new TableInfo.Column("isCheckHoliday", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("isCheckPlan", new TableInfo.Column("isCheckPlan", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("isChineseLunar", new TableInfo.Column("isChineseLunar", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("isOnlyAlarmMakeUpWork", new TableInfo.Column("isOnlyAlarmMakeUpWork", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("periodNum", new TableInfo.Column("periodNum", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("periodType", new TableInfo.Column("periodType", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("repeatArr", new TableInfo.Column("repeatArr", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("shiftArrStr", new TableInfo.Column("shiftArrStr", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("shiftStartDate", new TableInfo.Column("shiftStartDate", "INTEGER", false, 0, null, 1));
        _columnsAlarm.put("songName", new TableInfo.Column("songName", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("supportSilentMode", new TableInfo.Column("supportSilentMode", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("androidSongName", new TableInfo.Column("androidSongName", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("againRequestCode", new TableInfo.Column("againRequestCode", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("shouldShowAlarm", new TableInfo.Column("shouldShowAlarm", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("vibration", new TableInfo.Column("vibration", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("songSourceType", new TableInfo.Column("songSourceType", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("appSource", new TableInfo.Column("appSource", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("alarmCounts", new TableInfo.Column("alarmCounts", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("continuousRing", new TableInfo.Column("continuousRing", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("weekOfMonth", new TableInfo.Column("weekOfMonth", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("weekDay", new TableInfo.Column("weekDay", "INTEGER", true, 0, null, 1));
        _columnsAlarm.put("pause", new TableInfo.Column("pause", "INTEGER", true, 0, null, 1));
        // Empty sets mean the live table must also have no foreign keys and no indices, or the
        // comparison below fails.
        final HashSet _foreignKeysAlarm = new HashSet(0);
        final HashSet _indicesAlarm = new HashSet(0);
        final TableInfo _infoAlarm = new TableInfo("Alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        // Reads the actual columns, keys and indices of the Alarm table from the opened database.
        final TableInfo _existingAlarm = TableInfo.read(_db, "Alarm");
        // The first mismatching table returns at once, so later tables are not checked; the
        // message reads like "Alarm(com.jalnovik.okalarm.database.entity.Alarm).\n Expected:\n"
        // followed by both TableInfo descriptions.
        if (! _infoAlarm.equals(_existingAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "Alarm(com.jalnovik.okalarm.database.entity.Alarm).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm);
        }
        // Holiday has 8 columns; remark and countryCode are the only nullable ones, matching the
        // DDL.
        final HashMap<String, TableInfo.Column> _columnsHoliday = new HashMap<String, TableInfo.Column>(8);
        _columnsHoliday.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsHoliday.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
        _columnsHoliday.put("isHoliday", new TableInfo.Column("isHoliday", "INTEGER", true, 0, null, 1));
        _columnsHoliday.put("isWork", new TableInfo.Column("isWork", "INTEGER", true, 0, null, 1));
        _columnsHoliday.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
        _columnsHoliday.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsHoliday.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsHoliday.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysHoliday = new HashSet(0);
        final HashSet _indicesHoliday = new HashSet(0);
        final TableInfo _infoHoliday = new TableInfo("Holiday", _columnsHoliday, _foreignKeysHoliday, _indicesHoliday);
        final TableInfo _existingHoliday = TableInfo.read(_db, "Holiday");
        if (! _infoHoliday.equals(_existingHoliday)) {
          return new RoomOpenHelper.ValidationResult(false, "Holiday(com.jalnovik.okalarm.database.entity.Holiday).\n"
                  + " Expected:\n" + _infoHoliday + "\n"
                  + " Found:\n" + _existingHoliday);
        }
        // Pass has 5 columns, all NOT NULL, with alarmLocalId as a plain integer and no foreign
        // key declared.
        final HashMap<String, TableInfo.Column> _columnsPass = new HashMap<String, TableInfo.Column>(5);
        _columnsPass.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsPass.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
        _columnsPass.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
        _columnsPass.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsPass.put("alarmLocalId", new TableInfo.Column("alarmLocalId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPass = new HashSet(0);
        final HashSet _indicesPass = new HashSet(0);
        final TableInfo _infoPass = new TableInfo("Pass", _columnsPass, _foreignKeysPass, _indicesPass);
        final TableInfo _existingPass = TableInfo.read(_db, "Pass");
        if (! _infoPass.equals(_existingPass)) {
          return new RoomOpenHelper.ValidationResult(false, "Pass(com.jalnovik.okalarm.database.entity.Pass).\n"
                  + " Expected:\n" + _infoPass + "\n"
                  + " Found:\n" + _existingPass);
        }
        // MyPlan has 10 columns; planId, phone and email are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsMyPlan = new HashMap<String, TableInfo.Column>(10);
        _columnsMyPlan.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsMyPlan.put("planId", new TableInfo.Column("planId", "TEXT", false, 0, null, 1));
        _columnsMyPlan.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsMyPlan.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
        _columnsMyPlan.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, 1));
        _columnsMyPlan.put("isWork", new TableInfo.Column("isWork", "INTEGER", true, 0, null, 1));
        _columnsMyPlan.put("isVocation", new TableInfo.Column("isVocation", "INTEGER", true, 0, null, 1));
        _columnsMyPlan.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsMyPlan.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsMyPlan.put("alarmLocalId", new TableInfo.Column("alarmLocalId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMyPlan = new HashSet(0);
        final HashSet _indicesMyPlan = new HashSet(0);
        final TableInfo _infoMyPlan = new TableInfo("MyPlan", _columnsMyPlan, _foreignKeysMyPlan, _indicesMyPlan);
        final TableInfo _existingMyPlan = TableInfo.read(_db, "MyPlan");
        if (! _infoMyPlan.equals(_existingMyPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "MyPlan(com.jalnovik.okalarm.database.entity.MyPlan).\n"
                  + " Expected:\n" + _infoMyPlan + "\n"
                  + " Found:\n" + _existingMyPlan);
        }
        // Remind has 5 columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRemind = new HashMap<String, TableInfo.Column>(5);
        _columnsRemind.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsRemind.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, 1));
        _columnsRemind.put("remindType", new TableInfo.Column("remindType", "INTEGER", true, 0, null, 1));
        // The default is given as the SQL literal "''", matching DEFAULT '' in the CREATE TABLE
        // for Remind.
        _columnsRemind.put("timeArr", new TableInfo.Column("timeArr", "TEXT", true, 0, "''", 1));
        _columnsRemind.put("timeNameArr", new TableInfo.Column("timeNameArr", "TEXT", true, 0, "''", 1));
        final HashSet _foreignKeysRemind = new HashSet(0);
        final HashSet _indicesRemind = new HashSet(0);
        final TableInfo _infoRemind = new TableInfo("Remind", _columnsRemind, _foreignKeysRemind, _indicesRemind);
        final TableInfo _existingRemind = TableInfo.read(_db, "Remind");
        if (! _infoRemind.equals(_existingRemind)) {
          return new RoomOpenHelper.ValidationResult(false, "Remind(com.jalnovik.okalarm.database.entity.Remind).\n"
                  + " Expected:\n" + _infoRemind + "\n"
                  + " Found:\n" + _existingRemind);
        }
        // RemindNotification has 5 columns, all NOT NULL; remindUid is a plain integer with no
        // foreign key declared.
        final HashMap<String, TableInfo.Column> _columnsRemindNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsRemindNotification.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsRemindNotification.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, null, 1));
        // songName and date carry the same "''" default as in their CREATE TABLE statement.
        _columnsRemindNotification.put("songName", new TableInfo.Column("songName", "TEXT", true, 0, "''", 1));
        _columnsRemindNotification.put("date", new TableInfo.Column("date", "TEXT", true, 0, "''", 1));
        _columnsRemindNotification.put("remindUid", new TableInfo.Column("remindUid", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRemindNotification = new HashSet(0);
        final HashSet _indicesRemindNotification = new HashSet(0);
        final TableInfo _infoRemindNotification = new TableInfo("RemindNotification", _columnsRemindNotification, _foreignKeysRemindNotification, _indicesRemindNotification);
        final TableInfo _existingRemindNotification = TableInfo.read(_db, "RemindNotification");
        if (! _infoRemindNotification.equals(_existingRemindNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "RemindNotification(com.jalnovik.okalarm.database.entity.RemindNotification).\n"
                  + " Expected:\n" + _infoRemindNotification + "\n"
                  + " Found:\n" + _existingRemindNotification);
        }
        // Reached only when all six tables match; a null message is passed because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3d533119fc9730f5b3fca1cbc83a15fd", "79605a95d97089116f03410a049d1103");
    // The context check runs after the delegate is built but before anything is opened, so a
    // configuration without a context fails here with IllegalArgumentException.
    final Context _context = config.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The database name comes from the Room configuration, and the callback routes the framework's
    // create, upgrade and open events into the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openHelperDelegate).build();
    // The factory in the configuration decides which SupportSQLiteOpenHelper implementation opens
    // the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Gives Room the list of tables whose changes it should report to observers of queries.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names the DAO queries use, or observers of those queries
    // are not notified when the tables change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Alarm","Holiday","Pass","MyPlan","Remind","RemindNotification");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless the configuration allows main-thread queries, since
    // the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes run in one transaction, so an exception before setTransactionSuccessful
      // rolls back every table and none is left half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Alarm`");
      _db.execSQL("DELETE FROM `Holiday`");
      _db.execSQL("DELETE FROM `Pass`");
      _db.execSQL("DELETE FROM `MyPlan`");
      _db.execSQL("DELETE FROM `Remind`");
      _db.execSQL("DELETE FROM `RemindNotification`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, committing only if setTransactionSuccessful
      // was reached.
      super.endTransaction();
      // A full WAL checkpoint copies the committed deletes into the main file before VACUUM; the
      // returned cursor is closed at once, since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller already held an outer transaction,
      // the database is still in one here and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation reports, so Room can
   * check that every converter a DAO needs has been supplied.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlarmDAO.class, AlarmDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(HolidayDAO.class, HolidayDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PassDAO.class, PassDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyPlanDAO.class, MyPlanDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemindDAO.class, RemindDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RemindNotificationDAO.class, RemindNotificationDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set because the schema declares no automatic migrations that need a spec.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * The spec map is ignored, and the list of automatic migrations is empty.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList over an empty array gives a fixed-size list, so callers cannot add to it.
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Double-checked lazy creation: the volatile read avoids locking once the DAO exists, and the
   * lock only guards its first creation.
   */
  @Override
  public AlarmDAO alarmDAO() {
    if (_alarmDAO != null) {
      return _alarmDAO;
    } else {
      synchronized(this) {
        // Checked again inside the lock so that two threads that both saw null create only one
        // AlarmDAO_Impl; the loser returns the winner's instance.
        if(_alarmDAO == null) {
          _alarmDAO = new AlarmDAO_Impl(this);
        }
        return _alarmDAO;
      }
    }
  }

  /**
   * Same lazy, locked creation as alarmDAO, locking on this same database instance.
   */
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

  /**
   * Same lazy, locked creation as alarmDAO; every caller gets one shared PassDAO_Impl for the life
   * of this database.
   */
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

  /**
   * Same lazy, locked creation as alarmDAO, yielding one MyPlanDAO_Impl per database.
   */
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

  /**
   * Same lazy, locked creation as alarmDAO, yielding one RemindDAO_Impl per database.
   */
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

  /**
   * Same lazy, locked creation as alarmDAO, yielding one RemindNotificationDAO_Impl per database
   * instance.
   */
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
