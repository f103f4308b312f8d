/*
 * Gson type token for reading repeatArr as a LinkedList of Integer day numbers.
 */
package app.alarmlist;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class RepeatDaysToken extends TypeToken<LinkedList<Integer>> {
    public RepeatDaysToken() {}
}
