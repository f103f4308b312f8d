/*
 * Callback that signals an operation finished, carrying no result.
 */
package com.jalnovik.okalarm.myInterface;

public interface CompleteWithNoParamsInterface {
    void complete();
}
