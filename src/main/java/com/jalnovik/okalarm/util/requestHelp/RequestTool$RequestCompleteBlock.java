package com.jalnovik.okalarm.util.requestHelp;

import com.google.gson.JsonElement;

/**
 * Reply of a backend request: data is the reply's "data" element, error is null on success.
 */
public interface RequestTool$RequestCompleteBlock {
    void onComplete(JsonElement data, String error);
}
