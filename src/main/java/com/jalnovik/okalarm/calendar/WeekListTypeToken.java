package com.jalnovik.okalarm.calendar;

import json.GsonTypeToken;

import java.util.LinkedList;

/**
 * Gson target type for the weekday list parsed from alarm.repeatArr.
 */
class WeekListTypeToken extends GsonTypeToken<LinkedList<Integer>> {
    public WeekListTypeToken() {}
}
