/*
 * Stores and reads MyPlan rows in a Room database, exposing each operation as an RxJava Single or
 * Completable that does nothing until it is subscribed. The constructor builds three statement
 * adapters once: insert, delete by uid, and update by uid. The write methods run these adapters
 * inside a transaction on the shared __db. The six read methods each acquire their own
 * RoomSQLiteQuery and bind the arguments when the method is called. They run the query through
 * RxRoom.createSingle and copy every cursor row into a new MyPlan with the same column-to-field
 * mapping.
 */
package com.jalnovik.okalarm.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnovik.okalarm.database.entity.MyPlan;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import androidx.room.rxjava3.RxRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All four fields are final and set only in the constructor, so the per-call state lives in the
 * callables each method creates and never in the instance.
 */
public final class MyPlanDAO_Impl implements MyPlanDAO {
  /**
   * The single database handle that every transaction, adapter and query in this class goes
   * through.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insertMyPlan and insertMyPlans, so both insert with the same SQL and the same uid
   * handling.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyPlan;

  /**
   * Deletes by primary key only; the other fields of the passed objects play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMyPlan;

  /**
   * Writes all ten columns of the row whose uid matches; used only by updateMyPlans.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMyPlan;

  public MyPlanDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyPlan = new EntityInsertionAdapter<MyPlan>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound uid of 0 into NULL, so an object left at uid 0 never inserts
        // a literal 0 key. For example, uid 0 binds NULL and uid 7 binds 7. With OR ABORT, a row
        // that breaks a table constraint makes the statement throw instead of being skipped.
        return "INSERT OR ABORT INTO `MyPlan` (`uid`,`planId`,`year`,`month`,`day`,`isWork`,`isVocation`,`phone`,`email`,`alarmLocalId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyPlan value) {
        stmt.bindLong(1, value.uid);
        // Nullable strings are bound through bindNull because bindString is not given null; the
        // same pattern repeats for phone and email.
        if (value.planId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.planId);
        }
        stmt.bindLong(3, value.year);
        stmt.bindLong(4, value.month);
        stmt.bindLong(5, value.day);
        final int _tmp;
        // Booleans are stored as integers 1 or 0, and the read methods turn any nonzero value back
        // into true.
        _tmp = value.isWork ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVocation ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.phone == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.phone);
        }
        if (value.email == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.email);
        }
        stmt.bindLong(10, value.alarmLocalId);
      }
    };
    this.__deletionAdapterOfMyPlan = new EntityDeletionOrUpdateAdapter<MyPlan>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MyPlan` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyPlan value) {
        // Only uid is bound, so an object with just uid set is enough to delete its row, and a uid
        // with no row deletes nothing.
        stmt.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfMyPlan = new EntityDeletionOrUpdateAdapter<MyPlan>(__db) {
      @Override
      public String createQuery() {
        // The key is both set and matched. Both values come from value.uid, so an update never
        // moves a row to a different key.
        return "UPDATE OR ABORT `MyPlan` SET `uid` = ?,`planId` = ?,`year` = ?,`month` = ?,`day` = ?,`isWork` = ?,`isVocation` = ?,`phone` = ?,`email` = ?,`alarmLocalId` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyPlan value) {
        stmt.bindLong(1, value.uid);
        if (value.planId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.planId);
        }
        stmt.bindLong(3, value.year);
        stmt.bindLong(4, value.month);
        stmt.bindLong(5, value.day);
        final int _tmp;
        _tmp = value.isWork ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVocation ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.phone == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.phone);
        }
        if (value.email == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.email);
        }
        stmt.bindLong(10, value.alarmLocalId);
        // Parameter 11 fills the WHERE clause and must carry the same uid as parameter 1.
        stmt.bindLong(11, value.uid);
      }
    };
  }

  @Override
  public Completable deleteMyPlans(final List<MyPlan> myPlan) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // setTransactionSuccessful is reached only when handleMultiple returns normally.
        // endTransaction in finally then either commits or, without that mark, rolls back.
        __db.beginTransaction();
        try {
          __deletionAdapterOfMyPlan.handleMultiple(myPlan);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<MyPlan>> getAllMyPlan() {
    // SQLite matches table names without regard to case, so myPlan here names the same table as
    // `MyPlan` in the write statements.
    final String _sql = "SELECT * FROM myPlan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<MyPlan>>() {
      @Override
      public List<MyPlan> call() {
        // No cancellation signal is passed, so once started the query runs to the end.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Indexes are looked up by column name once per query, so the order of the columns that
          // SELECT * returns does not affect the mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "planId");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndex(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndex(_cursor, "isWork");
          final int _cursorIndexOfIsVocation = CursorUtil.getColumnIndex(_cursor, "isVocation");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfAlarmLocalId = CursorUtil.getColumnIndex(_cursor, "alarmLocalId");
          // Sized from the row count; a query with no matches returns an empty list, never null.
          final List<MyPlan> _result = new ArrayList<MyPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyPlan _item;
            _item = new MyPlan();
            _item.uid = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _item.planId = null;
            } else {
              _item.planId = _cursor.getString(_cursorIndexOfPlanId);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWork);
            // Any nonzero stored value reads as true, matching the 1/0 written by the adapters.
            _item.isWork = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVocation);
            _item.isVocation = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.alarmLocalId = _cursor.getInt(_cursorIndexOfAlarmLocalId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column read throws.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, not when the query ends.
      // Every subscription to the returned Single therefore reuses the same bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<MyPlan>> getMyPlanWith(int year) {
    final String _sql = "SELECT * FROM myPlan WHERE year >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound at call time, so later subscriptions still use the year given here.
    _statement.bindLong(1, year);
    return RxRoom.createSingle(new Callable<List<MyPlan>>() {
      @Override
      public List<MyPlan> call() {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "planId");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndex(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndex(_cursor, "isWork");
          final int _cursorIndexOfIsVocation = CursorUtil.getColumnIndex(_cursor, "isVocation");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfAlarmLocalId = CursorUtil.getColumnIndex(_cursor, "alarmLocalId");
          final List<MyPlan> _result = new ArrayList<MyPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyPlan _item;
            _item = new MyPlan();
            _item.uid = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _item.planId = null;
            } else {
              _item.planId = _cursor.getString(_cursorIndexOfPlanId);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVocation);
            _item.isVocation = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.alarmLocalId = _cursor.getInt(_cursorIndexOfAlarmLocalId);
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

  @Override
  public Single<List<MyPlan>> getAllMyPlanWithEmail(String email) {
    final String _sql = "SELECT * FROM myPlan WHERE email= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (email == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, email);
    }
    return RxRoom.createSingle(new Callable<List<MyPlan>>() {
      @Override
      public List<MyPlan> call() {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "planId");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndex(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndex(_cursor, "isWork");
          final int _cursorIndexOfIsVocation = CursorUtil.getColumnIndex(_cursor, "isVocation");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfAlarmLocalId = CursorUtil.getColumnIndex(_cursor, "alarmLocalId");
          final List<MyPlan> _result = new ArrayList<MyPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyPlan _item;
            _item = new MyPlan();
            _item.uid = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _item.planId = null;
            } else {
              _item.planId = _cursor.getString(_cursorIndexOfPlanId);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVocation);
            _item.isVocation = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.alarmLocalId = _cursor.getInt(_cursorIndexOfAlarmLocalId);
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

  @Override
  public Single<List<MyPlan>> getMyPlanWithEmail(String email, int year) {
    final String _sql = "SELECT * FROM myPlan WHERE email= ? AND year >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (email == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, email);
    }
    _statement.bindLong(2, year);
    return RxRoom.createSingle(new Callable<List<MyPlan>>() {
      @Override
      public List<MyPlan> call() {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "planId");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndex(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndex(_cursor, "isWork");
          final int _cursorIndexOfIsVocation = CursorUtil.getColumnIndex(_cursor, "isVocation");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfAlarmLocalId = CursorUtil.getColumnIndex(_cursor, "alarmLocalId");
          final List<MyPlan> _result = new ArrayList<MyPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyPlan _item;
            _item = new MyPlan();
            _item.uid = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _item.planId = null;
            } else {
              _item.planId = _cursor.getString(_cursorIndexOfPlanId);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVocation);
            _item.isVocation = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.alarmLocalId = _cursor.getInt(_cursorIndexOfAlarmLocalId);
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

  @Override
  public Single<List<MyPlan>> getAllMyPlanWithPhone(String phone) {
    // The doubled space in the SQL has no effect. As with email, a null phone returns an empty
    // list.
    final String _sql = "SELECT * FROM myPlan WHERE  phone= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (phone == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, phone);
    }
    return RxRoom.createSingle(new Callable<List<MyPlan>>() {
      @Override
      public List<MyPlan> call() {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "planId");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndex(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndex(_cursor, "isWork");
          final int _cursorIndexOfIsVocation = CursorUtil.getColumnIndex(_cursor, "isVocation");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfAlarmLocalId = CursorUtil.getColumnIndex(_cursor, "alarmLocalId");
          final List<MyPlan> _result = new ArrayList<MyPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyPlan _item;
            _item = new MyPlan();
            _item.uid = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _item.planId = null;
            } else {
              _item.planId = _cursor.getString(_cursorIndexOfPlanId);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVocation);
            _item.isVocation = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.alarmLocalId = _cursor.getInt(_cursorIndexOfAlarmLocalId);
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

  @Override
  public Single<List<MyPlan>> getMyPlanWithPhone(String phone, int year) {
    final String _sql = "SELECT * FROM myPlan WHERE  phone= ? AND year >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (phone == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, phone);
    }
    _statement.bindLong(2, year);
    return RxRoom.createSingle(new Callable<List<MyPlan>>() {
      @Override
      public List<MyPlan> call() {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "planId");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndex(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
          final int _cursorIndexOfIsWork = CursorUtil.getColumnIndex(_cursor, "isWork");
          final int _cursorIndexOfIsVocation = CursorUtil.getColumnIndex(_cursor, "isVocation");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndex(_cursor, "phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
          final int _cursorIndexOfAlarmLocalId = CursorUtil.getColumnIndex(_cursor, "alarmLocalId");
          final List<MyPlan> _result = new ArrayList<MyPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyPlan _item;
            _item = new MyPlan();
            _item.uid = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfPlanId)) {
              _item.planId = null;
            } else {
              _item.planId = _cursor.getString(_cursorIndexOfPlanId);
            }
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsWork);
            _item.isWork = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsVocation);
            _item.isVocation = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _item.phone = null;
            } else {
              _item.phone = _cursor.getString(_cursorIndexOfPhone);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.alarmLocalId = _cursor.getInt(_cursorIndexOfAlarmLocalId);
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

  @Override
  public Single<Long> insertMyPlan(final MyPlan myPlan) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfMyPlan.insertAndReturnId(myPlan);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertMyPlans(final List<MyPlan> myPlan) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfMyPlan.insertAndReturnIdsList(myPlan);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateMyPlans(final List<MyPlan> myPlans) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        __db.beginTransaction();
        try {
          __updateAdapterOfMyPlan.handleMultiple(myPlans);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Empty because every MyPlan column maps directly to an int, boolean or String and needs no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
