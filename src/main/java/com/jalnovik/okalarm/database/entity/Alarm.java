package com.jalnovik.okalarm.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

@Entity
public class Alarm implements Serializable {
    // 闹钟ID
    @PrimaryKey(autoGenerate = true)
    public int uid;
    public String alarmId = ""; // 闹钟事件ID
    public int alarmType; // 闹钟类型
    public String alarmName = ""; // 闹钟名称
    // 年月日
    public int year;
    public int month;
    public int day;
    /**
     * Date columns such as date, fireDate and shiftStartDate are not native Room types, so Room
     * can store them only through a type converter registered on the database.
     */
    public Date date;
    // 时分
    public int hour;
    public int minute;
    public Date fireDate; // 闹钟触发时间
    // 周期类型
    public int periodType;
    // 周期间隔
    public int periodNum;
    // 提前闹铃时间
    public int earlyDay;
    public int earlyHour;
    public int earlyMinute;
    public int earlySecond;
    // 循环日期
    public String repeatArr = "";
    public int isEnable; // 是否启用
    public int createTime; // 闹钟创建时间
    public long modifyTime; // 闹钟修改时间
    public int isDelete; // 是否删除
    public String email = "";
    public String phone = "";
    public String photoArr = "";
    public int isCheckHoliday;
    public String songName = "";
    public String androidSongName = "";
    // 闹铃再次响起间隔时间
    public int againMinute;
    public int shouldShowAlarm;

    public String subTitle = "";
    public int pause;
    public int isChineseLunar;

    // 请求码
    public int requestCode;

    public boolean isOnlyAlarmMakeUpWork;

    // 闹铃声音来源类型
    public int songSourceType = 0;

    public int appSource = 0;

    /**
     * A new alarm starts with alarmCounts 3, and weekOfMonth and weekDay 1, while other int
     * columns start at 0.
     */
    public int alarmCounts = 3;
    public int supportSilentMode;
    public int vibration;
    public int continuousRing;

    // 重响闹铃唯一标识
    public int againRequestCode;

    public int weekOfMonth = 1;
    public int weekDay = 1;

    // 班次安排
    public String shiftArrStr = "";
    public Date shiftStartDate;

    public int isCheckPlan;

    // Columns of schema v3 that the DAO binds and reads.
    public String criticalAlertVolume = "";
    public String eventUrl = "";
    public int isAutoSpeak;
    public String remark = "";
}
