package app.alarm;

/* Stand-in for a play-services internal (GoogleApiAvailability and its notification handler) that app.alarm.ErrorNotificationHandler names; no job reaches it. */
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class ShiftGridHolder {
    /** Play services are not on this device: 1 (SERVICE_MISSING). */
    public int checkAvailability(Context context, int requiredVersion) {
        return 1;
    }

    public Intent getErrorIntent(int status, Context context, String tag) {
        return null;
    }

    public void showErrorNotification(Context context, int status, PendingIntent intent) {
    }
}
