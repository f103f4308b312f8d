/*
 * Captures LinkedList<Integer> as a runtime type, so Gson can deserialize into it despite erasure.
 */
package alarm.ui;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

class IntegerListTypeTokenA extends TypeToken<LinkedList<Integer>> {
    public IntegerListTypeTokenA() {
        super();
    }
}
