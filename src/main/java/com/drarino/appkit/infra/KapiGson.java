/*
 * Hands out a new GsonBuilder per call, preset to write nulls, parse leniently and read primitive
 * booleans through BooleanSerializer.
 */
package com.drarino.appkit.infra;

import com.google.gson.GsonBuilder;

public final class KapiGson {

    public static final KapiGson INSTANCE = new KapiGson();

    private KapiGson() {
    }

    public final GsonBuilder gsonBuilder() {
        return new GsonBuilder().serializeNulls().setLenient()
                .registerTypeAdapter(Boolean.TYPE, new BooleanSerializer());
    }
}
