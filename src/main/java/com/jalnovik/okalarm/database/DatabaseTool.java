package com.jalnovik.okalarm.database;

import android.content.Context;
import org.apache.commons.io.FileUtils;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.database.dao.AlarmDAO;
import com.jalnovik.okalarm.database.dao.HolidayDAO;
import com.jalnovik.okalarm.database.dao.MyPlanDAO;
import com.jalnovik.okalarm.database.dao.PassDAO;
import com.jalnovik.okalarm.database.dao.RemindDAO;
import com.jalnovik.okalarm.database.dao.RemindNotificationDAO;

import app.core.PreferenceStore;

import java.io.File;
import java.io.IOException;

public abstract class DatabaseTool extends RoomDatabase {
    public abstract AlarmDAO alarmDAO();
    public abstract HolidayDAO holidayDAO();
    public abstract MyPlanDAO myPlanDAO();
    public abstract PassDAO passDAO();
    public abstract RemindDAO remindDAO();
    public abstract RemindNotificationDAO remindNotificationDAO();

    private static volatile DatabaseTool instance = null;
    /**
     * Synchronized, so concurrent first callers build the database only once.
     */
    public static synchronized DatabaseTool getInstance() {
        if (instance == null) {
            // Device-protected storage keeps the database readable before the user first unlocks.
            Context context = MyApplication.context.createDeviceProtectedStorageContext();
            RoomDatabase.Builder builder = Room.databaseBuilder(context, DatabaseTool.class, "my_database");
            // Upgrades run 1→2 then 2→3; an unlisted version step makes Room fail on open.
            builder.addMigrations(MigrationRecord.MIGRATION_1_2, MigrationRecord.MIGRATION_2_3);
            instance = (DatabaseTool) builder.build();
            context.getDatabasePath("my_database");
        }
        instance.getOpenHelper().getReadableDatabase().isOpen();
        return instance;
    }

    /**
     * Copies the database folder from credential-protected storage to device-protected storage
     * and records the move in the preferences.
     */
    public void moveDataBaseToDE() {
        Context dContext = MyApplication.context.createDeviceProtectedStorageContext();
        File oldDB =  MyApplication.context.getDatabasePath("my_database");
        File newDB = dContext.getDatabasePath("my_database");
        // The copy replaces the files under this open database: close it, so that the next
        // getInstance() opens the copied file.
        close();
        instance = null;
        try {
            // Copies the whole parent folder, so companion files move along with the main file.
            FileUtils.copyDirectory(oldDB.getParentFile(), newDB.getParentFile());

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Set only after a successful copy, so a failed move is not marked done.
        PreferenceStore.getInstance().hasMoveDatabase = true;
        PreferenceStore.getInstance().savePreferences();

    }
}
