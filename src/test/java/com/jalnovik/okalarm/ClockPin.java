package com.jalnovik.okalarm;

import android.os.SystemClock;

import java.util.TimeZone;

/**
 * Test helper. App code reads the JVM clock (new Date(), System.currentTimeMillis()) and, through
 * android.icu, Robolectric's clock; a test can't fix the JVM's instant, only its zone and its timing.
 */
final class ClockPin {
  private ClockPin() {}

  /**
   * Pins the zone to UTC (no summer-time days of 23 or 25 hours), waits out the last minute of a
   * day so that "today" is one day for the whole test, and, when syncShadow, sets Robolectric's
   * clock (android.icu's "now") to the JVM's.
   */
  static void pin(boolean syncShadow) {
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone("UTC"));
    long left = 86_400_000L - System.currentTimeMillis() % 86_400_000L;
    if (left < 60_000L) {
      try {
        Thread.sleep(left + 1_000L);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    if (syncShadow) SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
  }
}
