package model;

import com.jalnovik.okalarm.database.entity.Alarm;

import java.util.Date;

/**
 * One row of an alarm list: an alarm with its computed fire time and texts, or (itemType 1) a
 * section header of the main alarm list.
 */
public class AlarmItem {
    public Alarm alarm;
    public Date fireDate;
    /** Next occurrence on the day shown by the plan calendar. */
    public Date time;
    public Date date;
    /** 0 alarm row, 1 section header. */
    public int itemType;
    /** Section of the main list: 0 current, 1 today, 2 week, 3 month, 4 year, 5 later, 6 closed. */
    public int sectionType;
    public String headerText;
    public String timeText;
    public String dateText;
    public String statusText;
    /** Seconds until fireDate, 0 when it is due. */
    public long remainSeconds;
    public long restMillis;
    public boolean passed;
    public boolean selected;
}
