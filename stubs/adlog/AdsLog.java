package adlog;

import android.util.Log;

/* Stand-in shape of a library internal that the R8-merged tasks.DispatchRunnable names (case 1-4, 10: ads logging); not served under this name, no job reaches it. */
public final class AdsLog {
    private static final String TAG = "Ads";

    public static boolean logAtLevel(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
