/*
 * Plain model of a signed-in user: token and contact strings default to empty, and the profile
 * numbers are boxed, so they may be null.
 */
package com.jalnovik.okalarm.model;

public class LoginModel {
    public String token = "";
    public String userName = "";
    public String phone = "";
    public String email = "";
    // 个人资料
    public Integer gender;
    public Integer birthYear;
    public Integer birthMonth;
    public Integer birthDay;

    public Integer modifyAlarmTime;
}
