package com.jalnovik.okalarm.calendar;

import json.GsonTypeToken;

import java.util.LinkedList;

/**
 * Type token that keeps the LinkedList<String> generic type available at runtime.
 */
class StringListTypeToken extends GsonTypeToken<LinkedList<String>> {
    /**
     * Empty constructor; an instance carries nothing beyond its captured type.
     */
    public StringListTypeToken() {}
}
