/*
 * Room table for a timed reminder; timeArr and timeNameArr hold JSON string lists that the add
 * screen decodes with Gson.
 */
package com.jalnovik.okalarm.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class Remind implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int uid;
    public int remindType = 1;
    public String timeArr = "";
    public String timeNameArr = "";
    public int isEnable;
}
