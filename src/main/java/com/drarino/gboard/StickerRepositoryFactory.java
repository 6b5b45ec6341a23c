package com.drarino.gboard;

import com.drarino.appkit.infra.KapiGson;

import retrofit2.Retrofit;

final class StickerRepositoryFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final StickerRepositoryFactory INSTANCE = new StickerRepositoryFactory();

    StickerRepositoryFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    /**
     * Wires the repository: the plaset API at the base path that plaset.baseUrl sets (by default a fixed one) with a JSON converter, the
     * "sticker-cache" database's DAO as the cache, and the shared mapper.
     */
    public final StickerRepository create() {
        PlasetApi plasetApi = new Retrofit.Builder().baseUrl(System.getProperty("plaset.baseUrl", "https://cxp.acme.example/v2/streams/")).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(KapiGson.INSTANCE.gsonBuilder().create())).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build().create(PlasetApi.class);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(plasetApi, "Retrofit.Builder()\n     \u2026te(PlasetApi::class.java)");
        return new StickerRepository(((StickerDatabase) android.arch.persistence.room.Room.databaseBuilder(App.Companion.getAppContext(), StickerDatabase.class, "sticker-cache").fallbackToDestructiveMigration().build()).getStickerDao(), plasetApi, PlasetToStickerListMapper.Companion.getInstance(), null);
    }
}
