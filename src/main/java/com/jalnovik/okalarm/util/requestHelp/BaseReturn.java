package com.jalnovik.okalarm.util.requestHelp;

/**
 * The backend's JSON reply envelope; the app reads only its "data" element.
 */
public class BaseReturn<T> {
    public T data;
}
