package com.jalnovik.okalarm.addalarm;

import java.util.LinkedList;

import json.GsonTypeToken;

/**
 * Gson token for a LinkedList of strings. Subclassing keeps the generic type available at runtime.
 */
class ShiftTypeToken extends GsonTypeToken<LinkedList<String>> {
    public ShiftTypeToken() {
    }
}
