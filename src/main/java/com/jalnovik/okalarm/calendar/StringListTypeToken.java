package com.jalnovik.okalarm.calendar;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/**
 * Type token that keeps the LinkedList<String> generic type available at runtime.
 */
class StringListTypeToken extends TypeToken<LinkedList<String>> {
    /**
     * Empty constructor; an instance carries nothing beyond its captured type.
     */
    public StringListTypeToken() {}
}
