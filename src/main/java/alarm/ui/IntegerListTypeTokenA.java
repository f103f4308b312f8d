package alarm.ui;

import java.util.LinkedList;

import util.json.GsonTypeToken;

/**
 * Subclassing keeps LinkedList<Integer> as a runtime type argument for Gson.
 */
class IntegerListTypeTokenA extends GsonTypeToken<LinkedList<Integer>> {
    public IntegerListTypeTokenA() {
        super();
    }
}
