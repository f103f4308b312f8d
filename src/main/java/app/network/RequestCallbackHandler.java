/*
 * Turns an OkHttp call outcome into an onComplete(data, error) call on the stored completion
 * block, made on whatever thread OkHttp delivers the callback. A failure reports null data with
 * the exception message. A response is read whole as text, parsed with Gson into BaseReturn, and
 * reported with its data plus an error string for any non-2xx status.
 */
package app.network;

import kotlin.internal.ProgressionUtilKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSource;

import android.text.TextUtils;

import com.jalnovik.okalarm.util.requestHelp.BaseReturn;
import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.io.CloseableKt;

public final class RequestCallbackHandler implements Callback {

    public final RequestTool$RequestCompleteBlock completeBlock;

    public RequestCallbackHandler(String url,RequestTool$RequestCompleteBlock completeBlock) {
        this.completeBlock = completeBlock;
    }

    public final void onFailure(Call call, IOException e) {

        String msg = e.getMessage();
        if (TextUtils.isEmpty(e.getMessage())) {
            // An exception with a null or empty message still yields readable error text.
            msg = "Request not successful.";
        } else {
            msg = e.getMessage();
        }
        completeBlock.onComplete(null,msg);
    }

    public final void onResponse(Call call, Response response) throws IOException {

        // Reads the whole body as text, decoded with the charset named by its content type
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        String json;
        try {
            MediaType contentType;
            contentType = body.contentType();
            Charset charset;
            // Without a content type the body is read as UTF-8; with one, its charset parameter is
            // used, falling back to UTF-8 when the parameter is absent or is not a known charset
            // name.
            if (contentType == null) {
                charset = null;
            } else {
                charset = Charsets.UTF_8;
                // Parameters alternate between names and values
                String[] parameters = {"charset", contentType.parameter("charset")};
                int lastIndex = ProgressionUtilKt.getProgressionLastElement(0, parameters.length - 1, 2);
                String charsetName = null;
                if (lastIndex >= 0) {
                    // With this two-element array lastIndex is 0, so the loop runs once and takes
                    // the charset parameter, which may be null.
                    for (int i = 0; ; i += 2) {
                        if (StringsKt.equals(parameters[i], "charset", true)) {
                            charsetName = parameters[i + 1];
                            break;
                        }
                        if (i == lastIndex) {
                            break;
                        }
                    }
                }
                if (charsetName != null) {
                    try {
                        charset = Charset.forName(charsetName);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
            // A byte order mark at the start of the body overrides the chosen charset.
            json = source.readString(Util.readBomAsCharset(source, charset == null ? Charsets.UTF_8 : charset));
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                CloseableKt.closeFinally(source, t);
            }
        }
        CloseableKt.closeFinally(source, null);
        BaseReturn<JsonElement> baseReturn = null;
        try {
            // Malformed JSON leaves baseReturn null, so the caller then receives null data.
            baseReturn = new Gson().fromJson(json, new BaseReturnTypeToken().getType());
        } catch (JsonParseException ignored) {
        }

        if (response.code() >= 200 && response.code() < 300) {
            //请求成功
            completeBlock.onComplete(baseReturn == null ? null : baseReturn.data,null);
        } else {
            // For example, status 404 with message Not Found gives "error404Not Found"; data is
            // still passed when the error body parsed.
            String error = "error" + response.code();
            error = error + response.message();
            completeBlock.onComplete(baseReturn == null ? null : baseReturn.data,error);
        }
            response.close();
    }
}
