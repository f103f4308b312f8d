/*
 * Handles message code 1 by checking an availability status for the application context. For
 * statuses 1, 2, 3 or 9 it shows that ShiftGridHolder's error notification, and it ignores other
 * message codes and statuses. The notification carries a PendingIntent built from the holder's
 * error intent, or none when the holder returns no intent.
 */
package app.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.yt;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ErrorNotificationHandler extends yt {
    public final Context appContext;
    public final ShiftGridHolder availability;

    public ErrorNotificationHandler(ShiftGridHolder availability, Context context) {
        // Uses the current thread's looper when there is one, else the main looper, so
        // construction also works on threads without a looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 1);
        this.availability = availability;
        // Keeps the application context rather than the given one, so later messages do not depend
        // on a shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    @Override // com.google.android.gms.internal.ads.yt
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        AtomicBoolean flag = GlobalFlags.running;
        int requiredVersion = AlarmTypes.versionCode;
        ShiftGridHolder availability = this.availability;
        Context context = this.appContext;
        int status = availability.checkAvailability(context, requiredVersion);
        if (status != 1 && status != 2 && status != 3 && status != 9) {
            return;
        }
        Intent intent = availability.getErrorIntent(status, context, "n");
        availability.showErrorNotification(context, status, intent == null ? null : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
