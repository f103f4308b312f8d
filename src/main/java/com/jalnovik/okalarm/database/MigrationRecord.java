/*
 * Holds the Room schema migrations as package-private constants, so only code in this package can
 * register them. Version 1 to 2 adds one Alarm column and 2 to 3 creates two new tables, so a
 * version 1 database needs both steps applied in order.
 */
package com.jalnovik.okalarm.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrationRecord {
    //添加songSourceType字段的迁移
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The DEFAULT 0 is what lets a NOT NULL column be added, since every existing Alarm
            // row needs a value for it.
            database.execSQL("ALTER TABLE Alarm ADD COLUMN songSourceType INTEGER NOT NULL DEFAULT 0");
        }
    };
    //添加表Remind和表RemindNotification
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS keeps this step from failing when a table of that name is already
            // present.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Remind` (`uid` INTEGER NOT NULL " +
                    "PRIMARY KEY AUTOINCREMENT" +
                    ", `isEnable` INTEGER NOT NULL" +
                    ", `remindType` INTEGER NOT NULL DEFAULT 1" +
                    ", `timeArr` TEXT NOT NULL DEFAULT ''" +
                    ", `timeNameArr` TEXT NOT NULL DEFAULT '')");
            database.execSQL("CREATE TABLE IF NOT EXISTS `RemindNotification` (`uid` INTEGER NOT NULL " +
                    "PRIMARY KEY AUTOINCREMENT" +
                    ", `requestCode` INTEGER NOT NULL" +
                    ", `songName` TEXT NOT NULL DEFAULT ''" +
                    ", `date` TEXT NOT NULL DEFAULT ''" +
                    ", `remindUid` INTEGER NOT NULL" +
                    ")");
        }
    };
}
