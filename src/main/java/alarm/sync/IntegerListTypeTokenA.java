/*
 * Gives Gson the generic type LinkedList<Integer>, used for period-week day lists.
 */
package alarm.sync;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

class IntegerListTypeTokenA extends TypeToken<LinkedList<Integer>> {
    public IntegerListTypeTokenA() {
    }
}
