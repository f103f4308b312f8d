/*
 * Callbacks from the reminder editing list: add a row, delete, retime or rename a row by index, or
 * speak some text.
 */
package com.jalnovik.okalarm.remind;

import app.remind.RemindItem;

public interface GAAddRemindAdapter$GARemindAddAdapterCallback {
    void addClick(RemindItem item);
    void deleteClick(int index);
    void timeClick(String time, int index);
    void soundClick(String text);
    void changeTxtBlock(int index, String txt);
}
