package com.jalnovik.okalarm.addalarm;

import java.util.LinkedList;

import json.GsonTypeToken;

/**
 * Gson token for a LinkedList of integers. Subclassing keeps the generic type available at
 * runtime.
 */
class RepeatTypeToken extends GsonTypeToken<LinkedList<Integer>> {
    public RepeatTypeToken() {
    }
}
