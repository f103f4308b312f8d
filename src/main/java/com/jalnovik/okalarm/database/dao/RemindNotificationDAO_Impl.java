package com.jalnovik.okalarm.database.dao;

import util.AlarmCopier;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.f_2;
import androidx.room.r_2;
import androidx.room.v_2;
import androidx.room.x_2;

import com.jalnovik.okalarm.database.entity.RemindNotification;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import reactive.DateChangeHandler;
import reactive.TimeChangeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * RemindNotification table access. Lookups by remindUid return lists, while a lookup by
 * requestCode returns one row or fails.
 */
public final class RemindNotificationDAO_Impl implements RemindNotificationDAO {
  private final r_2 __db;

  private final f_2 __insertionAdapterOfRemindNotification;

  private final x_2 __preparedStmtOfDeleteRemindNotificationWith;

  public RemindNotificationDAO_Impl(@NonNull final r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemindNotification = new f_2<RemindNotification>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This uses OR REPLACE, unlike OR ABORT in the Pass and Remind inserts. A row that
        // conflicts with a stored one replaces it instead of failing the batch. A uid of 0 goes in
        // as NULL through nullif.
        return "INSERT OR REPLACE INTO `RemindNotification` (`uid`,`requestCode`,`songName`,`date`,`remindUid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final l1.f_2 statement,
          @NonNull final RemindNotification entity) {
        statement.r(entity.uid, 1);
        // r takes the value then the index, while g takes the index then the value. Keep these
        // orders when adding columns.
        statement.r(entity.requestCode, 2);
        if (entity.songName == null) {
          statement.l(3);
        } else {
          statement.g(3, entity.songName);
        }
        if (entity.date == null) {
          statement.l(4);
        } else {
          statement.g(4, entity.date);
        }
        // remindUid is the column that deleteRemindNotificationWith and getRemindNotificationWith
        // filter on.
        statement.r(entity.remindUid, 5);
      }
    };
    this.__preparedStmtOfDeleteRemindNotificationWith = new x_2(__db) {
      @Override
      @NonNull
      public String createQuery() {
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
          // The whole list is inserted inside one transaction. If any row throws,
          // setTransactionSuccessful is skipped and the batch is not committed.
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
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is handed back even if the delete throws.
        final l1.f_2 _stmt = __preparedStmtOfDeleteRemindNotificationWith.acquire();
        int _argIndex = 1;
        _stmt.r(remindUid, _argIndex);
        __db.beginTransaction();
        try {
          _stmt.i();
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
    // The SQL and the bound remindUid are fixed when this method is called. Each subscription
    // reruns the same statement.
    final String _sql = "SELECT * FROM remindNotification WHERE remindUid = ?";
    final v_2 _statement = v_2.a(1, _sql);
    int _argIndex = 1;
    _statement.r(remindUid, _argIndex);
    return DateChangeHandler.createSingle(new Callable<List<RemindNotification>>() {
      @Override
      @NonNull
      public List<RemindNotification> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = AlarmCopier.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfRequestCode = AlarmCopier.getColumnIndex(_cursor, "requestCode");
          final int _cursorIndexOfSongName = AlarmCopier.getColumnIndex(_cursor, "songName");
          final int _cursorIndexOfDate = AlarmCopier.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfRemindUid = AlarmCopier.getColumnIndex(_cursor, "remindUid");
          // No rows gives an empty list, not an error.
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
        // H runs only from finalize, so the statement stays bound for every subscription.
        _statement.H();
      }
    });
  }

  @Override
  public Single<RemindNotification> getRemindNotificationWithRequestCode(final int requestCode) {
    final String _sql = "SELECT * FROM remindNotification WHERE requestCode = ?";
    final v_2 _statement = v_2.a(1, _sql);
    int _argIndex = 1;
    _statement.r(requestCode, _argIndex);
    return DateChangeHandler.createSingle(new Callable<RemindNotification>() {
      @Override
      @Nullable
      public RemindNotification call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUid = AlarmCopier.getColumnIndex(_cursor, "uid");
          final int _cursorIndexOfRequestCode = AlarmCopier.getColumnIndex(_cursor, "requestCode");
          final int _cursorIndexOfSongName = AlarmCopier.getColumnIndex(_cursor, "songName");
          final int _cursorIndexOfDate = AlarmCopier.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfRemindUid = AlarmCopier.getColumnIndex(_cursor, "remindUid");
          final RemindNotification _result;
          // Only the first row is read. Further rows with the same requestCode are ignored.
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
          // A missing match becomes a thrown TimeChangeHandler, so subscribers get an error. call
          // never returns null despite its @Nullable mark.
          if (_result == null) {
            throw new TimeChangeHandler("Query returned empty result set: " + _statement.b);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.H();
      }
    });
  }
}
