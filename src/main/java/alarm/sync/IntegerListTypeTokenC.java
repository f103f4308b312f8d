/*
 * Gives Gson the generic type LinkedList<Integer>, used for weekly repeat-day lists.
 */
package alarm.sync;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

class IntegerListTypeTokenC extends TypeToken<LinkedList<Integer>> {
    public IntegerListTypeTokenC() {
    }
}
