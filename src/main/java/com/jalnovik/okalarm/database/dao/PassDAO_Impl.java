/*
 * Stores and removes Pass rows, each holding a uid, a day/month/year date and an alarmLocalId, in
 * the RoomDatabase given to the constructor. The constructor prepares one insertion adapter and
 * two reusable delete statements, and the methods borrow them. Each write runs inside a
 * transaction that commits only once setTransactionSuccessful is reached, so an exception rolls
 * the write back. Apart from deleteAll, which runs at once on the calling thread, each method
 * returns an RxJava Completable or Single. That object does its database work each time it is
 * subscribed, not when the method is called.
 */
package com.jalnovik.okalarm.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.jalnovik.okalarm.database.entity.Pass;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import androidx.room.rxjava3.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PassDAO_Impl implements PassDAO {
  /**
   * Database shared by every statement here; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPass;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeletePassesOfAlarm;

  public PassDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPass = new EntityInsertionAdapter<Pass>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A uid of 0 is sent as NULL through nullif rather than stored as 0. OR ABORT makes a
        // constraint conflict throw, which leaves the transaction unmarked so it rolls back.
        return "INSERT OR ABORT INTO `Pass` (`uid`,`day`,`month`,`year`,`alarmLocalId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Pass entity) {
        // Bind indexes follow the column order of the INSERT above; reordering either side stores
        // values in the wrong columns.
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.day);
        statement.bindLong(3, entity.month);
        statement.bindLong(4, entity.year);
        statement.bindLong(5, entity.alarmLocalId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Pass";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePassesOfAlarm = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names ignore case, so pass names the same table as Pass. The four
        // parameters are bound in this order by deletePassesOfAlarm.
        final String _query = "DELETE FROM pass WHERE alarmLocalId = ? AND year = ? AND month = ? AND day = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable addPass(final Pass pass) {
    // Nothing is inserted until the Completable is subscribed, and subscribing twice inserts
    // twice.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPass.insert(pass);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    // This check runs before the shared statement is acquired, so a call from inside a suspending
    // transaction fails without touching the database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared pool only after the transaction ends, whether the
      // delete succeeded or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<Integer> deletePasses(final LinkedList<Integer> uidList) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        // One placeholder is appended per uid. For uids [4, 9, 12] the text becomes "DELETE FROM
        // pass WHERE uid IN (?,?,?)", and an empty list yields "IN ()".
        stringBuilder.append("DELETE FROM pass WHERE uid IN (");
        final int _inputSize = uidList.size();
        for (int i = 0; i < _inputSize; i++) {
          stringBuilder.append("?");
          if (i < _inputSize - 1) {
            stringBuilder.append(",");
          }
        }
        stringBuilder.append(")");
        String _sql = stringBuilder.toString();
        // The statement is compiled afresh on each call because the placeholder count changes with
        // the list size, so a shared prepared statement cannot serve here.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : uidList) {
          // A null element binds SQL NULL, which never equals any uid, so it deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Holds the number of rows actually removed, which is smaller than the list size when
          // some uids are absent.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deletePassesOfAlarm(final int alarmId, final int year, final int month,
      final int day) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // Values are bound inside call, after acquire, so each subscription binds its own
        // arguments to the shared statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePassesOfAlarm.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, alarmId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, year);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, month);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, day);
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePassesOfAlarm.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<Pass>> getPassWith(final int alarmLocalId) {
    final String _sql = "SELECT * FROM pass WHERE alarmLocalId = ?";
    // The query is taken from Room's pool with room for one argument. It is bound here, when
    // getPassWith is called, not at subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, alarmLocalId);
    return RxRoom.createSingle(new Callable<List<Pass>>() {
      @Override
      @NonNull
      public List<Pass> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndex(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndex(_cursor, "month");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndex(_cursor, "year");
          final int _cursorIndexOfAlarmLocalId = CursorUtil.getColumnIndex(_cursor, "alarmLocalId");
          // The list is sized to the row count; an alarm with no passes gives an empty list, not
          // an error.
          final List<Pass> _result = new ArrayList<Pass>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Pass _item;
            _item = new Pass();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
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
        // The pooled query goes back only when this Callable is finalized, so every subscription
        // reuses the same bound query.
        _statement.release();
      }
    });
  }
}
