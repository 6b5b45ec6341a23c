/*
 * Names the content kinds emoji, sticker, animated sticker and clip by their short JSON strings.
 * It also looks up a kind from such a string without regard to case and reports which kinds are
 * animated.
 */
package com.drarino.appkit.infra;

import java.util.HashMap;
import java.util.Map;

public enum EmContentType {
    @com.google.gson.annotations.SerializedName("emo") Emoji("emo"),
    @com.google.gson.annotations.SerializedName("sti") Sticker("sti"),
    @com.google.gson.annotations.SerializedName("a-sti") AnimatedSticker("a-sti"),
    /**
     * Gson also reads "gif" as Clip, but the lookup map holds only each constant's own value, so
     * fromString("gif") returns null.
     */
    @com.google.gson.annotations.SerializedName(value = "clip", alternate = { "clip", "gif" }) Clip("clip");

    private static Map<String, EmContentType> valueLookup = new HashMap<String, EmContentType>();

    static {
        for(EmContentType type: EmContentType.values()) {
            valueLookup.put(type.getValue(), type);
        }
    }

    private String value;

    private EmContentType(String value) {
        this.value = value;
    }

    public static EmContentType fromString(String value) {
        return value == null ? null : valueLookup.get(value.toLowerCase());
    }

    public String getValue() {
        return value;
    }

    /**
     * True only for AnimatedSticker and Clip.
     */
    public boolean isAnimated() {
        return this.equals(EmContentType.AnimatedSticker) || this.equals(EmContentType.Clip);
    }
}
