/*
 * Callback that delivers two int values to its listener.
 */
package com.jalnovik.okalarm.myInterface;

public interface CommonInterface {
    void twoIntParam(int paramOne, int paramTwo);
}
