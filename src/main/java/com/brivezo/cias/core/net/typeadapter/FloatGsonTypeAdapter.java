/*
 * Lets Gson read Float fields leniently, mapping empty or "null" text to 0.0f.
 */
package com.brivezo.cias.core.net.typeadapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class FloatGsonTypeAdapter implements JsonDeserializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // If getAsString throws, the check is skipped and getAsFloat alone decides, e.g.
            // "2.25" parses to 2.25f.
            if(json.getAsString().equals("")||json.getAsString().equals("null")) {
                return 0.0f;
            }
        }catch (Exception ignore) {
        }
        return json.getAsFloat();
    }
}
