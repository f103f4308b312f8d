package app.alarmlist;

import gsonutil.GsonTypeToken;

import java.util.LinkedList;

/**
 * Gson type token for reading repeatArr JSON as a LinkedList of Integer.
 */
class RepeatDaysToken extends GsonTypeToken<LinkedList<Integer>> {
    public RepeatDaysToken() {}
}
