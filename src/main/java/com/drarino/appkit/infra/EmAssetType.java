/*
 * Names the asset file types png and gif by the lowercase strings Gson reads and writes, with a
 * case-insensitive reverse lookup filled when the enum loads.
 */
package com.drarino.appkit.infra;

import java.util.HashMap;
import java.util.Map;

public enum EmAssetType {
    @com.google.gson.annotations.SerializedName("png") PNG("png"),
    @com.google.gson.annotations.SerializedName("gif") GIF("gif");

    private static Map<String, EmAssetType> valueLookup = new HashMap<String, EmAssetType>();

    static {
        for(EmAssetType type: EmAssetType.values()) {
            valueLookup.put(type.getValue(), type);
        }
    }

    private String value;

    private EmAssetType(String value) {
        this.value = value;
    }

    /**
     * "GIF" maps to GIF, while "jpg" or null returns null.
     */
    public static EmAssetType fromString(String value) {
        return value == null ? null : valueLookup.get(value.toLowerCase());
    }

    public String getValue() {
        return value;
    }
}
