package com.jalnovik.okalarm.addalarm;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

/**
 * Gson TypeToken subclass capturing LinkedList<Integer> so JSON can be deserialized into that
 * generic type.
 */
class RepeatTypeToken extends TypeToken<LinkedList<Integer>> {
    public RepeatTypeToken() {
    }
}
