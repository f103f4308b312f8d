/*
 * Converts between nullable millisecond Long timestamps and Date objects, passing null through
 * both ways.
 */
package com.jalnovik.okalarm.database;

import java.util.Date;

public class Converters {
    public static Date fromTimestamp(Long value) {
        // A null value gives null, not the epoch date.
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
