/*
 * Names the content sources drarino and giphy by their JSON strings and resolves such strings back
 * case-insensitively. Null or unknown input gives null.
 */
package com.drarino.appkit.infra;

import java.util.HashMap;
import java.util.Map;

public enum EmSource {
    @com.google.gson.annotations.SerializedName("drarino") Drarino("drarino"),
    @com.google.gson.annotations.SerializedName("giphy") Giphy("giphy");

    /**
     * Filled in the static block, keyed by each constant's lowercase value.
     */
    private static Map<String, EmSource> valueLookup = new HashMap<String, EmSource>();

    static {
        for(EmSource source: EmSource.values()) {
            valueLookup.put(source.getValue(), source);
        }
    }

    private String value;

    private EmSource(String value) {
        this.value = value;
    }

    public static EmSource fromString(String value) {
        return value == null ? null : valueLookup.get(value.toLowerCase());
    }

    public String getValue() {
        return value;
    }
}
