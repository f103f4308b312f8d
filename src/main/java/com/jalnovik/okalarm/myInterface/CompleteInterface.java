/*
 * Callback that reports through one boolean whether an operation succeeded.
 */
package com.jalnovik.okalarm.myInterface;

public interface CompleteInterface {
    void completeWith(boolean isSuccess);
}
