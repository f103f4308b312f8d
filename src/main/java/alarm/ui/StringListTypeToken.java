/*
 * Captures LinkedList<String> as a runtime type, so Gson can deserialize into it despite erasure.
 */
package alarm.ui;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

class StringListTypeToken extends TypeToken<LinkedList<String>> {
    public StringListTypeToken() {
        super();
    }
}
