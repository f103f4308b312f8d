package app.network;

import com.jalnovik.okalarm.util.requestHelp.BaseReturn;
import com.google.gson.k_2;

import reflect.GsonTypeToken;

/**
 * The subclass keeps BaseReturn<k_2> as a runtime type so Gson can read it.
 */
class BaseReturnTypeToken extends GsonTypeToken<BaseReturn<k_2>> {
    public BaseReturnTypeToken() {}
}
