package alarm.ui;

import java.util.LinkedList;

import util.json.GsonTypeToken;

/**
 * Subclassing keeps LinkedList<String> as a runtime type argument for Gson.
 */
class StringListTypeToken extends GsonTypeToken<LinkedList<String>> {
    public StringListTypeToken() {
        super();
    }
}
