/*
 * Abstracts an open SQLite database: transactions, cursor queries that can be cancelled, SQL
 * execution with optional bind arguments, compiled statements, and status checks such as open
 * state, version and lock ownership.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SupportSQLiteDatabase extends Closeable {

    void beginTransaction();

    void endTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    Cursor query(SupportSQLiteQuery query);

    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    boolean isOpen();

    int getVersion();

    Cursor rawQuery(String query);

    SupportSQLiteStatement compileStatement(String sql);
}
