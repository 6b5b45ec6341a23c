/*
 * Names the asset formats full, medium and thumb by the lowercase strings Gson uses for them. A
 * lookup built once when the enum loads maps those strings back to constants.
 */
package com.drarino.appkit.infra;

import java.util.HashMap;
import java.util.Map;

public enum EmAssetFormat {
    @com.google.gson.annotations.SerializedName("full") Full("full"),
    @com.google.gson.annotations.SerializedName("medium") Medium("medium"),
    @com.google.gson.annotations.SerializedName("thumb") Thumbnail("thumb");

    private static Map<String, EmAssetFormat> valueLookup = new HashMap<String, EmAssetFormat>();

    static {
        for(EmAssetFormat format: EmAssetFormat.values()) {
            valueLookup.put(format.getValue(), format);
        }
    }

    private String value;

    private EmAssetFormat(String value) {
        this.value = value;
    }

    /**
     * Lowercases first, so "THUMB" gives Thumbnail. Null or an unknown string gives null.
     */
    public static EmAssetFormat fromString(String value) {
        return value == null ? null : valueLookup.get(value.toLowerCase());
    }

    public String getValue() {
        return value;
    }
}
