package app.network;

import text.Charsets;
import text.Strings;

import http.MediaType;
import http.Response;
import http.ResponseBody;

import stream.BufferedSource;

import helpers.ParseUtils;

import support.HttpUtils;

import android.text.TextUtils;

import com.jalnovik.okalarm.util.requestHelp.BaseReturn;
import com.jalnovik.okalarm.util.requestHelp.RequestTool$RequestCompleteBlock;
import com.google.gson.Gson;
import com.google.gson.k_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import modules.CloseUtils;

/**
 * Turns each request outcome into one onComplete call. Data comes with a null error on 2xx, data
 * with error text otherwise, and null data on I/O failure.
 */
public final class RequestCallbackHandler {

    public final RequestTool$RequestCompleteBlock completeBlock;

    /**
     * url is accepted but not stored.
     */
    public RequestCallbackHandler(String url,RequestTool$RequestCompleteBlock completeBlock) {
        this.completeBlock = completeBlock;
    }

    public final void onFailure(IOException e) {

        String msg = e.getMessage();
        // A null or empty exception message is replaced by fixed text.
        if (TextUtils.isEmpty(e.getMessage())) {
            msg = "Request not successful.";
        } else {
            msg = e.getMessage();
        }
        completeBlock.onComplete(null,msg);
    }

    public final void onResponse(Response response) {

        // Reads the whole body as text, decoded with the charset named by its content type
        ResponseBody body = response.body;
        BufferedSource source = body.source();
        String json;
        try {
            MediaType contentType;
            // Kind 0 already holds a parsed MediaType. Other kinds hold a String, and an
            // unparseable one gives null.
            switch (body.kind) {
                case 0:
                    contentType = (MediaType) body.contentType;
                    break;
                default: {
                    String contentTypeString = (String) body.contentType;
                    if (contentTypeString != null) {
                        Pattern pattern = MediaType.PATTERN;
                        try {
                            contentType = ParseUtils.toMediaType(contentTypeString);
                            break;
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                    contentType = null;
                    break;
                }
            }
            Charset charset;
            if (contentType == null) {
                charset = null;
            } else {
                charset = Charsets.UTF_8;
                // Parameters alternate between names and values
                String[] parameters = contentType.parameterNamesAndValues;
                // The last even index: 4 entries give 2, so names at 0 and 2 are checked. The loop
                // runs only when this is non-negative.
                int lastIndex = ParseUtils.getProgressionLastElement(0, parameters.length - 1, 2);
                String charsetName = null;
                if (lastIndex >= 0) {
                    for (int i = 0; ; i += 2) {
                        if (Strings.equalsIgnoreCase(parameters[i], "charset")) {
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
                        // An unknown or illegal charset name leaves UTF-8 in place.
                        charset = Charset.forName(charsetName);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
            // Without a usable content type the body is read as UTF-8.
            json = source.readString(HttpUtils.readBomAsCharset(source, charset == null ? Charsets.UTF_8 : charset));
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                // On failure the source is closed with the original throwable, which is then
                // rethrown.
                CloseUtils.closeFinally(source, t);
            }
        }
        CloseUtils.closeFinally(source, null);
        // The body is parsed whatever the status code, and data is passed in both branches.
        BaseReturn<k_2> baseReturn = new Gson().fromJson(json, new BaseReturnTypeToken().type);

        if (response.code >= 200 && response.code < 300) {
            //请求成功
            completeBlock.onComplete(baseReturn.data,null);
        } else {
            // A 404 with message "Not Found" gives "error404Not Found".
            String error = "error" + response.code;
            error = error + response.message;
            completeBlock.onComplete(baseReturn.data,error);
        }
            // The response is closed only after the callback returns.
            response.close();
    }
}
