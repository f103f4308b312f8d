/*
 * Sets up process-wide state when the app starts: the static application context, two notification
 * channels, a one-time move of old preferences and data, the DatabaseTool instance and an activity
 * lifecycle tracker. The migration runs only after the user has unlocked the device. It is skipped
 * on a fresh install, which is recognised by appFirstUseTime still being zero after the old
 * preferences are copied in.
 */
package com.jalnovik.okalarm;

import lifecycle.ActivityLifecycleTracker;

import dialog.DialogHelper;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;

import com.jalnovik.okalarm.database.DatabaseTool;

import app.core.PreferenceStore;

import java.lang.ref.WeakReference;

public class MyApplication extends Application {
    /**
     * Held weakly so a finished activity can be collected; get() then returns null, and so does
     * getCurrentActivity.
     */
    public static WeakReference currentActivity;
    public static int activeCount;
    public static Context appContext;
    // Some callers read the application context as MyApplication.context or getContext().
    public static Context context;

    public static Context getContext() {
        return appContext;
    }

    public static Activity getCurrentActivity() {
        return (Activity) currentActivity.get();
    }
    @Override
    public final void onCreate() {
        super.onCreate();
        DialogHelper.init();
        appContext = context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // Each channel is built only when no channel with its id exists yet. This one uses
        // importance 4 (IMPORTANCE_HIGH), opaque red lights, vibration, no channel sound and
        // public lock-screen visibility.
        if (notificationManager.getNotificationChannel("myChannelID") == null) {
            NotificationChannel notificationChannel = new NotificationChannel("myChannelID", appContext.getString(R.string.alarm_notification_channel_name), 4);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(-65536);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(1);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (notificationManager.getNotificationChannel("lockscreenChannelID") == null) {
            // Importance 3 (IMPORTANCE_DEFAULT), with badge, vibration, lights and sound all
            // turned off.
            NotificationChannel notificationChannel2 = new NotificationChannel("lockscreenChannelID", appContext.getString(R.string.screenlock_notification_channel_name), 3);
            notificationChannel2.setShowBadge(false);
            notificationChannel2.enableVibration(false);
            notificationChannel2.enableLights(false);
            notificationChannel2.setSound(null, null);
            notificationChannel2.setLockscreenVisibility(1);
            notificationManager.createNotificationChannel(notificationChannel2);
        }
        // The preference copy and the database move run only once the user is unlocked. Before
        // that they are left for a later start.
        if (((UserManager) getSystemService(UserManager.class)).isUserUnlocked()) {
            if (!PreferenceStore.getInstance().hasMoveDatabase) {
                // Copy the old "my_sp" preferences into the preference store.
                PreferenceStore preferenceStore = PreferenceStore.getInstance();
                SharedPreferences.Editor edit = preferenceStore.prefs.edit();
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("my_sp", Context.MODE_PRIVATE);
                // Only String, Integer, Boolean, Float and Long values are copied. A value of any
                // other type, such as a string set, is not carried over.
                for (String str : sharedPreferences.getAll().keySet()) {
                    Object obj = sharedPreferences.getAll().get(str);
                    if (obj instanceof String) {
                        edit.putString(str, (String) obj);
                    } else if (obj instanceof Integer) {
                        edit.putInt(str, (Integer) obj);
                    } else if (obj instanceof Boolean) {
                        edit.putBoolean(str, (Boolean) obj);
                    } else if (obj instanceof Float) {
                        edit.putFloat(str, (Float) obj);
                    } else if (obj instanceof Long) {
                        edit.putLong(str, (Long) obj);
                    }
                }
                // commit writes synchronously, and loadPreferences then refreshes the store's
                // fields. The checks below therefore see the copied appFirstUseTime and
                // hasMoveDatabase.
                edit.commit();
                preferenceStore.loadPreferences();
            }
            // A zero first-use time marks a fresh install with nothing to move, so the move is
            // recorded as done. Otherwise the database is moved while hasMoveDatabase is still
            // false.
            if (PreferenceStore.getInstance().appFirstUseTime == 0) {
                PreferenceStore.getInstance().hasMoveDatabase = true;
                PreferenceStore.getInstance().savePreferences();
            } else if (!PreferenceStore.getInstance().hasMoveDatabase) {
                DatabaseTool.getInstance().moveDataBaseToDE();
            }
        }
        // Runs on every start, unlocked or not, so DatabaseTool.getInstance() has always been
        // called before the lifecycle tracker is registered.
        DatabaseTool.getInstance();
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

}
