/*
 * Supplies SQL text and its argument count, and binds arguments to a program.
 */
package app.sqlite;

public interface SupportSQLiteQuery {

    String getSql();

    void bindTo(SupportSQLiteProgram statement);

    int getArgCount();
}
