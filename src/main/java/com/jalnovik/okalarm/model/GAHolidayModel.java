package com.jalnovik.okalarm.model;

public class GAHolidayModel {
    public int type; // 类型
    public int belongTo; // 所属国家

    public int year;
    public int month;
    public int day;

    public int source; // 数据来源

    /**
     * These are int flags here, but Holiday stores them as booleans, so mapping between the two
     * needs a conversion.
     */
    public int isHoliday; // 是否放假
    public int isWork; // 是否工作日

    public int weekDay; // 星期几
    public int weekOfMonth; // 每月第几个

    public String countryCode; // 所属国家代码
    public String remark; // 节假日备注
}
