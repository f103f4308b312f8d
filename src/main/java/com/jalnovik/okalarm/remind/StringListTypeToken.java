/*
 * Gson type token for LinkedList<String>, used to decode the reminder time and name lists from
 * JSON.
 */
package com.jalnovik.okalarm.remind;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class StringListTypeToken extends TypeToken<LinkedList<String>> {
    public StringListTypeToken() {}
}
