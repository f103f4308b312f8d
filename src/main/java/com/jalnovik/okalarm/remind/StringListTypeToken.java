package com.jalnovik.okalarm.remind;

import typetoken.GsonTypeToken;

import java.util.LinkedList;

/**
 * Carries the generic LinkedList<String> type so Gson can rebuild the reminder lists from JSON.
 */
class StringListTypeToken extends GsonTypeToken<LinkedList<String>> {
    public StringListTypeToken() {}
}
