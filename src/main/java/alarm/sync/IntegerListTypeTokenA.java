package alarm.sync;

import java.util.LinkedList;

import g4.a_2;

/**
 * Subclassing keeps LinkedList<Integer> readable by reflection despite erasure.
 */
class IntegerListTypeTokenA extends a_2<LinkedList<Integer>> {
    public IntegerListTypeTokenA() {
    }
}
