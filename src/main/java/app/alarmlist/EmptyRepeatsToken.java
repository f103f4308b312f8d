package app.alarmlist;

import gsonutil.GsonTypeToken;

import java.util.LinkedList;

/** TypeToken for empty repeats check */
class EmptyRepeatsToken extends GsonTypeToken<LinkedList<Integer>> {
    /**
     * Same LinkedList of Integer type as the other repeat tokens.
     */
    public EmptyRepeatsToken() {}
}
