/*
 * Gives Gson the generic type LinkedList<Integer>, used for the skip-button visibility check.
 */
package alarm.sync;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

class IntegerListTypeTokenB extends TypeToken<LinkedList<Integer>> {
    public IntegerListTypeTokenB() {
    }
}
