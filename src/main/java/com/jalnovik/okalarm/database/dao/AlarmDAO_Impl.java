/*
 * Converts rows of the Alarm table to Alarm objects and back through Room, and exposes those reads
 * and writes as RxJava Single, Flowable and Completable values, plus one blocking delete. The
 * constructor prepares the write helpers once: an insert adapter, a delete-by-uid adapter, an
 * update-by-uid adapter, and a reusable statement that removes Pass rows for one alarm. Each read
 * binds its arguments into a pooled query when the method is called, then leaves the cursor work
 * to a Callable that Room's Rx helpers run on subscription. Every read resolves columns by name
 * and copies all 51 columns, passing the three date columns through Converters. Each write opens
 * its own transaction and is marked successful only after its statement finishes without throwing;
 * all writes except delete wait for a subscription.
 */
package com.jalnovik.okalarm.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnovik.okalarm.database.Converters;
import com.jalnovik.okalarm.database.entity.Alarm;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import androidx.room.rxjava3.RxRoom;
import androidx.room.rxjava3.EmptyResultSetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one RoomDatabase and the statement helpers built from it, and keeps no other state between
 * calls. Concurrent callers share only the adapters and the database. Each adapter reuses its
 * cached compiled statement while no other caller holds it, and compiles a fresh one when another
 * thread has it. So two threads inserting at once each get a statement and do not block on one
 * another here.
 */
