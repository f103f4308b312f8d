package app.sqlite;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

/**
 * Builds an open helper from the given configuration object.
 */
public interface SupportSQLiteOpenHelperFactory {
    /**
     * Returns a {@link SupportSQLiteOpenHelper}.
     *
     * @param configuration The configuration to use while creating the open helper.
     * @return A SupportSQLiteOpenHelper which can be used to open a database.
     */
    SupportSQLiteOpenHelper create(Configuration configuration);
}
