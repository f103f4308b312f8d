/*
 * Captures the generic type BaseReturn<JsonElement> so Gson can deserialize into it.
 */
package app.network;

import com.jalnovik.okalarm.util.requestHelp.BaseReturn;
import com.google.gson.JsonElement;

import com.google.gson.reflect.TypeToken;

class BaseReturnTypeToken extends TypeToken<BaseReturn<JsonElement>> {
    public BaseReturnTypeToken() {}
}
