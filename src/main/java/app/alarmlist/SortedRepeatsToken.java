package app.alarmlist;

import gsonutil.GsonTypeToken;

import java.util.LinkedList;

/** TypeToken for sorted repeats */
class SortedRepeatsToken extends GsonTypeToken<LinkedList<Integer>> {
    /**
     * Same LinkedList of Integer type as the other repeat tokens.
     */
    public SortedRepeatsToken() {}
}
