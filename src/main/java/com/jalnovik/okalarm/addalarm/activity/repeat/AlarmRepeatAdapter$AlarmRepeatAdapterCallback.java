/*
 * Callback that passes the chosen repeat days and the holiday-check flag back together.
 */
package com.jalnovik.okalarm.addalarm.activity.repeat;

import java.util.LinkedList;

public interface AlarmRepeatAdapter$AlarmRepeatAdapterCallback {
    
    void selectRepeat(LinkedList<Integer> repeatList, int isCheckHoliday);
}
