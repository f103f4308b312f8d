/*
 * Generic callback that hands one changed value of type T to a listener.
 */
package com.jalnovik.okalarm.myInterface;

public interface OneParamInterface<T> {
    void valueChange(T param);
}
