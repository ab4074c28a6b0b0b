/*
 * Lets Gson fill Boolean fields from numbers and strings as well as from JSON booleans.
 */
package com.brivezo.cias.core.net.typeadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * 将Json中的0/1、空字符串和"null"解析为Boolean，其余按Boolean解析
 */
public class BooleanGsonTypeAdapter implements JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // Blank or "null" text gives false; otherwise 0 gives false and any other number gives
            // true, e.g. 2 gives true; text like "true" makes getAsInt throw, so getAsBoolean
            // decides.
            if(json.getAsString().equals("") || json.getAsString().equals("null")) return false;
            else if(json.getAsInt() == 0) return false;
            else return true;
        } catch (Exception ignore) {
        }
        return json.getAsBoolean();
    }
}
