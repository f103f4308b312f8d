package app.sqlite;

import androidx.room.i_2;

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
    SupportSQLiteOpenHelper create(i_2 configuration);
}
