/*
 * Opens writable or readable databases and switches write-ahead logging; it is closeable.
 */
package app.sqlite;

import java.io.Closeable;

public interface SupportSQLiteOpenHelper extends Closeable {

    SupportSQLiteDatabase getWritableDatabase();

    SupportSQLiteDatabase getReadableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
