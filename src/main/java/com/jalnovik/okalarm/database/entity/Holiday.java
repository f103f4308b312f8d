package com.jalnovik.okalarm.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A dated entry tagged with a country code. The date is kept as three separate int fields.
 */
@Entity
public class Holiday {
    @PrimaryKey(autoGenerate = true)
    public int uid;
    public int year;
    public int month;
    public int day;
    public String remark = ""; // 节假日备注
    public boolean isHoliday;
    public boolean isWork;
    public String countryCode = ""; // 所属国家代码
}
