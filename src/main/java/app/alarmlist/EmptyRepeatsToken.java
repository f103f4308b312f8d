package app.alarmlist;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/** TypeToken for empty repeats check */
class EmptyRepeatsToken extends TypeToken<LinkedList<Integer>> {
    /**
     * Same LinkedList of Integer type as the other repeat tokens.
     */
    public EmptyRepeatsToken() {}
}
