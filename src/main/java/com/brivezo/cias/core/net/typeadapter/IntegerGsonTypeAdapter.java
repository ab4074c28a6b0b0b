/*
 * Lets Gson read Integer fields leniently, mapping empty or "null" text to 0.
 */
package com.brivezo.cias.core.net.typeadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class IntegerGsonTypeAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // If getAsString throws, the check is skipped and getAsInt alone decides, e.g. "12"
            // parses to 12.
            if(json.getAsString().equals("")||json.getAsString().equals("null")) {
                return 0;
            }
        }catch (Exception ignore) {
        }
        return json.getAsInt();
    }
}
