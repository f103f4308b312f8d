/*
 * Gson type token for LinkedList<String>, letting JSON arrays decode with their element type.
 */
package app.remind;

import java.util.LinkedList;

import com.google.gson.reflect.TypeToken;

class StringListTypeToken extends TypeToken<LinkedList<String>> {
    public StringListTypeToken() {
    }
}
