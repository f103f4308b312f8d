package alarm.sync;

import java.util.LinkedList;

import g4.a_2;

/**
 * Same LinkedList<Integer> capture, used for the alarmType 0 day list.
 */
class IntegerListTypeTokenC extends a_2<LinkedList<Integer>> {
    public IntegerListTypeTokenC() {
    }
}
