/*
 * Lets Gson fill String fields from any kind of JSON value.
 */
package com.brivezo.cias.core.net.typeadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * 将Json中的null解析为空字符串，非基本类型的值解析为其Json文本
 */
public class StringGsonTypeAdapter implements JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // Numbers and booleans come back as their text, e.g. 12 gives "12" and true gives "true".
        if (json.isJsonPrimitive()) {
            return json.getAsString();
        } else if (json.isJsonNull()) {
            return "";
        } else {
            return json.toString();
        }
    }
}
