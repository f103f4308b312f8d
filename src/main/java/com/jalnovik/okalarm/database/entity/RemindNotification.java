/*
 * Room row looked up by requestCode; its date holds an hour:minute time that the reminder service
 * parses to schedule the next run.
 */
package com.jalnovik.okalarm.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class RemindNotification {
    @PrimaryKey(autoGenerate = true)
    public int uid;
    public String songName = "";
    public String date = "";

    public int remindUid;

    // 请求码
    public int requestCode;
}
