/*
 * Callback that passes an int and a String together to a listener.
 */
package com.jalnovik.okalarm.myInterface;

public interface IntAndStringInterface {
    void intAndStringParam(int firstParam, String secondParam);
}
