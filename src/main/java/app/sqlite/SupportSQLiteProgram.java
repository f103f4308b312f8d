/*
 * Binds values to a program's placeholders by index; bindLong alone takes the value first.
 */
package app.sqlite;

import java.io.Closeable;

public interface SupportSQLiteProgram extends Closeable {

    void bindNull(int index);

    void bindLong(long value, int index);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
