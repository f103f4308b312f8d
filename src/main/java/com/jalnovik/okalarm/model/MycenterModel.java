/*
 * Row model for a list whose row-type constants identify each kind of row; the constructor turns a
 * string resource id into the title text.
 */
package com.jalnovik.okalarm.model;

import com.jalnovik.okalarm.MyApplication;

public class MycenterModel {
    public static final int rowUserHead = 0;
    public static final int rowHelp = 1;
    public static final int rowEmail = 2;
    public static final int rowSynchronize = 3;
    public static final int appUpdateVersion = 4;
    public static final int holidayData = 5;
    public static final int rating = 6;

    public int icon;
    public String title;
    public int rowType;
    public int badgeNumber = 0;

    /**
     * The title argument is a string resource id, resolved through MyApplication.appContext, so
     * that context must be set before any row is built.
     */
    public MycenterModel(int icon, int title, int rowType, int badgeNumber) {
        this.icon = icon;
        this.title = MyApplication.appContext.getString(title);
        this.rowType = rowType;
        this.badgeNumber = badgeNumber;
    }
}
