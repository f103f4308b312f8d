package app.core;

import android.content.Context;

import com.jalnovik.okalarm.MyApplication;

/**
 * Holds the system Vibrator that ringing alarms vibrate with and cancel.
 */
public final class VibrationHelper {
    public static VibrationHelper instance;

    /** The android.os.Vibrator. */
    public Object vibrator;

    public static synchronized VibrationHelper getInstance() {
        if (instance == null) {
            instance = new VibrationHelper();
            instance.vibrator = MyApplication.appContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return instance;
    }
}
