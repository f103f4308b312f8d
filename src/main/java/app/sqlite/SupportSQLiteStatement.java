/*
 * A compiled program that executes inserts, or updates and deletes.
 */
package app.sqlite;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {

    long executeInsert();

    int executeUpdateDelete();
}
