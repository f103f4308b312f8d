package app.alarm;

/* Stand-in for a play-services internal (GoogleApiAvailability and its notification handler) that app.alarm.ErrorNotificationHandler names; no job reaches it. */
public final class AlarmTypes {
    public static final int versionCode = 12451000;
}
