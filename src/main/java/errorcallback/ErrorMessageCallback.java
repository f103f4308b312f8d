package errorcallback;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.jalnovik.okalarm.myInterface.CompleteInterface;

/**
 * Closes a notification error screen: kind 5 (alarms) and kind 6 (reminders) open the app's
 * notification settings when the dialog is confirmed; the screen finishes either way.
 */
public final class ErrorMessageCallback implements CompleteInterface {
    public final int kind;
    public final Activity activity;

    public ErrorMessageCallback(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void completeWith(boolean isSuccess) {
        if (isSuccess) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
