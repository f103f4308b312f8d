package app.alarmlist;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

/** TypeToken for sorted repeats */
class SortedRepeatsToken extends TypeToken<LinkedList<Integer>> {
    /**
     * Gson reads this subclass's generic superclass to get LinkedList<Integer> at runtime.
     */
    public SortedRepeatsToken() {}
}
