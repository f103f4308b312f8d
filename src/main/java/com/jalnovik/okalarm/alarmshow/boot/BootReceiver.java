package com.jalnovik.okalarm.alarmshow.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts LockedBootService after the device starts (LOCKED_BOOT_COMPLETED before the user unlocks,
 * BOOT_COMPLETED after), so that every enabled alarm is registered with AlarmManager again.
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(action)) {
            context.startForegroundService(new Intent(context, LockedBootService.class));
        }
    }
}