public final class AlarmDAO_Impl implements AlarmDAO {
  /**
   * Database that every adapter, shared statement and query in this class runs against. It is
   * given once to the constructor and never replaced, so every transaction opened below, and every
   * cursor, comes from this same instance and its connection handling.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertAlarm. It runs INSERT OR ABORT, so a constraint clash throws instead of
   * replacing or ignoring the row. insertAlarm relies on insertAndReturnId to report the row id
   * SQLite assigned.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAlarm;

  /**
   * Used by delete. Only the entity's uid is bound, so every other field of the Alarm passed in
   * has no effect on which row is removed. A stale or partly filled Alarm with the right uid still
   * deletes that row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAlarm;

  /**
   * Shared by update and updateAlarms. It rewrites every column of the row whose uid matches, and
   * its handle methods return how many rows the UPDATE touched. Because every column is rewritten,
   * the Alarm passed in must be fully populated, or its empty fields overwrite stored values.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAlarm;

  /**
   * Compiled on first use and reused for Pass deletions. Each acquire must be matched by a
   * release, as deletePasses does in its finally block. Otherwise the cached statement stays
   * marked as in use, and later calls compile a new statement every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePasses;

  /**
   * Builds the four helpers. Their SQL is compiled only when a statement is first acquired, so
   * constructing this class does no database work and works before any table exists. Every helper
   * captures the same __db, so the helpers cannot end up pointing at different databases.
   */
  public AlarmDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarm = new EntityInsertionAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 51 placeholders must stay in the same order as the bind
        // positions in bind below; moving one without the other writes values into the wrong
        // columns without any error. nullif(?, 0) turns a bound uid of 0 into NULL, so an Alarm
        // with uid 0 gets a key chosen by SQLite rather than the literal 0. A nonzero uid is
        // inserted exactly as given.
        return "INSERT OR ABORT INTO `Alarm` (`uid`,`againMinute`,`alarmId`,`alarmName`,`alarmType`,`createTime`,`criticalAlertVolume`,`date`,`day`,`earlyDay`,`earlyHour`,`earlyMinute`,`earlySecond`,`email`,`eventUrl`,`photoArr`,`fireDate`,`hour`,`isAutoSpeak`,`isCheckHoliday`,`isCheckPlan`,`isChineseLunar`,`isDelete`,`isEnable`,`isOnlyAlarmMakeUpWork`,`minute`,`modifyTime`,`month`,`periodNum`,`periodType`,`phone`,`remark`,`repeatArr`,`shiftArrStr`,`shiftStartDate`,`songName`,`subTitle`,`supportSilentMode`,`year`,`androidSongName`,`requestCode`,`againRequestCode`,`shouldShowAlarm`,`vibration`,`songSourceType`,`appSource`,`alarmCounts`,`continuousRing`,`weekOfMonth`,`weekDay`,`pause`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Alarm entity) {
        // Position 1 feeds the nullif in the SQL. The raw uid is bound even when it is 0, because
        // the SQL itself turns 0 into NULL. Example: a new Alarm with uid 0 is inserted with a
        // NULL key, while uid 5 is written as 5.
        stmt.bindLong(1, entity.uid);
        stmt.bindLong(2, entity.againMinute);
        // Nullable String fields need an explicit bindNull, because the SQLite statement API
        // rejects a null String in bindString. Each text field below repeats this if/else, so NULL
        // in the table always corresponds to a Java null and never to the text "null".
        if (entity.alarmId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.alarmId);
        }
        if (entity.alarmName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.alarmName);
        }
        // Primitive int fields such as alarmType and createTime cannot be null. They are bound
        // straight away with bindLong, which widens int to long without changing the value; e.g.
        // createTime 1234 is stored as 1234.
        stmt.bindLong(5, entity.alarmType);
        stmt.bindLong(6, entity.createTime);
        if (entity.criticalAlertVolume == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.criticalAlertVolume);
        }
        // date is stored as the Long that Converters.dateToTimestamp returns. When that Long is
        // null the column gets SQL NULL rather than 0. The read methods later check isNull and
        // pass a null Long back to Converters.fromTimestamp, so a missing date is kept apart from
        // a timestamp of 0.
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(entity.date);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        stmt.bindLong(9, entity.day);
        stmt.bindLong(10, entity.earlyDay);
        stmt.bindLong(11, entity.earlyHour);
        stmt.bindLong(12, entity.earlyMinute);
        stmt.bindLong(13, entity.earlySecond);
        if (entity.email == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.email);
        }
        if (entity.eventUrl == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.eventUrl);
        }
        if (entity.photoArr == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.photoArr);
        }
        // fireDate, the second converted column, goes through the same null-checked path as date.
        // Its position is 17 because it comes right after photoArr in the SQL column list; if the
        // list is reordered, this number must move with it.
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(entity.fireDate);
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_1);
        }
        stmt.bindLong(18, entity.hour);
        // The is-prefixed fields from isAutoSpeak to isEnable are plain ints here, not booleans,
        // so whatever number the field holds is stored unchanged. Only isOnlyAlarmMakeUpWork, just
        // below, is a Java boolean that needs translating.
        stmt.bindLong(19, entity.isAutoSpeak);
        stmt.bindLong(20, entity.isCheckHoliday);
        stmt.bindLong(21, entity.isCheckPlan);
        stmt.bindLong(22, entity.isChineseLunar);
        stmt.bindLong(23, entity.isDelete);
        stmt.bindLong(24, entity.isEnable);
        final int _tmp_2;
        // SQLite has no boolean type, so this boolean is stored as 1 for true and 0 for false. The
        // readers turn it back with a != 0 test, so the pair round-trips exactly: true becomes 1
        // and reads back as true.
        _tmp_2 = entity.isOnlyAlarmMakeUpWork ? 1 : 0;
        stmt.bindLong(25, _tmp_2);
        stmt.bindLong(26, entity.minute);
        stmt.bindLong(27, entity.modifyTime);
        stmt.bindLong(28, entity.month);
        stmt.bindLong(29, entity.periodNum);
        stmt.bindLong(30, entity.periodType);
        if (entity.phone == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.phone);
        }
        if (entity.remark == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.remark);
        }
        if (entity.repeatArr == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.repeatArr);
        }
        if (entity.shiftArrStr == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.shiftArrStr);
        }
        // shiftStartDate is the third and last column that goes through Converters. As with date
        // and fireDate, a null from the converter becomes SQL NULL at position 35 instead of being
        // bound as a number.
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(entity.shiftStartDate);
        if (_tmp_3 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_3);
        }
        if (entity.songName == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, entity.songName);
        }
        if (entity.subTitle == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, entity.subTitle);
        }
        stmt.bindLong(38, entity.supportSilentMode);
        stmt.bindLong(39, entity.year);
        if (entity.androidSongName == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, entity.androidSongName);
        }
        // requestCode and againRequestCode go to positions 41 and 42 as plain ints.
        // getAlarmWithRequestCode later searches both columns with a single value, so a number
        // stored in either of them is enough to find this alarm.
        stmt.bindLong(41, entity.requestCode);
        stmt.bindLong(42, entity.againRequestCode);
        stmt.bindLong(43, entity.shouldShowAlarm);
        stmt.bindLong(44, entity.vibration);
        stmt.bindLong(45, entity.songSourceType);
        stmt.bindLong(46, entity.appSource);
        stmt.bindLong(47, entity.alarmCounts);
        stmt.bindLong(48, entity.continuousRing);
        stmt.bindLong(49, entity.weekOfMonth);
        stmt.bindLong(50, entity.weekDay);
        // Position 51 fills the last placeholder in the insert SQL. Adding a column means
        // extending both the SQL list and this sequence at the same point. A missing bind would
        // leave that placeholder unbound when the statement executes.
        stmt.bindLong(51, entity.pause);
      }
    };
    // Deletion adapter. It only needs the key, so its bind touches a single field of the entity,
    // and delete calls it through handle inside a transaction.
    this.__deletionAdapterOfAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on uid alone. An Alarm whose uid is 0, or is not in the table, deletes
        // nothing, and handle then reports zero rows instead of throwing.
        return "DELETE FROM `Alarm` WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Alarm entity) {
        // Binds the key that the single placeholder in the DELETE compares against. Example: an
        // Alarm with uid 12 runs DELETE ... WHERE uid = 12.
        stmt.bindLong(1, entity.uid);
      }
    };
    // Update adapter using UPDATE OR ABORT. A constraint clash while rewriting throws, which skips
    // setTransactionSuccessful in the caller and rolls its transaction back.
    this.__updateAdapterOfAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        // There are 52 placeholders. The first 51 are the SET list, in the same order as the
        // insert columns, and the last one is the WHERE key. The bind method below must fill all
        // 52 in exactly this order.
        return "UPDATE OR ABORT `Alarm` SET `uid` = ?,`againMinute` = ?,`alarmId` = ?,`alarmName` = ?,`alarmType` = ?,`createTime` = ?,`criticalAlertVolume` = ?,`date` = ?,`day` = ?,`earlyDay` = ?,`earlyHour` = ?,`earlyMinute` = ?,`earlySecond` = ?,`email` = ?,`eventUrl` = ?,`photoArr` = ?,`fireDate` = ?,`hour` = ?,`isAutoSpeak` = ?,`isCheckHoliday` = ?,`isCheckPlan` = ?,`isChineseLunar` = ?,`isDelete` = ?,`isEnable` = ?,`isOnlyAlarmMakeUpWork` = ?,`minute` = ?,`modifyTime` = ?,`month` = ?,`periodNum` = ?,`periodType` = ?,`phone` = ?,`remark` = ?,`repeatArr` = ?,`shiftArrStr` = ?,`shiftStartDate` = ?,`songName` = ?,`subTitle` = ?,`supportSilentMode` = ?,`year` = ?,`androidSongName` = ?,`requestCode` = ?,`againRequestCode` = ?,`shouldShowAlarm` = ?,`vibration` = ?,`songSourceType` = ?,`appSource` = ?,`alarmCounts` = ?,`continuousRing` = ?,`weekOfMonth` = ?,`weekDay` = ?,`pause` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Alarm entity) {
        // uid is written into itself at position 1 and bound again at 52 for WHERE, so this path
        // never changes a row's key. Example: an Alarm with uid 7 runs SET uid = 7 ... WHERE uid =
        // 7.
        stmt.bindLong(1, entity.uid);
        stmt.bindLong(2, entity.againMinute);
        if (entity.alarmId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.alarmId);
        }
        if (entity.alarmName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.alarmName);
        }
        stmt.bindLong(5, entity.alarmType);
        stmt.bindLong(6, entity.createTime);
        if (entity.criticalAlertVolume == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.criticalAlertVolume);
        }
        // Same date handling as the insert binder: a null from Converters.dateToTimestamp becomes
        // SQL NULL. An update on an Alarm whose date field is null therefore clears the stored
        // date instead of keeping the old one.
        final Long _tmp;
        _tmp = Converters.dateToTimestamp(entity.date);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        stmt.bindLong(9, entity.day);
        stmt.bindLong(10, entity.earlyDay);
        stmt.bindLong(11, entity.earlyHour);
        stmt.bindLong(12, entity.earlyMinute);
        stmt.bindLong(13, entity.earlySecond);
        if (entity.email == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.email);
        }
        if (entity.eventUrl == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.eventUrl);
        }
        if (entity.photoArr == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.photoArr);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimestamp(entity.fireDate);
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_1);
        }
        stmt.bindLong(18, entity.hour);
        stmt.bindLong(19, entity.isAutoSpeak);
        stmt.bindLong(20, entity.isCheckHoliday);
        stmt.bindLong(21, entity.isCheckPlan);
        stmt.bindLong(22, entity.isChineseLunar);
        stmt.bindLong(23, entity.isDelete);
        stmt.bindLong(24, entity.isEnable);
        // The boolean is again stored as 1 or 0, so updating an Alarm with isOnlyAlarmMakeUpWork
        // false writes 0, and the column reads back as false.
        final int _tmp_2;
        _tmp_2 = entity.isOnlyAlarmMakeUpWork ? 1 : 0;
        stmt.bindLong(25, _tmp_2);
        stmt.bindLong(26, entity.minute);
        stmt.bindLong(27, entity.modifyTime);
        stmt.bindLong(28, entity.month);
        stmt.bindLong(29, entity.periodNum);
        stmt.bindLong(30, entity.periodType);
        if (entity.phone == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.phone);
        }
        if (entity.remark == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.remark);
        }
        if (entity.repeatArr == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.repeatArr);
        }
        if (entity.shiftArrStr == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.shiftArrStr);
        }
        final Long _tmp_3;
        _tmp_3 = Converters.dateToTimestamp(entity.shiftStartDate);
        if (_tmp_3 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_3);
        }
        if (entity.songName == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, entity.songName);
        }
        if (entity.subTitle == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, entity.subTitle);
        }
        // From supportSilentMode onward the fields are plain ints bound at the same positions the
        // insert uses, 38 through 51, so both binders have to change together when a column is
        // added.
        stmt.bindLong(38, entity.supportSilentMode);
        stmt.bindLong(39, entity.year);
        if (entity.androidSongName == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, entity.androidSongName);
        }
        stmt.bindLong(41, entity.requestCode);
        stmt.bindLong(42, entity.againRequestCode);
        stmt.bindLong(43, entity.shouldShowAlarm);
        stmt.bindLong(44, entity.vibration);
        stmt.bindLong(45, entity.songSourceType);
        stmt.bindLong(46, entity.appSource);
        stmt.bindLong(47, entity.alarmCounts);
        stmt.bindLong(48, entity.continuousRing);
        stmt.bindLong(49, entity.weekOfMonth);
        stmt.bindLong(50, entity.weekDay);
        stmt.bindLong(51, entity.pause);
        // Binds the WHERE key from entity.uid, the same value as position 1. The update reaches
        // exactly one row only while uid values are unique in the table. Otherwise every row
        // sharing that uid is overwritten with this entity's columns.
        stmt.bindLong(52, entity.uid);
      }
    };
    // A plain SharedSQLiteStatement with no entity binder. deletePasses binds its one argument
    // itself after acquiring the statement, and releases it when done.
    this.__preparedStmtOfDeletePasses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets the Pass table rather than Alarm, matching on alarmLocalId. Every Pass row whose
        // alarmLocalId equals the bound value is removed; rows with any other value are left
        // alone.
        final String _query = "DELETE FROM Pass WHERE alarmLocalId = ?";
        return _query;
      }
    };
  }

  /**
   * Room asks a DAO for the converter classes that must be supplied when the database is built.
   * The empty list means none are needed: Converters is called here only through its static
   * methods, so no instance has to be registered.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /** The read blocks' column lookup: Room's CursorUtil, which throws on an unknown column. */
  private static final class AlarmCopier {
    /**
     * Returns the index of a named column and throws when the cursor lacks it. Each read calls
     * this once per column before it looks at any rows, so a schema missing one of these 51 names
     * fails before a single Alarm is built.
     */
    static int getColumnIndexOrThrow(Cursor cursor, String name) {
      return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
  }

  /**
   * Runs synchronously on the calling thread and returns nothing. The row matched by the Alarm's
   * uid is removed in its own transaction. Unlike the other writes, it does not wait for a
   * subscription.
   */
  @Override
  public void delete(final Alarm alarm) {
    // Throws when reached from a coroutine context that inherited a suspending Room transaction.
    // It runs before any transaction opens here, so nothing is left open when it fails.
    __db.assertNotSuspendingTransaction();
    // Room's beginTransaction also applies its main-thread check, so calling delete on the main
    // thread fails unless the database allows main-thread queries.
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlarm.handle(alarm);
      // Marking the transaction successful before endTransaction is what lets it commit. If handle
      // throws, this line is skipped and endTransaction rolls back, so a failed delete leaves the
      // table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is always closed, even when the delete fails. An open
      // transaction would otherwise keep the connection held by this thread.
      __db.endTransaction();
    }
  }

  /**
   * The Single emits the number of Pass rows deleted, or 0 when none match. Nothing runs until
   * subscription, and each subscription runs the DELETE again. Subscribing twice deletes twice;
   * the second run usually finds nothing left and emits 0.
   */
  @Override
  public Single<Integer> deletePasses(final int alarmLocalId) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands back the cached compiled statement when no other caller holds it, or
        // compiles a new one otherwise. The matching release is in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePasses.acquire();
        int _argIndex = 1;
        // Binding only touches the statement, so it can happen before the transaction opens. The
        // int argument is widened to long, e.g. alarmLocalId 3 matches rows storing 3.
        _stmt.bindLong(_argIndex, alarmLocalId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows the DELETE removed. That count, boxed into
          // an Integer, becomes the value the Single emits.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction and release share this finally block. The transaction always closes and
          // the statement always returns to its shared slot, whether the delete succeeded or
          // threw.
          __db.endTransaction();
          __preparedStmtOfDeletePasses.release(_stmt);
        }
      }
    });
  }

  /**
   * Checks one value against both the email and phone columns. Rows flagged by isDelete are not
   * filtered out here, unlike getAlarmWithEmailOnce and getAlarmWithPhoneOnce, so soft-deleted
   * alarms can appear in the result.
   */
  @Override
  public Single<List<Alarm>> findAlarmsByEmailOrPhone(final String emailOrPhone) {
    final String _sql = "SELECT * FROM alarm WHERE email = ? OR phone = ?";
    // A pooled query sized for two arguments. Binding happens now, when the method is called, so
    // the query keeps the value passed here even if the Single is subscribed much later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL. Because email = NULL is never true in SQL, a null input
    // produces an empty list, not the rows that lack an email or phone.
    if (emailOrPhone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, emailOrPhone);
    }
    // The second placeholder gets the same value so the OR can match either column. Example: a
    // phone string matches a row through phone even when that row's email is different or NULL.
    _argIndex = 2;
    if (emailOrPhone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, emailOrPhone);
    }
    // createSingle runs the Callable on subscription and emits whatever it returns. An exception
    // thrown inside, such as a missing column, reaches the subscriber as onError. No Scheduler is
    // applied here, so the work runs on the thread that subscribes.
    return RxRoom.createSingle(new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        // No CancellationSignal is passed, so once the query starts it runs to completion. The
        // cursor is read entirely within this call and closed before the list is returned.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column indexes are looked up by name instead of assumed from position, because SELECT
          // * follows the table's column order, which need not match this copy sequence. Each name
          // is looked up once per query, not once per row.
          final int _cursorIndexOfUid = AlarmCopier.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAgainMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "againMinute");
          final int _cursorIndexOfAlarmId = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmName = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmName");
          final int _cursorIndexOfAlarmType = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfCreateTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfCriticalAlertVolume = AlarmCopier.getColumnIndexOrThrow(_cursor, "criticalAlertVolume");
          final int _cursorIndexOfDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfEarlyDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyDay");
          final int _cursorIndexOfEarlyHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyHour");
          final int _cursorIndexOfEarlyMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyMinute");
          final int _cursorIndexOfEarlySecond = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlySecond");
          final int _cursorIndexOfEmail = AlarmCopier.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEventUrl = AlarmCopier.getColumnIndexOrThrow(_cursor, "eventUrl");
          final int _cursorIndexOfPhotoArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "photoArr");
          final int _cursorIndexOfFireDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "fireDate");
          final int _cursorIndexOfHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfIsAutoSpeak = AlarmCopier.getColumnIndexOrThrow(_cursor, "isAutoSpeak");
          final int _cursorIndexOfIsCheckHoliday = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckHoliday");
          final int _cursorIndexOfIsCheckPlan = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckPlan");
          final int _cursorIndexOfIsChineseLunar = AlarmCopier.getColumnIndexOrThrow(_cursor, "isChineseLunar");
          final int _cursorIndexOfIsDelete = AlarmCopier.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfIsEnable = AlarmCopier.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfIsOnlyAlarmMakeUpWork = AlarmCopier.getColumnIndexOrThrow(_cursor, "isOnlyAlarmMakeUpWork");
          final int _cursorIndexOfMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfModifyTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfPeriodNum = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodNum");
          final int _cursorIndexOfPeriodType = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodType");
          final int _cursorIndexOfPhone = AlarmCopier.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemark = AlarmCopier.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRepeatArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "repeatArr");
          final int _cursorIndexOfShiftArrStr = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftArrStr");
          final int _cursorIndexOfShiftStartDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftStartDate");
          final int _cursorIndexOfSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSubTitle = AlarmCopier.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfSupportSilentMode = AlarmCopier.getColumnIndexOrThrow(_cursor, "supportSilentMode");
          final int _cursorIndexOfYear = AlarmCopier.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfAndroidSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "androidSongName");
          final int _cursorIndexOfRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "requestCode");
          final int _cursorIndexOfAgainRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "againRequestCode");
          final int _cursorIndexOfShouldShowAlarm = AlarmCopier.getColumnIndexOrThrow(_cursor, "shouldShowAlarm");
          final int _cursorIndexOfVibration = AlarmCopier.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfSongSourceType = AlarmCopier.getColumnIndexOrThrow(_cursor, "songSourceType");
          final int _cursorIndexOfAppSource = AlarmCopier.getColumnIndexOrThrow(_cursor, "appSource");
          final int _cursorIndexOfAlarmCounts = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmCounts");
          final int _cursorIndexOfContinuousRing = AlarmCopier.getColumnIndexOrThrow(_cursor, "continuousRing");
          final int _cursorIndexOfWeekOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekOfMonth");
          final int _cursorIndexOfWeekDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekDay");
          final int _cursorIndexOfPause = AlarmCopier.getColumnIndexOrThrow(_cursor, "pause");
          // The capacity equals the cursor's row count, so the list never has to grow while it
          // fills. An empty cursor gives an empty list, never null, and the Single emits that
          // empty list.
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one. The
          // loop visits each row once and stops when moveToNext returns false.
          while(_cursor.moveToNext()) {
            final Alarm _item;
            // A fresh Alarm for each row. Only the 51 column fields are assigned below; any other
            // field of Alarm keeps whatever value its constructor gives it.
            _item = new Alarm();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.againMinute = _cursor.getInt(_cursorIndexOfAgainMinute);
            // Cursor leaves getString on a NULL cell implementation-defined. The explicit isNull
            // check guarantees a Java null for NULL text, matching the bindNull used when writing.
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _item.alarmId = null;
            } else {
              _item.alarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            if (_cursor.isNull(_cursorIndexOfAlarmName)) {
              _item.alarmName = null;
            } else {
              _item.alarmName = _cursor.getString(_cursorIndexOfAlarmName);
            }
            _item.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            _item.createTime = _cursor.getInt(_cursorIndexOfCreateTime);
            if (_cursor.isNull(_cursorIndexOfCriticalAlertVolume)) {
              _item.criticalAlertVolume = null;
            } else {
              _item.criticalAlertVolume = _cursor.getString(_cursorIndexOfCriticalAlertVolume);
            }
            // A NULL date cell becomes a null Long before conversion, instead of getLong's 0.
            // Converters.fromTimestamp can then tell a missing date apart from a real timestamp of
            // 0.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = Converters.fromTimestamp(_tmp);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.earlyDay = _cursor.getInt(_cursorIndexOfEarlyDay);
            _item.earlyHour = _cursor.getInt(_cursorIndexOfEarlyHour);
            _item.earlyMinute = _cursor.getInt(_cursorIndexOfEarlyMinute);
            _item.earlySecond = _cursor.getInt(_cursorIndexOfEarlySecond);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfEventUrl)) {
              _item.eventUrl = null;
            } else {
              _item.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoArr)) {
              _item.photoArr = null;
            } else {
              _item.photoArr = _cursor.getString(_cursorIndexOfPhotoArr);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFireDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfFireDate);
            }
            _item.fireDate = Converters.fromTimestamp(_tmp_1);
            _item.hour = _cursor.getInt(_cursorIndexOfHour);
            _item.isAutoSpeak = _cursor.getInt(_cursorIndexOfIsAutoSpeak);
            _item.isCheckHoliday = _cursor.getInt(_cursorIndexOfIsCheckHoliday);
            _item.isCheckPlan = _cursor.getInt(_cursorIndexOfIsCheckPlan);
            _item.isChineseLunar = _cursor.getInt(_cursorIndexOfIsChineseLunar);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnlyAlarmMakeUpWork);
            // Any nonzero stored value reads as true. Example: 1 gives true, 0 gives false, and a
            // stray 2 written by other code also gives true.
            _item.isOnlyAlarmMakeUpWork = _tmp_2 != 0;
            _item.minute = _cursor.getInt(_cursorIndexOfMinute);
            // modifyTime is read with getLong, so the full 64-bit value written by bindLong comes
            // back unchanged.
            _item.modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.periodNum = _cursor.getInt(_cursorIndexOfPeriodNum);
            _item.periodType = _cursor.getInt(_cursorIndexOfPeriodType);
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            if (_cursor.isNull(_cursorIndexOfRepeatArr)) {
              _item.repeatArr = null;
            } else {
              _item.repeatArr = _cursor.getString(_cursorIndexOfRepeatArr);
            }
            if (_cursor.isNull(_cursorIndexOfShiftArrStr)) {
              _item.shiftArrStr = null;
            } else {
              _item.shiftArrStr = _cursor.getString(_cursorIndexOfShiftArrStr);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShiftStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfShiftStartDate);
            }
            _item.shiftStartDate = Converters.fromTimestamp(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _item.songName = null;
            } else {
              _item.songName = _cursor.getString(_cursorIndexOfSongName);
            }
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _item.subTitle = null;
            } else {
              _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.supportSilentMode = _cursor.getInt(_cursorIndexOfSupportSilentMode);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfAndroidSongName)) {
              _item.androidSongName = null;
            } else {
              _item.androidSongName = _cursor.getString(_cursorIndexOfAndroidSongName);
            }
            _item.requestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _item.againRequestCode = _cursor.getInt(_cursorIndexOfAgainRequestCode);
            _item.shouldShowAlarm = _cursor.getInt(_cursorIndexOfShouldShowAlarm);
            _item.vibration = _cursor.getInt(_cursorIndexOfVibration);
            _item.songSourceType = _cursor.getInt(_cursorIndexOfSongSourceType);
            _item.appSource = _cursor.getInt(_cursorIndexOfAppSource);
            _item.alarmCounts = _cursor.getInt(_cursorIndexOfAlarmCounts);
            _item.continuousRing = _cursor.getInt(_cursorIndexOfContinuousRing);
            _item.weekOfMonth = _cursor.getInt(_cursorIndexOfWeekOfMonth);
            _item.weekDay = _cursor.getInt(_cursorIndexOfWeekDay);
            _item.pause = _cursor.getInt(_cursorIndexOfPause);
            // Rows are added in cursor order. The SQL has no ORDER BY, so SQLite decides that
            // order, and callers that need a stable order must sort the list themselves.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a conversion throws
          // partway through the rows.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // finalize is called by the garbage collector. The pooled query therefore returns to
        // Room's pool only when this Callable is collected, not when the Single finishes. Until
        // then, each resubscription reruns the same query with the same bound argument.
        _statement.release();
      }
    });
  }

  /**
   * Looks up one Alarm by alarmId. The Single fails with EmptyResultSetException when nothing
   * matches, and uses only the first row when several rows share the id.
   */
  @Override
  public Single<Alarm> getAlarmWith(final String alarmId) {
    final String _sql = "SELECT * FROM alarm WHERE alarmId = ?";
    // One argument. A null alarmId binds NULL, and alarmId = NULL matches no row, so that call
    // always ends in the empty-result error below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (alarmId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alarmId);
    }
    return RxRoom.createSingle(new Callable<Alarm>() {
      @Override
      public Alarm call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Indexes are resolved even when the cursor has no rows, so a schema mismatch surfaces
          // as a column error before the empty-result check is reached.
          final int _cursorIndexOfUid = AlarmCopier.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAgainMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "againMinute");
          final int _cursorIndexOfAlarmId = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmName = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmName");
          final int _cursorIndexOfAlarmType = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfCreateTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfCriticalAlertVolume = AlarmCopier.getColumnIndexOrThrow(_cursor, "criticalAlertVolume");
          final int _cursorIndexOfDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfEarlyDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyDay");
          final int _cursorIndexOfEarlyHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyHour");
          final int _cursorIndexOfEarlyMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyMinute");
          final int _cursorIndexOfEarlySecond = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlySecond");
          final int _cursorIndexOfEmail = AlarmCopier.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEventUrl = AlarmCopier.getColumnIndexOrThrow(_cursor, "eventUrl");
          final int _cursorIndexOfPhotoArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "photoArr");
          final int _cursorIndexOfFireDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "fireDate");
          final int _cursorIndexOfHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfIsAutoSpeak = AlarmCopier.getColumnIndexOrThrow(_cursor, "isAutoSpeak");
          final int _cursorIndexOfIsCheckHoliday = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckHoliday");
          final int _cursorIndexOfIsCheckPlan = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckPlan");
          final int _cursorIndexOfIsChineseLunar = AlarmCopier.getColumnIndexOrThrow(_cursor, "isChineseLunar");
          final int _cursorIndexOfIsDelete = AlarmCopier.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfIsEnable = AlarmCopier.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfIsOnlyAlarmMakeUpWork = AlarmCopier.getColumnIndexOrThrow(_cursor, "isOnlyAlarmMakeUpWork");
          final int _cursorIndexOfMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfModifyTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfPeriodNum = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodNum");
          final int _cursorIndexOfPeriodType = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodType");
          final int _cursorIndexOfPhone = AlarmCopier.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemark = AlarmCopier.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRepeatArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "repeatArr");
          final int _cursorIndexOfShiftArrStr = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftArrStr");
          final int _cursorIndexOfShiftStartDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftStartDate");
          final int _cursorIndexOfSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSubTitle = AlarmCopier.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfSupportSilentMode = AlarmCopier.getColumnIndexOrThrow(_cursor, "supportSilentMode");
          final int _cursorIndexOfYear = AlarmCopier.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfAndroidSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "androidSongName");
          final int _cursorIndexOfRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "requestCode");
          final int _cursorIndexOfAgainRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "againRequestCode");
          final int _cursorIndexOfShouldShowAlarm = AlarmCopier.getColumnIndexOrThrow(_cursor, "shouldShowAlarm");
          final int _cursorIndexOfVibration = AlarmCopier.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfSongSourceType = AlarmCopier.getColumnIndexOrThrow(_cursor, "songSourceType");
          final int _cursorIndexOfAppSource = AlarmCopier.getColumnIndexOrThrow(_cursor, "appSource");
          final int _cursorIndexOfAlarmCounts = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmCounts");
          final int _cursorIndexOfContinuousRing = AlarmCopier.getColumnIndexOrThrow(_cursor, "continuousRing");
          final int _cursorIndexOfWeekOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekOfMonth");
          final int _cursorIndexOfWeekDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekDay");
          final int _cursorIndexOfPause = AlarmCopier.getColumnIndexOrThrow(_cursor, "pause");
          final Alarm _result;
          // moveToFirst returns false on an empty cursor. Only the first row is copied; any
          // further rows with the same alarmId are ignored without warning.
          if(_cursor.moveToFirst()) {
            _result = new Alarm();
            _result.uid = _cursor.getInt(_cursorIndexOfUid);
            _result.againMinute = _cursor.getInt(_cursorIndexOfAgainMinute);
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _result.alarmId = null;
            } else {
              _result.alarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            if (_cursor.isNull(_cursorIndexOfAlarmName)) {
              _result.alarmName = null;
            } else {
              _result.alarmName = _cursor.getString(_cursorIndexOfAlarmName);
            }
            _result.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            _result.createTime = _cursor.getInt(_cursorIndexOfCreateTime);
            if (_cursor.isNull(_cursorIndexOfCriticalAlertVolume)) {
              _result.criticalAlertVolume = null;
            } else {
              _result.criticalAlertVolume = _cursor.getString(_cursorIndexOfCriticalAlertVolume);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _result.date = Converters.fromTimestamp(_tmp);
            _result.day = _cursor.getInt(_cursorIndexOfDay);
            _result.earlyDay = _cursor.getInt(_cursorIndexOfEarlyDay);
            _result.earlyHour = _cursor.getInt(_cursorIndexOfEarlyHour);
            _result.earlyMinute = _cursor.getInt(_cursorIndexOfEarlyMinute);
            _result.earlySecond = _cursor.getInt(_cursorIndexOfEarlySecond);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _result.email = null;
            } else {
              _result.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfEventUrl)) {
              _result.eventUrl = null;
            } else {
              _result.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoArr)) {
              _result.photoArr = null;
            } else {
              _result.photoArr = _cursor.getString(_cursorIndexOfPhotoArr);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFireDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfFireDate);
            }
            _result.fireDate = Converters.fromTimestamp(_tmp_1);
            _result.hour = _cursor.getInt(_cursorIndexOfHour);
            _result.isAutoSpeak = _cursor.getInt(_cursorIndexOfIsAutoSpeak);
            _result.isCheckHoliday = _cursor.getInt(_cursorIndexOfIsCheckHoliday);
            _result.isCheckPlan = _cursor.getInt(_cursorIndexOfIsCheckPlan);
            _result.isChineseLunar = _cursor.getInt(_cursorIndexOfIsChineseLunar);
            _result.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _result.isEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnlyAlarmMakeUpWork);
            // Any nonzero stored value reads as true, the same rule the list readers use, so this
            // single-row read and the list reads agree on the boolean.
            _result.isOnlyAlarmMakeUpWork = _tmp_2 != 0;
            _result.minute = _cursor.getInt(_cursorIndexOfMinute);
            _result.modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _result.month = _cursor.getInt(_cursorIndexOfMonth);
            _result.periodNum = _cursor.getInt(_cursorIndexOfPeriodNum);
            _result.periodType = _cursor.getInt(_cursorIndexOfPeriodType);
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _result.phone = null;
            } else {
              _result.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _result.remark = null;
            } else {
              _result.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            if (_cursor.isNull(_cursorIndexOfRepeatArr)) {
              _result.repeatArr = null;
            } else {
              _result.repeatArr = _cursor.getString(_cursorIndexOfRepeatArr);
            }
            if (_cursor.isNull(_cursorIndexOfShiftArrStr)) {
              _result.shiftArrStr = null;
            } else {
              _result.shiftArrStr = _cursor.getString(_cursorIndexOfShiftArrStr);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShiftStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfShiftStartDate);
            }
            _result.shiftStartDate = Converters.fromTimestamp(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _result.songName = null;
            } else {
              _result.songName = _cursor.getString(_cursorIndexOfSongName);
            }
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _result.subTitle = null;
            } else {
              _result.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _result.supportSilentMode = _cursor.getInt(_cursorIndexOfSupportSilentMode);
            _result.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfAndroidSongName)) {
              _result.androidSongName = null;
            } else {
              _result.androidSongName = _cursor.getString(_cursorIndexOfAndroidSongName);
            }
            _result.requestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _result.againRequestCode = _cursor.getInt(_cursorIndexOfAgainRequestCode);
            _result.shouldShowAlarm = _cursor.getInt(_cursorIndexOfShouldShowAlarm);
            _result.vibration = _cursor.getInt(_cursorIndexOfVibration);
            _result.songSourceType = _cursor.getInt(_cursorIndexOfSongSourceType);
            _result.appSource = _cursor.getInt(_cursorIndexOfAppSource);
            _result.alarmCounts = _cursor.getInt(_cursorIndexOfAlarmCounts);
            _result.continuousRing = _cursor.getInt(_cursorIndexOfContinuousRing);
            _result.weekOfMonth = _cursor.getInt(_cursorIndexOfWeekOfMonth);
            _result.weekDay = _cursor.getInt(_cursorIndexOfWeekDay);
            _result.pause = _cursor.getInt(_cursorIndexOfPause);
          } else {
            // Setting the result to null on the empty path lets the single check below raise the
            // error.
            _result = null;
          }
          if (_result == null) {
            // The message carries the SQL text, not the bound alarmId, so the error shows which
            // query came back empty but not which id was requested.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query when the garbage collector finalizes this Callable. Because
        // call() can run once per subscription, the query has to stay usable until then, and each
        // rerun gets the same bound alarmId.
        _statement.release();
      }
    });
  }

  /**
   * Lists the alarms for one email, skipping rows whose isDelete is not 0. The Single emits an
   * empty list when nothing matches instead of failing.
   */
  @Override
  public Single<List<Alarm>> getAlarmWithEmailOnce(final String email) {
    // isDelete = 0 is an exact test. Example: rows with isDelete 1 or 2 are both excluded, and
    // only rows storing exactly 0 pass. The doubled spaces in the SQL make no difference to
    // SQLite.
    final String _sql = "SELECT * FROM alarm  WHERE email = ?  AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null email binds NULL. Because email = NULL is never true, the result is an empty list,
    // not the alarms that have no email.
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    return RxRoom.createSingle(new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        // createSingle adds no Scheduler, so this query runs on the subscriber's thread. Room's
        // query also applies its main-thread check, so subscribing on the main thread fails unless
        // the database allows it.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = AlarmCopier.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAgainMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "againMinute");
          final int _cursorIndexOfAlarmId = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmName = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmName");
          final int _cursorIndexOfAlarmType = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfCreateTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfCriticalAlertVolume = AlarmCopier.getColumnIndexOrThrow(_cursor, "criticalAlertVolume");
          final int _cursorIndexOfDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfEarlyDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyDay");
          final int _cursorIndexOfEarlyHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyHour");
          final int _cursorIndexOfEarlyMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyMinute");
          final int _cursorIndexOfEarlySecond = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlySecond");
          final int _cursorIndexOfEmail = AlarmCopier.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEventUrl = AlarmCopier.getColumnIndexOrThrow(_cursor, "eventUrl");
          final int _cursorIndexOfPhotoArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "photoArr");
          final int _cursorIndexOfFireDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "fireDate");
          final int _cursorIndexOfHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfIsAutoSpeak = AlarmCopier.getColumnIndexOrThrow(_cursor, "isAutoSpeak");
          final int _cursorIndexOfIsCheckHoliday = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckHoliday");
          final int _cursorIndexOfIsCheckPlan = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckPlan");
          final int _cursorIndexOfIsChineseLunar = AlarmCopier.getColumnIndexOrThrow(_cursor, "isChineseLunar");
          final int _cursorIndexOfIsDelete = AlarmCopier.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfIsEnable = AlarmCopier.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfIsOnlyAlarmMakeUpWork = AlarmCopier.getColumnIndexOrThrow(_cursor, "isOnlyAlarmMakeUpWork");
          final int _cursorIndexOfMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfModifyTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfPeriodNum = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodNum");
          final int _cursorIndexOfPeriodType = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodType");
          final int _cursorIndexOfPhone = AlarmCopier.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemark = AlarmCopier.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRepeatArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "repeatArr");
          final int _cursorIndexOfShiftArrStr = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftArrStr");
          final int _cursorIndexOfShiftStartDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftStartDate");
          final int _cursorIndexOfSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSubTitle = AlarmCopier.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfSupportSilentMode = AlarmCopier.getColumnIndexOrThrow(_cursor, "supportSilentMode");
          final int _cursorIndexOfYear = AlarmCopier.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfAndroidSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "androidSongName");
          final int _cursorIndexOfRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "requestCode");
          final int _cursorIndexOfAgainRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "againRequestCode");
          final int _cursorIndexOfShouldShowAlarm = AlarmCopier.getColumnIndexOrThrow(_cursor, "shouldShowAlarm");
          final int _cursorIndexOfVibration = AlarmCopier.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfSongSourceType = AlarmCopier.getColumnIndexOrThrow(_cursor, "songSourceType");
          final int _cursorIndexOfAppSource = AlarmCopier.getColumnIndexOrThrow(_cursor, "appSource");
          final int _cursorIndexOfAlarmCounts = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmCounts");
          final int _cursorIndexOfContinuousRing = AlarmCopier.getColumnIndexOrThrow(_cursor, "continuousRing");
          final int _cursorIndexOfWeekOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekOfMonth");
          final int _cursorIndexOfWeekDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekDay");
          final int _cursorIndexOfPause = AlarmCopier.getColumnIndexOrThrow(_cursor, "pause");
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Alarm _item;
            _item = new Alarm();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.againMinute = _cursor.getInt(_cursorIndexOfAgainMinute);
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _item.alarmId = null;
            } else {
              _item.alarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            if (_cursor.isNull(_cursorIndexOfAlarmName)) {
              _item.alarmName = null;
            } else {
              _item.alarmName = _cursor.getString(_cursorIndexOfAlarmName);
            }
            _item.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            _item.createTime = _cursor.getInt(_cursorIndexOfCreateTime);
            if (_cursor.isNull(_cursorIndexOfCriticalAlertVolume)) {
              _item.criticalAlertVolume = null;
            } else {
              _item.criticalAlertVolume = _cursor.getString(_cursorIndexOfCriticalAlertVolume);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = Converters.fromTimestamp(_tmp);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.earlyDay = _cursor.getInt(_cursorIndexOfEarlyDay);
            _item.earlyHour = _cursor.getInt(_cursorIndexOfEarlyHour);
            _item.earlyMinute = _cursor.getInt(_cursorIndexOfEarlyMinute);
            _item.earlySecond = _cursor.getInt(_cursorIndexOfEarlySecond);
            // Every column is copied, including email, even though it equals the argument for
            // every row here. A complete Alarm matters because update rewrites all 51 columns from
            // whatever the object holds.
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfEventUrl)) {
              _item.eventUrl = null;
            } else {
              _item.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoArr)) {
              _item.photoArr = null;
            } else {
              _item.photoArr = _cursor.getString(_cursorIndexOfPhotoArr);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFireDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfFireDate);
            }
            _item.fireDate = Converters.fromTimestamp(_tmp_1);
            _item.hour = _cursor.getInt(_cursorIndexOfHour);
            _item.isAutoSpeak = _cursor.getInt(_cursorIndexOfIsAutoSpeak);
            _item.isCheckHoliday = _cursor.getInt(_cursorIndexOfIsCheckHoliday);
            _item.isCheckPlan = _cursor.getInt(_cursorIndexOfIsCheckPlan);
            _item.isChineseLunar = _cursor.getInt(_cursorIndexOfIsChineseLunar);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnlyAlarmMakeUpWork);
            _item.isOnlyAlarmMakeUpWork = _tmp_2 != 0;
            _item.minute = _cursor.getInt(_cursorIndexOfMinute);
            _item.modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.periodNum = _cursor.getInt(_cursorIndexOfPeriodNum);
            _item.periodType = _cursor.getInt(_cursorIndexOfPeriodType);
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            if (_cursor.isNull(_cursorIndexOfRepeatArr)) {
              _item.repeatArr = null;
            } else {
              _item.repeatArr = _cursor.getString(_cursorIndexOfRepeatArr);
            }
            if (_cursor.isNull(_cursorIndexOfShiftArrStr)) {
              _item.shiftArrStr = null;
            } else {
              _item.shiftArrStr = _cursor.getString(_cursorIndexOfShiftArrStr);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShiftStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfShiftStartDate);
            }
            _item.shiftStartDate = Converters.fromTimestamp(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _item.songName = null;
            } else {
              _item.songName = _cursor.getString(_cursorIndexOfSongName);
            }
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _item.subTitle = null;
            } else {
              _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.supportSilentMode = _cursor.getInt(_cursorIndexOfSupportSilentMode);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfAndroidSongName)) {
              _item.androidSongName = null;
            } else {
              _item.androidSongName = _cursor.getString(_cursorIndexOfAndroidSongName);
            }
            _item.requestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _item.againRequestCode = _cursor.getInt(_cursorIndexOfAgainRequestCode);
            _item.shouldShowAlarm = _cursor.getInt(_cursorIndexOfShouldShowAlarm);
            _item.vibration = _cursor.getInt(_cursorIndexOfVibration);
            _item.songSourceType = _cursor.getInt(_cursorIndexOfSongSourceType);
            _item.appSource = _cursor.getInt(_cursorIndexOfAppSource);
            _item.alarmCounts = _cursor.getInt(_cursorIndexOfAlarmCounts);
            _item.continuousRing = _cursor.getInt(_cursorIndexOfContinuousRing);
            _item.weekOfMonth = _cursor.getInt(_cursorIndexOfWeekOfMonth);
            _item.weekDay = _cursor.getInt(_cursorIndexOfWeekDay);
            _item.pause = _cursor.getInt(_cursorIndexOfPause);
            _result.add(_item);
          }
          // A new ArrayList is built on every run, so a caller can change the returned list
          // without affecting later subscriptions or other callers.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query when this Callable is garbage collected, the same timing as
        // the other one-shot reads.
        _statement.release();
      }
    });
  }

  /**
   * Same shape as the email lookup, but keyed on phone, and again limited to rows whose isDelete
   * is exactly 0.
   */
  @Override
  public Single<List<Alarm>> getAlarmWithPhoneOnce(final String phone) {
    // Only phone is tested. A row whose email holds the value but whose phone does not is not
    // returned, unlike findAlarmsByEmailOrPhone, which checks both columns.
    final String _sql = "SELECT * FROM alarm WHERE phone = ?  AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phone binds NULL, and phone = NULL never matches, so a null argument produces an
    // empty list.
    if (phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phone);
    }
    return RxRoom.createSingle(new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = AlarmCopier.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAgainMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "againMinute");
          final int _cursorIndexOfAlarmId = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmName = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmName");
          final int _cursorIndexOfAlarmType = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfCreateTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfCriticalAlertVolume = AlarmCopier.getColumnIndexOrThrow(_cursor, "criticalAlertVolume");
          final int _cursorIndexOfDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfEarlyDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyDay");
          final int _cursorIndexOfEarlyHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyHour");
          final int _cursorIndexOfEarlyMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyMinute");
          final int _cursorIndexOfEarlySecond = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlySecond");
          final int _cursorIndexOfEmail = AlarmCopier.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEventUrl = AlarmCopier.getColumnIndexOrThrow(_cursor, "eventUrl");
          final int _cursorIndexOfPhotoArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "photoArr");
          final int _cursorIndexOfFireDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "fireDate");
          final int _cursorIndexOfHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfIsAutoSpeak = AlarmCopier.getColumnIndexOrThrow(_cursor, "isAutoSpeak");
          final int _cursorIndexOfIsCheckHoliday = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckHoliday");
          final int _cursorIndexOfIsCheckPlan = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckPlan");
          final int _cursorIndexOfIsChineseLunar = AlarmCopier.getColumnIndexOrThrow(_cursor, "isChineseLunar");
          final int _cursorIndexOfIsDelete = AlarmCopier.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfIsEnable = AlarmCopier.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfIsOnlyAlarmMakeUpWork = AlarmCopier.getColumnIndexOrThrow(_cursor, "isOnlyAlarmMakeUpWork");
          final int _cursorIndexOfMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfModifyTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfPeriodNum = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodNum");
          final int _cursorIndexOfPeriodType = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodType");
          final int _cursorIndexOfPhone = AlarmCopier.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemark = AlarmCopier.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRepeatArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "repeatArr");
          final int _cursorIndexOfShiftArrStr = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftArrStr");
          final int _cursorIndexOfShiftStartDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftStartDate");
          final int _cursorIndexOfSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSubTitle = AlarmCopier.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfSupportSilentMode = AlarmCopier.getColumnIndexOrThrow(_cursor, "supportSilentMode");
          final int _cursorIndexOfYear = AlarmCopier.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfAndroidSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "androidSongName");
          final int _cursorIndexOfRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "requestCode");
          final int _cursorIndexOfAgainRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "againRequestCode");
          final int _cursorIndexOfShouldShowAlarm = AlarmCopier.getColumnIndexOrThrow(_cursor, "shouldShowAlarm");
          final int _cursorIndexOfVibration = AlarmCopier.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfSongSourceType = AlarmCopier.getColumnIndexOrThrow(_cursor, "songSourceType");
          final int _cursorIndexOfAppSource = AlarmCopier.getColumnIndexOrThrow(_cursor, "appSource");
          final int _cursorIndexOfAlarmCounts = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmCounts");
          final int _cursorIndexOfContinuousRing = AlarmCopier.getColumnIndexOrThrow(_cursor, "continuousRing");
          final int _cursorIndexOfWeekOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekOfMonth");
          final int _cursorIndexOfWeekDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekDay");
          final int _cursorIndexOfPause = AlarmCopier.getColumnIndexOrThrow(_cursor, "pause");
          // An empty cursor produces an empty list here too, so callers can tell "no alarms for
          // this phone" apart from a failure, which arrives as onError.
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Alarm _item;
            _item = new Alarm();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.againMinute = _cursor.getInt(_cursorIndexOfAgainMinute);
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _item.alarmId = null;
            } else {
              _item.alarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            if (_cursor.isNull(_cursorIndexOfAlarmName)) {
              _item.alarmName = null;
            } else {
              _item.alarmName = _cursor.getString(_cursorIndexOfAlarmName);
            }
            _item.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            _item.createTime = _cursor.getInt(_cursorIndexOfCreateTime);
            if (_cursor.isNull(_cursorIndexOfCriticalAlertVolume)) {
              _item.criticalAlertVolume = null;
            } else {
              _item.criticalAlertVolume = _cursor.getString(_cursorIndexOfCriticalAlertVolume);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = Converters.fromTimestamp(_tmp);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.earlyDay = _cursor.getInt(_cursorIndexOfEarlyDay);
            _item.earlyHour = _cursor.getInt(_cursorIndexOfEarlyHour);
            _item.earlyMinute = _cursor.getInt(_cursorIndexOfEarlyMinute);
            _item.earlySecond = _cursor.getInt(_cursorIndexOfEarlySecond);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfEventUrl)) {
              _item.eventUrl = null;
            } else {
              _item.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoArr)) {
              _item.photoArr = null;
            } else {
              _item.photoArr = _cursor.getString(_cursorIndexOfPhotoArr);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFireDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfFireDate);
            }
            _item.fireDate = Converters.fromTimestamp(_tmp_1);
            _item.hour = _cursor.getInt(_cursorIndexOfHour);
            _item.isAutoSpeak = _cursor.getInt(_cursorIndexOfIsAutoSpeak);
            _item.isCheckHoliday = _cursor.getInt(_cursorIndexOfIsCheckHoliday);
            _item.isCheckPlan = _cursor.getInt(_cursorIndexOfIsCheckPlan);
            _item.isChineseLunar = _cursor.getInt(_cursorIndexOfIsChineseLunar);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnlyAlarmMakeUpWork);
            _item.isOnlyAlarmMakeUpWork = _tmp_2 != 0;
            _item.minute = _cursor.getInt(_cursorIndexOfMinute);
            _item.modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.periodNum = _cursor.getInt(_cursorIndexOfPeriodNum);
            _item.periodType = _cursor.getInt(_cursorIndexOfPeriodType);
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            if (_cursor.isNull(_cursorIndexOfRepeatArr)) {
              _item.repeatArr = null;
            } else {
              _item.repeatArr = _cursor.getString(_cursorIndexOfRepeatArr);
            }
            if (_cursor.isNull(_cursorIndexOfShiftArrStr)) {
              _item.shiftArrStr = null;
            } else {
              _item.shiftArrStr = _cursor.getString(_cursorIndexOfShiftArrStr);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShiftStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfShiftStartDate);
            }
            // shiftStartDate is the third column that goes through Converters. As with date and
            // fireDate, a NULL cell stays a null Long until fromTimestamp sees it.
            _item.shiftStartDate = Converters.fromTimestamp(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _item.songName = null;
            } else {
              _item.songName = _cursor.getString(_cursorIndexOfSongName);
            }
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _item.subTitle = null;
            } else {
              _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.supportSilentMode = _cursor.getInt(_cursorIndexOfSupportSilentMode);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfAndroidSongName)) {
              _item.androidSongName = null;
            } else {
              _item.androidSongName = _cursor.getString(_cursorIndexOfAndroidSongName);
            }
            _item.requestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _item.againRequestCode = _cursor.getInt(_cursorIndexOfAgainRequestCode);
            _item.shouldShowAlarm = _cursor.getInt(_cursorIndexOfShouldShowAlarm);
            _item.vibration = _cursor.getInt(_cursorIndexOfVibration);
            _item.songSourceType = _cursor.getInt(_cursorIndexOfSongSourceType);
            _item.appSource = _cursor.getInt(_cursorIndexOfAppSource);
            _item.alarmCounts = _cursor.getInt(_cursorIndexOfAlarmCounts);
            _item.continuousRing = _cursor.getInt(_cursorIndexOfContinuousRing);
            _item.weekOfMonth = _cursor.getInt(_cursorIndexOfWeekOfMonth);
            _item.weekDay = _cursor.getInt(_cursorIndexOfWeekDay);
            _item.pause = _cursor.getInt(_cursorIndexOfPause);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query only when this Callable is garbage collected. Each
        // resubscription until then reuses the bound phone value.
        _statement.release();
      }
    });
  }

  /**
   * Finds the alarm whose requestCode or againRequestCode equals the given value. It fails with
   * EmptyResultSetException when none matches and returns the first row when several do.
   */
  @Override
  public Single<Alarm> getAlarmWithRequestCode(final int requestCode) {
    final String _sql = "SELECT * FROM alarm WHERE requestCode = ? OR againRequestCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int is bound as a long into both placeholders. Example: 1001 matches a row with
    // requestCode 1001 or with againRequestCode 1001.
    _statement.bindLong(_argIndex, requestCode);
    _argIndex = 2;
    _statement.bindLong(_argIndex, requestCode);
    return RxRoom.createSingle(new Callable<Alarm>() {
      @Override
      public Alarm call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = AlarmCopier.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAgainMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "againMinute");
          final int _cursorIndexOfAlarmId = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmName = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmName");
          final int _cursorIndexOfAlarmType = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfCreateTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfCriticalAlertVolume = AlarmCopier.getColumnIndexOrThrow(_cursor, "criticalAlertVolume");
          final int _cursorIndexOfDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfEarlyDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyDay");
          final int _cursorIndexOfEarlyHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyHour");
          final int _cursorIndexOfEarlyMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyMinute");
          final int _cursorIndexOfEarlySecond = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlySecond");
          final int _cursorIndexOfEmail = AlarmCopier.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEventUrl = AlarmCopier.getColumnIndexOrThrow(_cursor, "eventUrl");
          final int _cursorIndexOfPhotoArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "photoArr");
          final int _cursorIndexOfFireDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "fireDate");
          final int _cursorIndexOfHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfIsAutoSpeak = AlarmCopier.getColumnIndexOrThrow(_cursor, "isAutoSpeak");
          final int _cursorIndexOfIsCheckHoliday = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckHoliday");
          final int _cursorIndexOfIsCheckPlan = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckPlan");
          final int _cursorIndexOfIsChineseLunar = AlarmCopier.getColumnIndexOrThrow(_cursor, "isChineseLunar");
          final int _cursorIndexOfIsDelete = AlarmCopier.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfIsEnable = AlarmCopier.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfIsOnlyAlarmMakeUpWork = AlarmCopier.getColumnIndexOrThrow(_cursor, "isOnlyAlarmMakeUpWork");
          final int _cursorIndexOfMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfModifyTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfPeriodNum = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodNum");
          final int _cursorIndexOfPeriodType = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodType");
          final int _cursorIndexOfPhone = AlarmCopier.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemark = AlarmCopier.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRepeatArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "repeatArr");
          final int _cursorIndexOfShiftArrStr = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftArrStr");
          final int _cursorIndexOfShiftStartDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftStartDate");
          final int _cursorIndexOfSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSubTitle = AlarmCopier.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfSupportSilentMode = AlarmCopier.getColumnIndexOrThrow(_cursor, "supportSilentMode");
          final int _cursorIndexOfYear = AlarmCopier.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfAndroidSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "androidSongName");
          final int _cursorIndexOfRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "requestCode");
          final int _cursorIndexOfAgainRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "againRequestCode");
          final int _cursorIndexOfShouldShowAlarm = AlarmCopier.getColumnIndexOrThrow(_cursor, "shouldShowAlarm");
          final int _cursorIndexOfVibration = AlarmCopier.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfSongSourceType = AlarmCopier.getColumnIndexOrThrow(_cursor, "songSourceType");
          final int _cursorIndexOfAppSource = AlarmCopier.getColumnIndexOrThrow(_cursor, "appSource");
          final int _cursorIndexOfAlarmCounts = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmCounts");
          final int _cursorIndexOfContinuousRing = AlarmCopier.getColumnIndexOrThrow(_cursor, "continuousRing");
          final int _cursorIndexOfWeekOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekOfMonth");
          final int _cursorIndexOfWeekDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekDay");
          final int _cursorIndexOfPause = AlarmCopier.getColumnIndexOrThrow(_cursor, "pause");
          final Alarm _result;
          // If one alarm holds the value as requestCode and another holds it as againRequestCode,
          // whichever row SQLite returns first wins. The SQL has no ORDER BY to make that choice
          // predictable.
          if(_cursor.moveToFirst()) {
            _result = new Alarm();
            _result.uid = _cursor.getInt(_cursorIndexOfUid);
            _result.againMinute = _cursor.getInt(_cursorIndexOfAgainMinute);
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _result.alarmId = null;
            } else {
              _result.alarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            if (_cursor.isNull(_cursorIndexOfAlarmName)) {
              _result.alarmName = null;
            } else {
              _result.alarmName = _cursor.getString(_cursorIndexOfAlarmName);
            }
            _result.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            _result.createTime = _cursor.getInt(_cursorIndexOfCreateTime);
            if (_cursor.isNull(_cursorIndexOfCriticalAlertVolume)) {
              _result.criticalAlertVolume = null;
            } else {
              _result.criticalAlertVolume = _cursor.getString(_cursorIndexOfCriticalAlertVolume);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _result.date = Converters.fromTimestamp(_tmp);
            _result.day = _cursor.getInt(_cursorIndexOfDay);
            _result.earlyDay = _cursor.getInt(_cursorIndexOfEarlyDay);
            _result.earlyHour = _cursor.getInt(_cursorIndexOfEarlyHour);
            _result.earlyMinute = _cursor.getInt(_cursorIndexOfEarlyMinute);
            _result.earlySecond = _cursor.getInt(_cursorIndexOfEarlySecond);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _result.email = null;
            } else {
              _result.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfEventUrl)) {
              _result.eventUrl = null;
            } else {
              _result.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoArr)) {
              _result.photoArr = null;
            } else {
              _result.photoArr = _cursor.getString(_cursorIndexOfPhotoArr);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFireDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfFireDate);
            }
            _result.fireDate = Converters.fromTimestamp(_tmp_1);
            _result.hour = _cursor.getInt(_cursorIndexOfHour);
            _result.isAutoSpeak = _cursor.getInt(_cursorIndexOfIsAutoSpeak);
            _result.isCheckHoliday = _cursor.getInt(_cursorIndexOfIsCheckHoliday);
            _result.isCheckPlan = _cursor.getInt(_cursorIndexOfIsCheckPlan);
            _result.isChineseLunar = _cursor.getInt(_cursorIndexOfIsChineseLunar);
            _result.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _result.isEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnlyAlarmMakeUpWork);
            _result.isOnlyAlarmMakeUpWork = _tmp_2 != 0;
            _result.minute = _cursor.getInt(_cursorIndexOfMinute);
            _result.modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _result.month = _cursor.getInt(_cursorIndexOfMonth);
            _result.periodNum = _cursor.getInt(_cursorIndexOfPeriodNum);
            _result.periodType = _cursor.getInt(_cursorIndexOfPeriodType);
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _result.phone = null;
            } else {
              _result.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _result.remark = null;
            } else {
              _result.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            if (_cursor.isNull(_cursorIndexOfRepeatArr)) {
              _result.repeatArr = null;
            } else {
              _result.repeatArr = _cursor.getString(_cursorIndexOfRepeatArr);
            }
            if (_cursor.isNull(_cursorIndexOfShiftArrStr)) {
              _result.shiftArrStr = null;
            } else {
              _result.shiftArrStr = _cursor.getString(_cursorIndexOfShiftArrStr);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShiftStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfShiftStartDate);
            }
            _result.shiftStartDate = Converters.fromTimestamp(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _result.songName = null;
            } else {
              _result.songName = _cursor.getString(_cursorIndexOfSongName);
            }
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _result.subTitle = null;
            } else {
              _result.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _result.supportSilentMode = _cursor.getInt(_cursorIndexOfSupportSilentMode);
            _result.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfAndroidSongName)) {
              _result.androidSongName = null;
            } else {
              _result.androidSongName = _cursor.getString(_cursorIndexOfAndroidSongName);
            }
            _result.requestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _result.againRequestCode = _cursor.getInt(_cursorIndexOfAgainRequestCode);
            _result.shouldShowAlarm = _cursor.getInt(_cursorIndexOfShouldShowAlarm);
            _result.vibration = _cursor.getInt(_cursorIndexOfVibration);
            _result.songSourceType = _cursor.getInt(_cursorIndexOfSongSourceType);
            _result.appSource = _cursor.getInt(_cursorIndexOfAppSource);
            _result.alarmCounts = _cursor.getInt(_cursorIndexOfAlarmCounts);
            _result.continuousRing = _cursor.getInt(_cursorIndexOfContinuousRing);
            _result.weekOfMonth = _cursor.getInt(_cursorIndexOfWeekOfMonth);
            _result.weekDay = _cursor.getInt(_cursorIndexOfWeekDay);
            _result.pause = _cursor.getInt(_cursorIndexOfPause);
          } else {
            _result = null;
          }
          if (_result == null) {
            // Reached only when the cursor is empty. The Single then signals onError instead of
            // emitting null, which RxJava does not allow as a value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query on garbage collection of this Callable. Until then, every
        // subscription searches with the same bound requestCode.
        _statement.release();
      }
    });
  }

  /**
   * Watches the alarms that lack an alarmId, counting both NULL and the empty string. The Flowable
   * emits once on subscription and again, with the whole list, after any change to the Alarm
   * table.
   */
  @Override
  public Flowable<List<Alarm>> getAlarmsWithNullOrEmptyAlarmID() {
    // IS NULL is needed because alarmId = '' is false for a NULL cell. The two tests together
    // catch both forms. There is no isDelete filter, so soft-deleted rows are included.
    final String _sql = "SELECT * FROM Alarm WHERE alarmId IS NULL OR alarmId = ''";
    // No arguments. The same query object is rerun on every table change, so nothing has to be
    // rebound between emissions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the Callable is not wrapped in a transaction. The table array tells Room's
    // invalidation tracker which writes trigger a rerun, so writes that touch only the Pass table
    // do not cause a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"Alarm"}, new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = AlarmCopier.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAgainMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "againMinute");
          final int _cursorIndexOfAlarmId = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmName = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmName");
          final int _cursorIndexOfAlarmType = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfCreateTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfCriticalAlertVolume = AlarmCopier.getColumnIndexOrThrow(_cursor, "criticalAlertVolume");
          final int _cursorIndexOfDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfEarlyDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyDay");
          final int _cursorIndexOfEarlyHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyHour");
          final int _cursorIndexOfEarlyMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyMinute");
          final int _cursorIndexOfEarlySecond = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlySecond");
          final int _cursorIndexOfEmail = AlarmCopier.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEventUrl = AlarmCopier.getColumnIndexOrThrow(_cursor, "eventUrl");
          final int _cursorIndexOfPhotoArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "photoArr");
          final int _cursorIndexOfFireDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "fireDate");
          final int _cursorIndexOfHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfIsAutoSpeak = AlarmCopier.getColumnIndexOrThrow(_cursor, "isAutoSpeak");
          final int _cursorIndexOfIsCheckHoliday = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckHoliday");
          final int _cursorIndexOfIsCheckPlan = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckPlan");
          final int _cursorIndexOfIsChineseLunar = AlarmCopier.getColumnIndexOrThrow(_cursor, "isChineseLunar");
          final int _cursorIndexOfIsDelete = AlarmCopier.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfIsEnable = AlarmCopier.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfIsOnlyAlarmMakeUpWork = AlarmCopier.getColumnIndexOrThrow(_cursor, "isOnlyAlarmMakeUpWork");
          final int _cursorIndexOfMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfModifyTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfPeriodNum = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodNum");
          final int _cursorIndexOfPeriodType = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodType");
          final int _cursorIndexOfPhone = AlarmCopier.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemark = AlarmCopier.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRepeatArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "repeatArr");
          final int _cursorIndexOfShiftArrStr = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftArrStr");
          final int _cursorIndexOfShiftStartDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftStartDate");
          final int _cursorIndexOfSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSubTitle = AlarmCopier.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfSupportSilentMode = AlarmCopier.getColumnIndexOrThrow(_cursor, "supportSilentMode");
          final int _cursorIndexOfYear = AlarmCopier.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfAndroidSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "androidSongName");
          final int _cursorIndexOfRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "requestCode");
          final int _cursorIndexOfAgainRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "againRequestCode");
          final int _cursorIndexOfShouldShowAlarm = AlarmCopier.getColumnIndexOrThrow(_cursor, "shouldShowAlarm");
          final int _cursorIndexOfVibration = AlarmCopier.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfSongSourceType = AlarmCopier.getColumnIndexOrThrow(_cursor, "songSourceType");
          final int _cursorIndexOfAppSource = AlarmCopier.getColumnIndexOrThrow(_cursor, "appSource");
          final int _cursorIndexOfAlarmCounts = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmCounts");
          final int _cursorIndexOfContinuousRing = AlarmCopier.getColumnIndexOrThrow(_cursor, "continuousRing");
          final int _cursorIndexOfWeekOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekOfMonth");
          final int _cursorIndexOfWeekDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekDay");
          final int _cursorIndexOfPause = AlarmCopier.getColumnIndexOrThrow(_cursor, "pause");
          // Each emission is a fresh list built from a new cursor. Lists already emitted are not
          // updated in place, so subscribers must use the latest one.
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Alarm _item;
            _item = new Alarm();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.againMinute = _cursor.getInt(_cursorIndexOfAgainMinute);
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _item.alarmId = null;
            } else {
              _item.alarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            if (_cursor.isNull(_cursorIndexOfAlarmName)) {
              _item.alarmName = null;
            } else {
              _item.alarmName = _cursor.getString(_cursorIndexOfAlarmName);
            }
            _item.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            _item.createTime = _cursor.getInt(_cursorIndexOfCreateTime);
            if (_cursor.isNull(_cursorIndexOfCriticalAlertVolume)) {
              _item.criticalAlertVolume = null;
            } else {
              _item.criticalAlertVolume = _cursor.getString(_cursorIndexOfCriticalAlertVolume);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = Converters.fromTimestamp(_tmp);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.earlyDay = _cursor.getInt(_cursorIndexOfEarlyDay);
            _item.earlyHour = _cursor.getInt(_cursorIndexOfEarlyHour);
            _item.earlyMinute = _cursor.getInt(_cursorIndexOfEarlyMinute);
            _item.earlySecond = _cursor.getInt(_cursorIndexOfEarlySecond);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfEventUrl)) {
              _item.eventUrl = null;
            } else {
              _item.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoArr)) {
              _item.photoArr = null;
            } else {
              _item.photoArr = _cursor.getString(_cursorIndexOfPhotoArr);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFireDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfFireDate);
            }
            _item.fireDate = Converters.fromTimestamp(_tmp_1);
            _item.hour = _cursor.getInt(_cursorIndexOfHour);
            _item.isAutoSpeak = _cursor.getInt(_cursorIndexOfIsAutoSpeak);
            _item.isCheckHoliday = _cursor.getInt(_cursorIndexOfIsCheckHoliday);
            _item.isCheckPlan = _cursor.getInt(_cursorIndexOfIsCheckPlan);
            _item.isChineseLunar = _cursor.getInt(_cursorIndexOfIsChineseLunar);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnlyAlarmMakeUpWork);
            _item.isOnlyAlarmMakeUpWork = _tmp_2 != 0;
            _item.minute = _cursor.getInt(_cursorIndexOfMinute);
            _item.modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.periodNum = _cursor.getInt(_cursorIndexOfPeriodNum);
            _item.periodType = _cursor.getInt(_cursorIndexOfPeriodType);
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            if (_cursor.isNull(_cursorIndexOfRepeatArr)) {
              _item.repeatArr = null;
            } else {
              _item.repeatArr = _cursor.getString(_cursorIndexOfRepeatArr);
            }
            if (_cursor.isNull(_cursorIndexOfShiftArrStr)) {
              _item.shiftArrStr = null;
            } else {
              _item.shiftArrStr = _cursor.getString(_cursorIndexOfShiftArrStr);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShiftStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfShiftStartDate);
            }
            _item.shiftStartDate = Converters.fromTimestamp(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _item.songName = null;
            } else {
              _item.songName = _cursor.getString(_cursorIndexOfSongName);
            }
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _item.subTitle = null;
            } else {
              _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.supportSilentMode = _cursor.getInt(_cursorIndexOfSupportSilentMode);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfAndroidSongName)) {
              _item.androidSongName = null;
            } else {
              _item.androidSongName = _cursor.getString(_cursorIndexOfAndroidSongName);
            }
            _item.requestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _item.againRequestCode = _cursor.getInt(_cursorIndexOfAgainRequestCode);
            _item.shouldShowAlarm = _cursor.getInt(_cursorIndexOfShouldShowAlarm);
            _item.vibration = _cursor.getInt(_cursorIndexOfVibration);
            _item.songSourceType = _cursor.getInt(_cursorIndexOfSongSourceType);
            _item.appSource = _cursor.getInt(_cursorIndexOfAppSource);
            _item.alarmCounts = _cursor.getInt(_cursorIndexOfAlarmCounts);
            _item.continuousRing = _cursor.getInt(_cursorIndexOfContinuousRing);
            _item.weekOfMonth = _cursor.getInt(_cursorIndexOfWeekOfMonth);
            _item.weekDay = _cursor.getInt(_cursorIndexOfWeekDay);
            _item.pause = _cursor.getInt(_cursorIndexOfPause);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // This query is reused for every re-emission while the Flowable is alive. Releasing it
        // only when the Callable is garbage collected keeps it valid for the reruns that table
        // changes trigger.
        _statement.release();
      }
    });
  }

  /**
   * A snapshot of every alarm whose isDelete is exactly 0, read once per subscription. Later
   * changes to the table are not pushed to subscribers.
   */
  @Override
  public Single<List<Alarm>> getAllOnce() {
    final String _sql = "SELECT * FROM Alarm WHERE isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = AlarmCopier.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAgainMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "againMinute");
          final int _cursorIndexOfAlarmId = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmName = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmName");
          final int _cursorIndexOfAlarmType = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfCreateTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfCriticalAlertVolume = AlarmCopier.getColumnIndexOrThrow(_cursor, "criticalAlertVolume");
          final int _cursorIndexOfDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfEarlyDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyDay");
          final int _cursorIndexOfEarlyHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyHour");
          final int _cursorIndexOfEarlyMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyMinute");
          final int _cursorIndexOfEarlySecond = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlySecond");
          final int _cursorIndexOfEmail = AlarmCopier.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEventUrl = AlarmCopier.getColumnIndexOrThrow(_cursor, "eventUrl");
          final int _cursorIndexOfPhotoArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "photoArr");
          final int _cursorIndexOfFireDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "fireDate");
          final int _cursorIndexOfHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfIsAutoSpeak = AlarmCopier.getColumnIndexOrThrow(_cursor, "isAutoSpeak");
          final int _cursorIndexOfIsCheckHoliday = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckHoliday");
          final int _cursorIndexOfIsCheckPlan = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckPlan");
          final int _cursorIndexOfIsChineseLunar = AlarmCopier.getColumnIndexOrThrow(_cursor, "isChineseLunar");
          final int _cursorIndexOfIsDelete = AlarmCopier.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfIsEnable = AlarmCopier.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfIsOnlyAlarmMakeUpWork = AlarmCopier.getColumnIndexOrThrow(_cursor, "isOnlyAlarmMakeUpWork");
          final int _cursorIndexOfMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfModifyTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfPeriodNum = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodNum");
          final int _cursorIndexOfPeriodType = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodType");
          final int _cursorIndexOfPhone = AlarmCopier.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemark = AlarmCopier.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRepeatArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "repeatArr");
          final int _cursorIndexOfShiftArrStr = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftArrStr");
          final int _cursorIndexOfShiftStartDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftStartDate");
          final int _cursorIndexOfSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSubTitle = AlarmCopier.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfSupportSilentMode = AlarmCopier.getColumnIndexOrThrow(_cursor, "supportSilentMode");
          final int _cursorIndexOfYear = AlarmCopier.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfAndroidSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "androidSongName");
          final int _cursorIndexOfRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "requestCode");
          final int _cursorIndexOfAgainRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "againRequestCode");
          final int _cursorIndexOfShouldShowAlarm = AlarmCopier.getColumnIndexOrThrow(_cursor, "shouldShowAlarm");
          final int _cursorIndexOfVibration = AlarmCopier.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfSongSourceType = AlarmCopier.getColumnIndexOrThrow(_cursor, "songSourceType");
          final int _cursorIndexOfAppSource = AlarmCopier.getColumnIndexOrThrow(_cursor, "appSource");
          final int _cursorIndexOfAlarmCounts = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmCounts");
          final int _cursorIndexOfContinuousRing = AlarmCopier.getColumnIndexOrThrow(_cursor, "continuousRing");
          final int _cursorIndexOfWeekOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekOfMonth");
          final int _cursorIndexOfWeekDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekDay");
          final int _cursorIndexOfPause = AlarmCopier.getColumnIndexOrThrow(_cursor, "pause");
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Alarm _item;
            _item = new Alarm();
            // uid is copied first, and getInt reads it as an int. It is the key that delete,
            // update and updateAlarms later match on, so it must come back exactly as it was
            // stored.
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.againMinute = _cursor.getInt(_cursorIndexOfAgainMinute);
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _item.alarmId = null;
            } else {
              _item.alarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            if (_cursor.isNull(_cursorIndexOfAlarmName)) {
              _item.alarmName = null;
            } else {
              _item.alarmName = _cursor.getString(_cursorIndexOfAlarmName);
            }
            _item.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            _item.createTime = _cursor.getInt(_cursorIndexOfCreateTime);
            if (_cursor.isNull(_cursorIndexOfCriticalAlertVolume)) {
              _item.criticalAlertVolume = null;
            } else {
              _item.criticalAlertVolume = _cursor.getString(_cursorIndexOfCriticalAlertVolume);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = Converters.fromTimestamp(_tmp);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.earlyDay = _cursor.getInt(_cursorIndexOfEarlyDay);
            _item.earlyHour = _cursor.getInt(_cursorIndexOfEarlyHour);
            _item.earlyMinute = _cursor.getInt(_cursorIndexOfEarlyMinute);
            _item.earlySecond = _cursor.getInt(_cursorIndexOfEarlySecond);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfEventUrl)) {
              _item.eventUrl = null;
            } else {
              _item.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoArr)) {
              _item.photoArr = null;
            } else {
              _item.photoArr = _cursor.getString(_cursorIndexOfPhotoArr);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFireDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfFireDate);
            }
            _item.fireDate = Converters.fromTimestamp(_tmp_1);
            _item.hour = _cursor.getInt(_cursorIndexOfHour);
            _item.isAutoSpeak = _cursor.getInt(_cursorIndexOfIsAutoSpeak);
            _item.isCheckHoliday = _cursor.getInt(_cursorIndexOfIsCheckHoliday);
            _item.isCheckPlan = _cursor.getInt(_cursorIndexOfIsCheckPlan);
            _item.isChineseLunar = _cursor.getInt(_cursorIndexOfIsChineseLunar);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnlyAlarmMakeUpWork);
            _item.isOnlyAlarmMakeUpWork = _tmp_2 != 0;
            _item.minute = _cursor.getInt(_cursorIndexOfMinute);
            _item.modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.periodNum = _cursor.getInt(_cursorIndexOfPeriodNum);
            _item.periodType = _cursor.getInt(_cursorIndexOfPeriodType);
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            if (_cursor.isNull(_cursorIndexOfRepeatArr)) {
              _item.repeatArr = null;
            } else {
              _item.repeatArr = _cursor.getString(_cursorIndexOfRepeatArr);
            }
            if (_cursor.isNull(_cursorIndexOfShiftArrStr)) {
              _item.shiftArrStr = null;
            } else {
              _item.shiftArrStr = _cursor.getString(_cursorIndexOfShiftArrStr);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShiftStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfShiftStartDate);
            }
            _item.shiftStartDate = Converters.fromTimestamp(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _item.songName = null;
            } else {
              _item.songName = _cursor.getString(_cursorIndexOfSongName);
            }
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _item.subTitle = null;
            } else {
              _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.supportSilentMode = _cursor.getInt(_cursorIndexOfSupportSilentMode);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfAndroidSongName)) {
              _item.androidSongName = null;
            } else {
              _item.androidSongName = _cursor.getString(_cursorIndexOfAndroidSongName);
            }
            _item.requestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _item.againRequestCode = _cursor.getInt(_cursorIndexOfAgainRequestCode);
            _item.shouldShowAlarm = _cursor.getInt(_cursorIndexOfShouldShowAlarm);
            _item.vibration = _cursor.getInt(_cursorIndexOfVibration);
            _item.songSourceType = _cursor.getInt(_cursorIndexOfSongSourceType);
            _item.appSource = _cursor.getInt(_cursorIndexOfAppSource);
            _item.alarmCounts = _cursor.getInt(_cursorIndexOfAlarmCounts);
            _item.continuousRing = _cursor.getInt(_cursorIndexOfContinuousRing);
            _item.weekOfMonth = _cursor.getInt(_cursorIndexOfWeekOfMonth);
            _item.weekDay = _cursor.getInt(_cursorIndexOfWeekDay);
            _item.pause = _cursor.getInt(_cursorIndexOfPause);
            _result.add(_item);
          }
          // Rows with any nonzero isDelete never reach this list, so callers see only rows whose
          // isDelete is 0. An empty table gives an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query when this Callable is garbage collected, after which a fresh
        // call to getAllOnce acquires a new one.
        _statement.release();
      }
    });
  }

  /**
   * Like getAllOnce, but it also requires isEnable to equal 1. A row with isEnable 0, or any value
   * other than 1, is left out.
   */
  @Override
  public Single<List<Alarm>> getAllUsable() {
    // Both conditions are exact integer matches. Example: isEnable 1 with isDelete 0 passes, while
    // isEnable 1 with isDelete 1 and isEnable 2 with isDelete 0 are both left out.
    final String _sql = "SELECT * FROM alarm WHERE isEnable = 1 AND isDelete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = AlarmCopier.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfAgainMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "againMinute");
          final int _cursorIndexOfAlarmId = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmId");
          final int _cursorIndexOfAlarmName = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmName");
          final int _cursorIndexOfAlarmType = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmType");
          final int _cursorIndexOfCreateTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfCriticalAlertVolume = AlarmCopier.getColumnIndexOrThrow(_cursor, "criticalAlertVolume");
          final int _cursorIndexOfDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfEarlyDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyDay");
          final int _cursorIndexOfEarlyHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyHour");
          final int _cursorIndexOfEarlyMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlyMinute");
          final int _cursorIndexOfEarlySecond = AlarmCopier.getColumnIndexOrThrow(_cursor, "earlySecond");
          final int _cursorIndexOfEmail = AlarmCopier.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfEventUrl = AlarmCopier.getColumnIndexOrThrow(_cursor, "eventUrl");
          final int _cursorIndexOfPhotoArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "photoArr");
          final int _cursorIndexOfFireDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "fireDate");
          final int _cursorIndexOfHour = AlarmCopier.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfIsAutoSpeak = AlarmCopier.getColumnIndexOrThrow(_cursor, "isAutoSpeak");
          final int _cursorIndexOfIsCheckHoliday = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckHoliday");
          final int _cursorIndexOfIsCheckPlan = AlarmCopier.getColumnIndexOrThrow(_cursor, "isCheckPlan");
          final int _cursorIndexOfIsChineseLunar = AlarmCopier.getColumnIndexOrThrow(_cursor, "isChineseLunar");
          final int _cursorIndexOfIsDelete = AlarmCopier.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfIsEnable = AlarmCopier.getColumnIndexOrThrow(_cursor, "isEnable");
          final int _cursorIndexOfIsOnlyAlarmMakeUpWork = AlarmCopier.getColumnIndexOrThrow(_cursor, "isOnlyAlarmMakeUpWork");
          final int _cursorIndexOfMinute = AlarmCopier.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfModifyTime = AlarmCopier.getColumnIndexOrThrow(_cursor, "modifyTime");
          final int _cursorIndexOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfPeriodNum = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodNum");
          final int _cursorIndexOfPeriodType = AlarmCopier.getColumnIndexOrThrow(_cursor, "periodType");
          final int _cursorIndexOfPhone = AlarmCopier.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfRemark = AlarmCopier.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRepeatArr = AlarmCopier.getColumnIndexOrThrow(_cursor, "repeatArr");
          final int _cursorIndexOfShiftArrStr = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftArrStr");
          final int _cursorIndexOfShiftStartDate = AlarmCopier.getColumnIndexOrThrow(_cursor, "shiftStartDate");
          final int _cursorIndexOfSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfSubTitle = AlarmCopier.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfSupportSilentMode = AlarmCopier.getColumnIndexOrThrow(_cursor, "supportSilentMode");
          final int _cursorIndexOfYear = AlarmCopier.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfAndroidSongName = AlarmCopier.getColumnIndexOrThrow(_cursor, "androidSongName");
          final int _cursorIndexOfRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "requestCode");
          final int _cursorIndexOfAgainRequestCode = AlarmCopier.getColumnIndexOrThrow(_cursor, "againRequestCode");
          final int _cursorIndexOfShouldShowAlarm = AlarmCopier.getColumnIndexOrThrow(_cursor, "shouldShowAlarm");
          final int _cursorIndexOfVibration = AlarmCopier.getColumnIndexOrThrow(_cursor, "vibration");
          final int _cursorIndexOfSongSourceType = AlarmCopier.getColumnIndexOrThrow(_cursor, "songSourceType");
          final int _cursorIndexOfAppSource = AlarmCopier.getColumnIndexOrThrow(_cursor, "appSource");
          final int _cursorIndexOfAlarmCounts = AlarmCopier.getColumnIndexOrThrow(_cursor, "alarmCounts");
          final int _cursorIndexOfContinuousRing = AlarmCopier.getColumnIndexOrThrow(_cursor, "continuousRing");
          final int _cursorIndexOfWeekOfMonth = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekOfMonth");
          final int _cursorIndexOfWeekDay = AlarmCopier.getColumnIndexOrThrow(_cursor, "weekDay");
          final int _cursorIndexOfPause = AlarmCopier.getColumnIndexOrThrow(_cursor, "pause");
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Alarm _item;
            _item = new Alarm();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.againMinute = _cursor.getInt(_cursorIndexOfAgainMinute);
            if (_cursor.isNull(_cursorIndexOfAlarmId)) {
              _item.alarmId = null;
            } else {
              _item.alarmId = _cursor.getString(_cursorIndexOfAlarmId);
            }
            if (_cursor.isNull(_cursorIndexOfAlarmName)) {
              _item.alarmName = null;
            } else {
              _item.alarmName = _cursor.getString(_cursorIndexOfAlarmName);
            }
            _item.alarmType = _cursor.getInt(_cursorIndexOfAlarmType);
            _item.createTime = _cursor.getInt(_cursorIndexOfCreateTime);
            if (_cursor.isNull(_cursorIndexOfCriticalAlertVolume)) {
              _item.criticalAlertVolume = null;
            } else {
              _item.criticalAlertVolume = _cursor.getString(_cursorIndexOfCriticalAlertVolume);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = Converters.fromTimestamp(_tmp);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.earlyDay = _cursor.getInt(_cursorIndexOfEarlyDay);
            _item.earlyHour = _cursor.getInt(_cursorIndexOfEarlyHour);
            _item.earlyMinute = _cursor.getInt(_cursorIndexOfEarlyMinute);
            _item.earlySecond = _cursor.getInt(_cursorIndexOfEarlySecond);
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfEventUrl)) {
              _item.eventUrl = null;
            } else {
              _item.eventUrl = _cursor.getString(_cursorIndexOfEventUrl);
            }
            if (_cursor.isNull(_cursorIndexOfPhotoArr)) {
              _item.photoArr = null;
            } else {
              _item.photoArr = _cursor.getString(_cursorIndexOfPhotoArr);
            }
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFireDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfFireDate);
            }
            _item.fireDate = Converters.fromTimestamp(_tmp_1);
            _item.hour = _cursor.getInt(_cursorIndexOfHour);
            _item.isAutoSpeak = _cursor.getInt(_cursorIndexOfIsAutoSpeak);
            _item.isCheckHoliday = _cursor.getInt(_cursorIndexOfIsCheckHoliday);
            _item.isCheckPlan = _cursor.getInt(_cursorIndexOfIsCheckPlan);
            _item.isChineseLunar = _cursor.getInt(_cursorIndexOfIsChineseLunar);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            // Because of the WHERE clause, isEnable is always 1 in this result. It is still read
            // from the cursor like every other column, so the returned Alarm mirrors the row
            // exactly.
            _item.isEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOnlyAlarmMakeUpWork);
            _item.isOnlyAlarmMakeUpWork = _tmp_2 != 0;
            _item.minute = _cursor.getInt(_cursorIndexOfMinute);
            _item.modifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.periodNum = _cursor.getInt(_cursorIndexOfPeriodNum);
            _item.periodType = _cursor.getInt(_cursorIndexOfPeriodType);
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            if (_cursor.isNull(_cursorIndexOfRepeatArr)) {
              _item.repeatArr = null;
            } else {
              _item.repeatArr = _cursor.getString(_cursorIndexOfRepeatArr);
            }
            if (_cursor.isNull(_cursorIndexOfShiftArrStr)) {
              _item.shiftArrStr = null;
            } else {
              _item.shiftArrStr = _cursor.getString(_cursorIndexOfShiftArrStr);
            }
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShiftStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfShiftStartDate);
            }
            _item.shiftStartDate = Converters.fromTimestamp(_tmp_3);
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _item.songName = null;
            } else {
              _item.songName = _cursor.getString(_cursorIndexOfSongName);
            }
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _item.subTitle = null;
            } else {
              _item.subTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            _item.supportSilentMode = _cursor.getInt(_cursorIndexOfSupportSilentMode);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfAndroidSongName)) {
              _item.androidSongName = null;
            } else {
              _item.androidSongName = _cursor.getString(_cursorIndexOfAndroidSongName);
            }
            _item.requestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            _item.againRequestCode = _cursor.getInt(_cursorIndexOfAgainRequestCode);
            _item.shouldShowAlarm = _cursor.getInt(_cursorIndexOfShouldShowAlarm);
            _item.vibration = _cursor.getInt(_cursorIndexOfVibration);
            _item.songSourceType = _cursor.getInt(_cursorIndexOfSongSourceType);
            _item.appSource = _cursor.getInt(_cursorIndexOfAppSource);
            _item.alarmCounts = _cursor.getInt(_cursorIndexOfAlarmCounts);
            _item.continuousRing = _cursor.getInt(_cursorIndexOfContinuousRing);
            _item.weekOfMonth = _cursor.getInt(_cursorIndexOfWeekOfMonth);
            _item.weekDay = _cursor.getInt(_cursorIndexOfWeekDay);
            _item.pause = _cursor.getInt(_cursorIndexOfPause);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query when this Callable is garbage collected.
        _statement.release();
      }
    });
  }

  /**
   * A Single that emits the new row id. The insert runs once per subscription, so subscribing
   * twice with uid 0 inserts two separate rows.
   */
  @Override
  public Single<Long> insertAlarm(final Alarm alarm) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // An explicit transaction around a single insert. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back, so no partial row
        // remains.
        __db.beginTransaction();
        try {
          // insertAndReturnId returns SQLite's row id for the new row. When uid is the table's
          // integer key and was 0, that id is the key SQLite chose, and the caller can copy it
          // back into uid before calling update or delete.
          final Long _result = __insertionAdapterOfAlarm.insertAndReturnId(alarm);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * A Single that emits how many rows the uid-matched UPDATE changed. The count is 1 when one row
   * has that uid and 0 when none does. The zero case is not an error.
   */
  @Override
  public Single<Integer> update(final Alarm alarm) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the whole entity and runs the shared UPDATE, returning the affected-row
          // count that SQLite reports.
          final Integer _total =  __updateAdapterOfAlarm.handle(alarm);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Runs an UPDATE for each Alarm in the list, all inside one transaction, and completes without a
   * value. A failure on any element rolls back every update in the batch.
   */
  @Override
  public Completable updateAlarms(final List<Alarm> alarms) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple loops over the list, binding each Alarm into one acquired statement.
          // The total row count it returns is discarded here. An empty list updates nothing and
          // still completes.
          __updateAdapterOfAlarm.handleMultiple(alarms);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        // Completable.fromCallable ignores the returned value, so returning null only ends the
        // Callable, and the Completable then signals completion.
        return null;
      }
    });
  }
}
