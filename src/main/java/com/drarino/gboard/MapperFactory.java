package com.drarino.gboard;

import com.drarino.appkit.infra.SystemTimeProvider;

/**
 * Builds the mapper with the system clock; invoke() is the untyped entry the holder calls.
 */
final class MapperFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MapperFactory INSTANCE = new MapperFactory();

    MapperFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final PlasetToStickerListMapper create() {
        return new PlasetToStickerListMapper(SystemTimeProvider.INSTANCE);
    }
}
