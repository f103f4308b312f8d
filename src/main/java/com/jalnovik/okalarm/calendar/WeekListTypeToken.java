/*
 * Gson type token for parsing JSON weekday lists into LinkedList<Integer>.
 */
package com.jalnovik.okalarm.calendar;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class WeekListTypeToken extends TypeToken<LinkedList<Integer>> {
    public WeekListTypeToken() {}
}
