package com.jalnovik.okalarm.addalarm.deserialize;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedList;

public class CustomListDeserializer<T> implements JsonDeserializer<T> {
    /**
     * Reads a LinkedList of the list type's element type. The server sends such a list either as a
     * JSON array or as the string the app posted for it (saveAlarm sends String.valueOf(list), e.g.
     * "[1, 2, 3]" or "[7:30, -1]"); an empty string or "[]" gives an empty list.
     */
    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Type elementType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        LinkedList<Object> list = new LinkedList<>();
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                list.add(context.deserialize(element, elementType));
            }
        } else if (json.isJsonPrimitive()) {
            String text = json.getAsString().trim();
            if (text.startsWith("[") && text.endsWith("]")) {
                text = text.substring(1, text.length() - 1);
            }
            for (String part : text.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(context.deserialize(new JsonPrimitive(part.trim()), elementType));
                }
            }
        }
        return (T) list;
    }
}
