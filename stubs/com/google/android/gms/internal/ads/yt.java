package com.google.android.gms.internal.ads;

/* Stand-in for a play-services internal (GoogleApiAvailability and its notification handler) that app.alarm.ErrorNotificationHandler names; no job reaches it. */
import android.os.Handler;
import android.os.Looper;

public class yt extends Handler {
    public final int kind;

    public yt(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
