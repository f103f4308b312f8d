/*
 * Callback that passes the current text each time it changes.
 */
package com.jalnovik.okalarm.myInterface;

public interface TextChangedInterface {
    void textDidChanged(String txt);
}
