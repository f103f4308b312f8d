package app.remind;

import java.util.LinkedList;

import app.json.GsonTypeToken;

/**
 * The subclass keeps the generic LinkedList<String> type available for Gson.
 */
class StringListTypeToken extends GsonTypeToken<LinkedList<String>> {
    public StringListTypeToken() {
    }
}
