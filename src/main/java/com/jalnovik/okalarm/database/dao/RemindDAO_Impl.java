/*
 * Inserts, updates and lists Remind rows, each with a uid, an isEnable flag, a remindType and two
 * nullable text columns, timeArr and timeNameArr. The constructor builds an insertion adapter and
 * an update adapter that bind columns in the same order. insertRemind and update run those
 * adapters in a transaction inside a Single, while getAllRemind reads every row through a pooled
 * query. Nothing touches the database until the returned Single is subscribed.
 */
package com.jalnovik.okalarm.database.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.jalnovik.okalarm.database.entity.Remind;

import io.reactivex.rxjava3.core.Single;

import androidx.room.rxjava3.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RemindDAO_Impl implements RemindDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRemind;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRemind;

  public RemindDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemind = new EntityInsertionAdapter<Remind>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A uid of 0 is sent as NULL via nullif. OR ABORT turns a conflict into an exception, and
        // the surrounding transaction then rolls back.
        return "INSERT OR ABORT INTO `Remind` (`uid`,`isEnable`,`remindType`,`timeArr`,`timeNameArr`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Remind entity) {
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.isEnable);
        statement.bindLong(3, entity.remindType);
        // Null text fields are bound as SQL NULL, and getAllRemind reads them back as null, so
        // null round-trips unchanged.
        if (entity.timeArr == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.timeArr);
        }
        if (entity.timeNameArr == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.timeNameArr);
        }
      }
    };
    this.__updateAdapterOfRemind = new EntityDeletionOrUpdateAdapter<Remind>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every column, uid included, is rewritten. The row is found by the uid bound at index 6,
        // so nothing changes unless a row with that uid already exists.
        return "UPDATE OR ABORT `Remind` SET `uid` = ?,`isEnable` = ?,`remindType` = ?,`timeArr` = ?,`timeNameArr` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Remind entity) {
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.isEnable);
        statement.bindLong(3, entity.remindType);
        if (entity.timeArr == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.timeArr);
        }
        if (entity.timeNameArr == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.timeNameArr);
        }
        // Index 6 fills the WHERE clause and is separate from index 1, which fills SET uid; both
        // take the same entity.uid.
        statement.bindLong(6, entity.uid);
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<Long> insertRemind(final Remind mRemind) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts one row and returns its new row id as a Long, committing only if the insert
          // did not throw.
          final Long _result = __insertionAdapterOfRemind.insertAndReturnId(mRemind);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> update(final Remind mRemind) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle returns the number of rows changed: 1 when the uid matched, and 0 without an
          // error when no row has that uid.
          _total += __updateAdapterOfRemind.handle(mRemind);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Remind>> getAllRemind() {
    final String _sql = "SELECT * FROM Remind";
    // The query has zero bound arguments. It is released in finalize below, not after each read,
    // so repeated subscriptions reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Remind>>() {
      @Override
      @NonNull
      public List<Remind> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndex(_cursor, "isEnable");
          final int _cursorIndexOfRemindType = CursorUtil.getColumnIndex(_cursor, "remindType");
          final int _cursorIndexOfTimeArr = CursorUtil.getColumnIndex(_cursor, "timeArr");
          final int _cursorIndexOfTimeNameArr = CursorUtil.getColumnIndex(_cursor, "timeNameArr");
          final List<Remind> _result = new ArrayList<Remind>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Remind _item;
            _item = new Remind();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.isEnable = _cursor.getInt(_cursorIndexOfIsEnable);
            _item.remindType = _cursor.getInt(_cursorIndexOfRemindType);
            // isNull is checked first so that a NULL column stays null on the entity instead of
            // being read as text.
            if (_cursor.isNull(_cursorIndexOfTimeArr)) {
              _item.timeArr = null;
            } else {
              _item.timeArr = _cursor.getString(_cursorIndexOfTimeArr);
            }
            if (_cursor.isNull(_cursorIndexOfTimeNameArr)) {
              _item.timeNameArr = null;
            } else {
              _item.timeNameArr = _cursor.getString(_cursorIndexOfTimeNameArr);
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
}
