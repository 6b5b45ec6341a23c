// Stand-in for Fabric (no registry here serves it): with() keeps the kits it starts.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Fabric {
    private static final Map<Class<?>, Kit> kits = new LinkedHashMap<>();

    private Fabric() {
    }

    public static synchronized void with(Context context, Kit... started) {
        for (Kit kit : started) {
            kits.put(kit.getClass(), kit);
            Log.i("Fabric", "Started " + kit.getClass().getSimpleName());
        }
    }

    /** The kit of this type that with() started, or null. */
    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        return type.cast(kits.get(type));
    }
}
