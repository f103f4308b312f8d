/*
 * Saves, looks up and removes RemindNotification rows. Each row holds a uid, a requestCode, a
 * nullable songName and date, and the remindUid of its Remind. Writes go through an insertion
 * adapter or a shared delete statement inside a transaction that commits only after the statement
 * finishes. Each write is wrapped in a Completable that runs on subscription. The two reads bind
 * their argument when the method is called and map cursor rows onto new RemindNotification
 * objects; the single-row lookup turns an empty result into an error rather than a null value.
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

import com.jalnovik.okalarm.database.entity.RemindNotification;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import androidx.room.rxjava3.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RemindNotificationDAO_Impl implements RemindNotificationDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRemindNotification;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRemindNotificationWith;

  public RemindNotificationDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemindNotification = new EntityInsertionAdapter<RemindNotification>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique or primary key is replaced instead of
        // failing the insert. A uid of 0 is sent as NULL through nullif.
        return "INSERT OR REPLACE INTO `RemindNotification` (`uid`,`requestCode`,`songName`,`date`,`remindUid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RemindNotification entity) {
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.requestCode);
        if (entity.songName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.songName);
        }
        if (entity.date == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.date);
        }
        // remindUid ties the row to its Remind; deleteRemindNotificationWith and
        // getRemindNotificationWith both select on it.
        statement.bindLong(5, entity.remindUid);
      }
    };
    this.__preparedStmtOfDeleteRemindNotificationWith = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // remindnotification matches the RemindNotification table because SQLite table names
        // ignore case.
        final String _query = "DELETE FROM remindnotification WHERE remindUid = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertRemindNotifications(final List<RemindNotification> remindNotification) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so an exception from any element also
          // rolls back the elements before it. An empty list commits nothing.
          __insertionAdapterOfRemindNotification.insert(remindNotification);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteRemindNotificationWith(final int remindUid) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The statement is acquired per subscription and bound before the transaction starts. The
        // release in the finally block returns it even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRemindNotificationWith.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, remindUid);
        __db.beginTransaction();
        try {
          // The deleted count is dropped, so the Completable completes whether zero or many rows
          // matched.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRemindNotificationWith.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<RemindNotification>> getRemindNotificationWith(final int remindUid) {
    final String _sql = "SELECT * FROM remindNotification WHERE remindUid = ?";
    // The argument is bound now with remindUid, so every later subscription queries that same
    // value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remindUid);
    return RxRoom.createSingle(new Callable<List<RemindNotification>>() {
      @Override
      @NonNull
      public List<RemindNotification> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndex(_cursor, "requestCode");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndex(_cursor, "songName");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfRemindUid = CursorUtil.getColumnIndex(_cursor, "remindUid");
          // The result is an empty list, not an error, when no notification points at remindUid.
          final List<RemindNotification> _result = new ArrayList<RemindNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RemindNotification _item;
            _item = new RemindNotification();
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _item.requestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _item.songName = null;
            } else {
              _item.songName = _cursor.getString(_cursorIndexOfSongName);
            }
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            _item.remindUid = _cursor.getInt(_cursorIndexOfRemindUid);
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
  public Single<RemindNotification> getRemindNotificationWithRequestCode(final int requestCode) {
    final String _sql = "SELECT * FROM remindNotification WHERE requestCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestCode);
    return RxRoom.createSingle(new Callable<RemindNotification>() {
      @Override
      @Nullable
      public RemindNotification call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndex(_cursor, "requestCode");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndex(_cursor, "songName");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfRemindUid = CursorUtil.getColumnIndex(_cursor, "remindUid");
          final RemindNotification _result;
          // Only the first matching row is read. If several rows share a requestCode, the query
          // does not fix which one comes first.
          if(_cursor.moveToFirst()) {
            _result = new RemindNotification();
            _result.uid = _cursor.getInt(_cursorIndexOfUid);
            _result.requestCode = _cursor.getInt(_cursorIndexOfRequestCode);
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _result.songName = null;
            } else {
              _result.songName = _cursor.getString(_cursorIndexOfSongName);
            }
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _result.date = null;
            } else {
              _result.date = _cursor.getString(_cursorIndexOfDate);
            }
            _result.remindUid = _cursor.getInt(_cursorIndexOfRemindUid);
          } else {
            _result = null;
          }
          if (_result == null) {
            // With no matching row, the Single fails with this exception instead of emitting null,
            // and the message carries the SQL text. Subscribers must handle this error case.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query returns to the pool only when the Callable is finalized, since each
        // subscription reruns the same bound query.
        _statement.release();
      }
    });
  }
}
