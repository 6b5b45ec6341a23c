/*
 * Request body describing the kit to the server: platform "and", version "3.6.0" and an id,
 * serialized as plat, ver and id.
 */
package com.drarino.gboard;

import android.support.annotation.Keep;

import com.drarino.appkit.infra.EmGuid;

@Keep
public final class KitRequestBody {
    @com.google.gson.annotations.SerializedName("plat")
    private final String platform;
    @com.google.gson.annotations.SerializedName("ver")
    private final String version;
    @com.google.gson.annotations.SerializedName("id")
    private final String id;

    public KitRequestBody() {
        this.platform = "and";
        this.version = "3.6.0";
        // Each construction calls EmGuid.MAIN_GENERATOR.generateGuid() once, and the id then stays
        // fixed for that object.
        this.id = EmGuid.MAIN_GENERATOR.generateGuid();
    }

    public final String getId() {
        return this.id;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final String getVersion() {
        return this.version;
    }
}
