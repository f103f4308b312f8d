package com.jalnovik.okalarm.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Ties one calendar date (year, month, day) to an alarmLocalId. Room generates uid.
 */
@Entity
public class Pass {
    @PrimaryKey(autoGenerate = true)
    public int uid;

    public int year;
    public int month;
    public int day;
    public int alarmLocalId;
}
