/*
 * Runs MyApplication.onCreate again under Robolectric as if the process had just started, then
 * checks what it sets up: notification channels, the "my_sp" preferences moved into
 * device-protected storage, the database folder copied there, and the activity tracker. setUp
 * empties both preference files because Robolectric has already started the app once. startApp
 * clears the PreferenceStore singleton and closes the database before onCreate, so each start
 * reads the preferences the test has just written.
 */
package com.jalnovik.okalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalnovik.okalarm.database.DatabaseTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Application app;
    /**
     * "my_sp" in the default credential-protected storage, where values from before the move live.
     */
    private SharedPreferences oldPrefs;
    /**
     * The same file name in device-protected storage, where the app is expected to keep its
     * preferences after the move.
     */
    private SharedPreferences devicePrefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        oldPrefs = app.getSharedPreferences("my_sp", Context.MODE_PRIVATE);
        devicePrefs = app.createDeviceProtectedStorageContext().getSharedPreferences("my_sp", Context.MODE_PRIVATE);
        // Robolectric already started the app once: forget what that start stored.
        devicePrefs.edit().clear().commit();
        oldPrefs.edit().clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        DatabaseReset.closeDatabase();
    }

    /** A fresh process start: the store and the database are opened anew by MyApplication.onCreate. */
    private void startApp() throws Exception {
        // Clearing the cached instance makes PreferenceStore.getInstance reload from the
        // preference files after this start.
        PreferenceStore.instance = null;
        DatabaseReset.closeDatabase();
        app.onCreate();
    }

    @Test
    public void appStartCreatesChannelsMovesOldPreferencesAndOpensDatabase() throws Exception {
        // The values exist only in the old file, so finding them in the store and in the device
        // file shows that onCreate copied them.
        oldPrefs.edit().putString("token", "t-123").putString("email", "a@b.c").commit();

        startApp();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationChannel alarms = manager.getNotificationChannel("myChannelID");
        assertNotNull(alarms);
        // The alarm channel is expected to use high importance and the lock screen channel default
        // importance, each named from its string resource.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, alarms.getImportance());
        assertEquals(app.getString(R.string.alarm_notification_channel_name), alarms.getName().toString());
        NotificationChannel lockscreen = manager.getNotificationChannel("lockscreenChannelID");
        assertNotNull(lockscreen);
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, lockscreen.getImportance());
        assertEquals(app.getString(R.string.screenlock_notification_channel_name), lockscreen.getName().toString());

        assertEquals("t-123", PreferenceStore.getInstance().token);
        assertEquals("a@b.c", PreferenceStore.getInstance().email);
        assertEquals("t-123", devicePrefs.getString("token", null));

        File deviceDb = app.createDeviceProtectedStorageContext().getDatabasePath("my_database");
        assertTrue(DatabaseTool.getInstance().getOpenHelper().getReadableDatabase().isOpen());
        // The open database must live at my_database under device-protected storage, not under the
        // old path.
        assertEquals(deviceDb.getPath(), DatabaseTool.getInstance().getOpenHelper().getReadableDatabase().getPath());
    }

    @Test
    public void firstUseMarksDatabaseMovedWithoutCopying() throws Exception {
        startApp();

        // With no appFirstUseTime stored, the start counts as first use and only sets
        // hasMoveDatabase.
        assertTrue(PreferenceStore.getInstance().hasMoveDatabase);
        assertTrue(devicePrefs.getBoolean("hasMoveDatabase", false));
    }

    @Test
    public void earlierUseCopiesTheOldDatabaseFolderToDeviceStorage() throws Exception {
        // A stored first-use time marks an earlier install, which is what triggers copying the old
        // database folder.
        oldPrefs.edit().putLong("appFirstUseTime", 1700000000000L).commit();
        File oldFolder = app.getDatabasePath("my_database").getParentFile();
        oldFolder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(oldFolder, "old_copy.db"))) {
            out.write("old rows".getBytes(StandardCharsets.UTF_8));
        }

        startApp();

        File newFolder = app.createDeviceProtectedStorageContext().getDatabasePath("my_database").getParentFile();
        // The two folders must differ, otherwise the content check below would pass without any
        // copy.
        assertFalse(oldFolder.equals(newFolder));
        assertEquals("old rows", new String(Files.readAllBytes(new File(newFolder, "old_copy.db").toPath()), StandardCharsets.UTF_8));
        assertEquals(1700000000000L, PreferenceStore.getInstance().appFirstUseTime);
        assertTrue(PreferenceStore.getInstance().hasMoveDatabase);
    }

    @Test
    public void preferencesAreNotCopiedAgainOnceMoved() throws Exception {
        // With hasMoveDatabase already true in device storage, the stale old token must not
        // overwrite the newer one.
        devicePrefs.edit().putBoolean("hasMoveDatabase", true).putString("token", "new").commit();
        oldPrefs.edit().putString("token", "stale").commit();

        startApp();

        assertEquals("new", PreferenceStore.getInstance().token);
    }

    @Test
    public void trackerKeepsCurrentActivityAndStartedCount() {
        // The count is compared relative to its value before, because other activities may already
        // be counted.
        int before = MyApplication.activeCount;
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();

        assertSame(controller.get(), MyApplication.getCurrentActivity());
        assertEquals(before + 1, MyApplication.activeCount);

        // Stopping lowers the started count again; only destroy clears the current activity.
        controller.pause().stop();
        assertEquals(before, MyApplication.activeCount);
        controller.destroy();
        assertNull(MyApplication.getCurrentActivity());
    }
}
