/*
 * Plain model of one planned day; its two flags are boxed Booleans, so either may be null.
 */
package com.jalnovik.okalarm.model;

public class GAPlanModel {
    public int day;
    public int month;
    public int year;
    public Boolean isWork;
    public Boolean isVocation;

    public String planId;
    public String phone;
    public String email;
}
