/*
 * Seven no-argument callbacks that an implementer supplies and a holder of the interface calls by
 * name.
 */
package com.jalnovik.okalarm.MyCenter;

public interface MyCenterAdapter$MyCenterAdapterCallback {
    void syschronizeClick();
    void getHolidayData();
    void appUpdateVersion();
    void emailClick();
    void ratingClick();
    void userHeadClick();
    void helpClick();
}
