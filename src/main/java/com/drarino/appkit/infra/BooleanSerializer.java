/*
 * Reads booleans leniently and writes them back as plain JSON booleans. KapiGson registers it for
 * primitive boolean fields. deserialize tries three readings of the element separately, swallows
 * any that throw, and ORs whatever succeeded.
 */
package com.drarino.appkit.infra;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Custom boolean GSON parser that also accepts booleans written as strings ("true", "1") or as the number 1.
 */
public class BooleanSerializer implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // These starting values remain whenever a getter throws, so a failed reading adds
            // nothing to the result.
            boolean json_bool = false;
            String json_str   = "false";
            int json_int      = 0;

            try {
                json_bool =json.getAsBoolean();
            } catch (Exception e) {}

            try {
                json_str  =json.getAsString();
            } catch (Exception e) {}

            try {
                json_int = json.getAsInt();
            } catch (Exception e) {}

            // For example, true and "TRUE" pass the boolean check, "1" and the number 1 pass the
            // string check, and the number 1.0 passes through getAsInt. "yes", 0 and 2 all give
            // false.
            return json_bool ||
                    json_str.toLowerCase().equals("true") ||
                    json_str.toLowerCase().equals("1") ||
                    json_int==1;
        }


    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
