/*
 * Implements HolidayDAO against a RoomDatabase. Each read binds its arguments into a
 * RoomSQLiteQuery and, on subscription, turns every cursor row into a Holiday, mapping 0/1
 * integers back to booleans and keeping NULL strings as null. Flowable reads go through RxRoom, so
 * they query again when the holiday table is reported changed, while Single reads run once per
 * subscription. Writes are wrapped in Completable.fromCallable, so nothing touches the database
 * until subscription, and each runs in its own transaction through the adapters or the shared
 * statement built in the constructor.
 */
package com.jalnovik.okalarm.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnovik.okalarm.database.entity.Holiday;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HolidayDAO_Impl implements HolidayDAO {
  // The database that every query, adapter and transaction in this class runs on; it is set once
  // in the constructor.
  private final RoomDatabase __db;

  // Writes whole Holiday rows, and both insertHoliday and insertHolidays reuse this one instance.
  private final EntityInsertionAdapter<Holiday> __insertionAdapterOfHoliday;

  // Deletes rows by uid alone, so a Holiday only needs a correct uid to be removed; its other
  // fields are ignored.
  private final EntityDeletionOrUpdateAdapter<Holiday> __deletionAdapterOfHoliday;

  // A compiled DELETE reused across calls; each acquire must be paired with a release so the next
  // caller can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldHolidaysWithYear;

  // Builds the three write helpers once so every call reuses them; each binds values in the order
  // of the columns named in its own createQuery.
  public HolidayDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHoliday = new EntityInsertionAdapter<Holiday>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a uid of 0 as NULL, so a Holiday whose uid is still 0 is stored
        // without an explicit uid, while OR REPLACE overwrites a clashing row instead of failing.
        return "INSERT OR REPLACE INTO `Holiday` (`uid`,`day`,`isHoliday`,`isWork`,`month`,`remark`,`year`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Holiday value) {
        // Positions 1 to 8 follow the column list in createQuery; changing the order on only one
        // side would put values into the wrong columns.
        stmt.bindLong(1, value.uid);
        stmt.bindLong(2, value.day);
        final int _tmp;
        // Booleans are stored as 1 or 0, and the read methods treat any nonzero value as true.
        _tmp = value.isHoliday ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isWork ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.month);
        // A null remark is bound as SQL NULL explicitly instead of being passed to bindString.
        if (value.remark == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.remark);
        }
        stmt.bindLong(7, value.year);
        // The same null handling as remark, applied to the last placeholder.
        if (value.countryCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.countryCode);
        }
      }
    };
    this.__deletionAdapterOfHoliday = new EntityDeletionOrUpdateAdapter<Holiday>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Holiday` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Holiday value) {
        stmt.bindLong(1, value.uid);
      }
    };
    this.__preparedStmtOfDeleteOldHolidaysWithYear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One bound year covers two calendar years: year 2023 deletes the rows for 2023 and 2024.
        final String _query = "DELETE FROM Holiday WHERE year = ? OR year = ?+1";
        return _query;
      }
    };
  }

  // Returns no converter classes, because every Holiday field binds directly as an integer or a
  // string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes each listed Holiday by uid inside one transaction, once the Completable is subscribed.
  // If any delete throws, setTransactionSuccessful is never reached, and none of the deletes is
  // kept.
  @Override
  public Completable deleteHolidays(final List<Holiday> holiday) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the DELETE once per element; an empty list just commits
          // an empty transaction.
          __deletionAdapterOfHoliday.handleMultiple(holiday);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // This is in finally so the transaction is closed whether the work succeeds or throws; a
          // transaction never marked successful is rolled back.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteOldHolidaysWithYear(final int year) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is taken before the transaction begins and handed back in finally, so an
        // exception cannot leave it held.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldHolidaysWithYear.acquire();
        int _argIndex = 1;
        // Both placeholders get the same value because the SQL itself adds 1 to the second one.
        _stmt.bindLong(_argIndex, year);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, year);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The release is in finally so the statement goes back to the shared slot even when
          // executeUpdateDelete throws.
          __preparedStmtOfDeleteOldHolidaysWithYear.release(_stmt);
        }
      }
    });
  }

  // Emits the holidays for year and year + 1 (for example, 2024 gives the rows for 2024 and 2025)
  // and emits again whenever the holiday table changes.
  @Override
  public Flowable<List<Holiday>> getAll(final int year) {
    final String _sql = "SELECT * FROM holiday WHERE (year = ? OR year = ?+1)";
    // Arguments are bound here, when the method is called, so every later subscription and
    // re-query reuses the same year.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    // The false argument means the query is not wrapped in a transaction, and the table-name array
    // lists the tables RxRoom watches for changes.
    return RxRoom.createFlowable(__db, false, new String[]{"holiday"}, new Callable<List<Holiday>>() {
      @Override
      public List<Holiday> call() throws Exception {
        // The null argument means there is no cancellation signal; the cursor is closed in finally
        // even if mapping a row throws.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are looked up by name once, before the loop, and a missing column
          // throws instead of reading the wrong one.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfIsHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndexOrThrow(_cursor, "isWork");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          // The list is sized from the row count so it does not grow while filling; zero rows give
          // an empty list rather than null.
          final List<Holiday> _result = new ArrayList<Holiday>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Holiday _item;
            _item = new Holiday();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHoliday);
            // Any nonzero stored value reads as true, matching the 1 or 0 that the insertion
            // adapter writes.
            _item.isHoliday = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp_1 != 0;
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            // isNull is checked first, so a NULL remark stays null instead of being read as a
            // string.
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _item.countryCode = null;
            } else {
              _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query goes back to RoomSQLiteQuery's pool only when this callable is finalized,
      // because the Flowable may run it many times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Holiday>> getAllHolidayAndMakeupDay() {
    // Reads every row in the table, holidays and make-up workdays alike, once per subscription.
    final String _sql = "SELECT * FROM holiday";
    // The query takes zero bind arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription runs call again on the same statement, so subscribing to the Single again
    // returns fresh data.
    return RxRoom.createSingle(new Callable<List<Holiday>>() {
      @Override
      public List<Holiday> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfIsHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndexOrThrow(_cursor, "isWork");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final List<Holiday> _result = new ArrayList<Holiday>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Holiday _item;
            _item = new Holiday();
            // The row mapping is the same as in getAll: integers copied directly, flags as nonzero
            // checks, and nullable strings guarded by isNull.
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHoliday);
            _item.isHoliday = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp_1 != 0;
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _item.countryCode = null;
            } else {
              _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns only rows flagged isHoliday = 1 for exactly one year, unlike getRealHolidaysWith,
  // which also includes the next year.
  @Override
  public Single<List<Holiday>> getHolidayWith(final int year) {
    final String _sql = "SELECT * FROM holiday WHERE isHoliday = 1 AND year=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    return RxRoom.createSingle(new Callable<List<Holiday>>() {
      @Override
      public List<Holiday> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfIsHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndexOrThrow(_cursor, "isWork");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          // This is an empty list when the year has no holiday rows.
          final List<Holiday> _result = new ArrayList<Holiday>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Holiday _item;
            _item = new Holiday();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHoliday);
            _item.isHoliday = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp_1 != 0;
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _item.countryCode = null;
            } else {
              _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns only rows flagged isWork = 1 (the make-up workdays) for exactly the given year.
  @Override
  public Single<List<Holiday>> getMakeupWith(final int year) {
    final String _sql = "SELECT * FROM holiday WHERE isWork = 1 AND year=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    return RxRoom.createSingle(new Callable<List<Holiday>>() {
      @Override
      public List<Holiday> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfIsHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndexOrThrow(_cursor, "isWork");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          // This is an empty list when the year has no make-up workdays.
          final List<Holiday> _result = new ArrayList<Holiday>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Holiday _item;
            _item = new Holiday();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHoliday);
            _item.isHoliday = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp_1 != 0;
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _item.countryCode = null;
            } else {
              _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The two years are independent, so they need not be adjacent, and passing the same year twice
  // behaves like the one-year overload.
  @Override
  public Single<List<Holiday>> getMakeupWith(final int year1, final int year2) {
    // The parentheses make isWork = 1 apply to both years; without them, every row for year2 would
    // match whatever its isWork value.
    final String _sql = "SELECT * FROM holiday WHERE isWork = 1 AND (year=? OR year = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year2);
    return RxRoom.createSingle(new Callable<List<Holiday>>() {
      @Override
      public List<Holiday> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfIsHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndexOrThrow(_cursor, "isWork");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          // Rows for both years come back in one list, not split or sorted by year here.
          final List<Holiday> _result = new ArrayList<Holiday>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Holiday _item;
            _item = new Holiday();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHoliday);
            _item.isHoliday = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp_1 != 0;
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _item.countryCode = null;
            } else {
              _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same filter as getHolidayWith, but over year and year + 1, and as a Flowable that
  // re-emits when the table changes.
  @Override
  public Flowable<List<Holiday>> getRealHolidaysWith(final int year) {
    // The parentheses again keep isHoliday = 1 applied to both years.
    final String _sql = "SELECT * FROM holiday WHERE isHoliday = 1 AND (year=? OR year = ? + 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    return RxRoom.createFlowable(__db, false, new String[]{"holiday"}, new Callable<List<Holiday>>() {
      @Override
      public List<Holiday> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfIsHoliday = CursorUtil.getColumnIndexOrThrow(_cursor, "isHoliday");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndexOrThrow(_cursor, "isWork");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final List<Holiday> _result = new ArrayList<Holiday>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Holiday _item;
            _item = new Holiday();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHoliday);
            _item.isHoliday = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp_1 != 0;
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _item.countryCode = null;
            } else {
              _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts one Holiday through the INSERT OR REPLACE adapter inside a transaction, once the
  // Completable is subscribed.
  @Override
  public Completable insertHoliday(final Holiday holidays) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHoliday.insert(holidays);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // All rows are written in one transaction, so a failure on any element leaves none of them
  // stored.
  @Override
  public Completable insertHolidays(final List<Holiday> holidays) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs its statement once per list element.
          __insertionAdapterOfHoliday.insert(holidays);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
