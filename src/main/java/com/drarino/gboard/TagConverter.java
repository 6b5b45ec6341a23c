package com.drarino.gboard;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stores a sticker's tags in one text column as a JSON array, so tags holding spaces, commas or
 * quotes come back exactly as saved. Null stays null both ways.
 */
public final class TagConverter {
    private final Gson gson = new Gson();

    public String serialize(Set<String> tags) {
        return tags == null ? null : gson.toJson(tags);
    }

    /**
     * Gives back a set that callers may add to, in the saved order.
     */
    public Set<String> deserialize(String column) {
        return column == null ? null : gson.fromJson(column, new TypeToken<LinkedHashSet<String>>() { }.getType());
    }
}
