package com.drarino.gboard;

import com.drarino.appkit.infra.SystemTimeProvider;

/**
 * Builds the mapper with the system clock; a() is the untyped entry the holder calls.
 */
final class MapperFactory extends b.c.b.h implements b.c.a.a_2 {
    public static final MapperFactory INSTANCE = new MapperFactory();

    MapperFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final PlasetToStickerListMapper create() {
        return new PlasetToStickerListMapper(SystemTimeProvider.INSTANCE);
    }
}
