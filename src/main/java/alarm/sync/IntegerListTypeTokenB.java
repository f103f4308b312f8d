package alarm.sync;

import java.util.LinkedList;

import g4.a_2;

/**
 * Same LinkedList<Integer> capture, used for the empty-repeat check on deleteButton.
 */
class IntegerListTypeTokenB extends a_2<LinkedList<Integer>> {
    public IntegerListTypeTokenB() {
    }
}
