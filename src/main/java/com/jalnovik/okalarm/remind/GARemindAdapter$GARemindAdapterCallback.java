/*
 * Callbacks a reminder list raises when a row's switch or the row itself is tapped.
 */
package com.jalnovik.okalarm.remind;

import app.remind.RemindRow;

public interface GARemindAdapter$GARemindAdapterCallback {
    void switchClick(Boolean isOn, RemindRow item);
    void itemClick(RemindRow item);
}
