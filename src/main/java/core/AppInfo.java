package core;

import android.os.Build;

import com.jalnovik.okalarm.MyApplication;
import com.jalnovik.okalarm.R;

/**
 * Facts about the app and the device for the help, support mail and guide texts.
 */
public final class AppInfo {
    private static AppInfo instance;
    /** The device and its system, appended to a support mail after the Android release. */
    public final String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + ", Android ";

    public static synchronized AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo();
        }
        return instance;
    }

    /** How to keep alarms working on this device. */
    public String helpMessage() {
        return MyApplication.appContext.getString(R.string.help_message, Build.MANUFACTURER);
    }

    /** The guide text naming the settings to allow for this device. */
    public String getDisplayName() {
        return helpMessage();
    }
}
