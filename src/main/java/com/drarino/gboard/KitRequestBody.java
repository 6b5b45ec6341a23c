package com.drarino.gboard;

import android.support.annotation.Keep;

import com.drarino.appkit.infra.EmGuid;

@Keep
public final class KitRequestBody {
    @com.google.a.a.c_2(a = "plat")
    private final String platform;
    @com.google.a.a.c_2(a = "ver")
    private final String version;
    @com.google.a.a.c_2(a = "id")
    private final String id;

    /**
     * Platform and version are fixed literals, while the id is taken once from
     * EmGuid.MAIN_GENERATOR.
     */
    public KitRequestBody() {
        this.platform = "and";
        this.version = "3.6.0";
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
