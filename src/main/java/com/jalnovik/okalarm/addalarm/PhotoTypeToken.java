package com.jalnovik.okalarm.addalarm;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

/**
 * Gson TypeToken subclass that captures LinkedList<String> so JSON can be deserialized into it.
 */
class PhotoTypeToken extends TypeToken<LinkedList<String>> {
    public PhotoTypeToken() {
    }
}
