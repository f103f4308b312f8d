/*
 * Room table with one row per calendar day, holding vacation and work flags, an alarm local id, a
 * plan id, and phone and email strings.
 */
package com.jalnovik.okalarm.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class MyPlan {
    @PrimaryKey(autoGenerate = true)
    public int uid;
    public String planId = "";

    public int year;
    public int month;
    public int day;
    public int alarmLocalId;
    public boolean isVocation;
    public boolean isWork;

    public String phone = "";
    public String email = "";
}
