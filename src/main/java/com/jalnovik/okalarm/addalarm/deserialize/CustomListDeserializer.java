package com.jalnovik.okalarm.addalarm.deserialize;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedList;

public class CustomListDeserializer<T> implements JsonDeserializer<T> {
    /**
     * Reads a LinkedList of the list type's element type. The server sends such a list either as a
     * JSON array or as a string holding one ("[1,2]"); an empty or non-list value gives an empty list.
     */
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonPrimitive()) {
            json = JsonParser.parseString(json.getAsString());
        }
        LinkedList<Object> list = new LinkedList<>();
        if (json.isJsonArray()) {
            Type elementType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(context.deserialize(element, elementType));
            }
        }
        return (T) list;
    }
}
