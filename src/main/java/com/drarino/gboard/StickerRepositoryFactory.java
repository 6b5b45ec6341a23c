package com.drarino.gboard;

import com.drarino.appkit.infra.KapiGson;

import e.n;

final class StickerRepositoryFactory extends b.c.b.h implements b.c.a.a_2 {
    public static final StickerRepositoryFactory INSTANCE = new StickerRepositoryFactory();

    StickerRepositoryFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    /**
     * Wires the repository: the plaset API at a fixed base path with a JSON converter, the
     * "sticker-cache" database's DAO as the cache, and the shared mapper.
     */
    public final StickerRepository create() {
        Object created = new n.a_2().a((String) "https://cxp.acme.example/v2/streams/").a((e.e_2.a_2) e.b.a.a_2.a(KapiGson.INSTANCE.gsonBuilder().c())).a((e.c_2.a_2) e.a.a.h.a()).a().a(PlasetApi.class);
        b.c.b.g.a(created, "Retrofit.Builder()\n     \u2026te(PlasetApi::class.java)");
        PlasetApi plasetApi = (PlasetApi) created;
        return new StickerRepository(((StickerDatabase) android.arch.b.b.d_2.a(App.Companion.getAppContext(), StickerDatabase.class, "sticker-cache").a().b()).getStickerDao(), plasetApi, PlasetToStickerListMapper.Companion.getInstance(), null);
    }
}
