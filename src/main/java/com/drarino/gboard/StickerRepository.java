package com.drarino.gboard;

import a.b.m;

import android.util.Log;

import c.ad;

import java.util.concurrent.Callable;

/**
 * Serves cached stickers while their next pull time is still ahead; otherwise it fetches, stores
 * and returns fresh contents.
 */
public final class StickerRepository {
    public static final Companion Companion = new Companion(null);
    private static final b.b_2 lazyInstance = b.c_2.a((b.c.a.a_2) StickerRepositoryFactory.INSTANCE);
    private final StickerCache cache;
    private final PlasetApi api;
    private final PlasetToStickerListMapper mapper;

    /**
     * contentList is the current cache, or null. Its metadata ID goes in the request body, and
     * null sends no ID.
     */
    private a.b.k<ContentList<Sticker>> fetchFreshContents(final ContentList<Sticker> contentList) {
        a.b.k<ContentList<Sticker>> request = this.api.getPlaset(new KapiRequestBody(contentList != null && contentList.getMetadata() != null ? contentList.getMetadata().getId() : null)).a((a.b.c.f) new a.b.c.f() {

            public final ContentList<Sticker> apply(ad apiResponse) {
                b.c.b.g.b(apiResponse, "it");
                return mapper.toStickerResult(apiResponse);
            }

            @Override
            public Object a(Object o) {
                return apply((ad) o);
            }
        }).a((a.b.c.e_2) new a.b.c.e_2<ContentList<Sticker>>() {

            @Override
            public final void a(ContentList<Sticker> freshContents) {
                Log.v("AcmeStickerRepository", "Fresh contents successfully fetched (" + freshContents.getContents().size() + " items)");
                // Every successful fetch replaces the whole cache, metadata included.
                cache.saveContents(freshContents);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Fresh contents successfully cached (next pull date = ");
                stringBuilder.append(freshContents.getMetadata().getNextPullDateMs());
                stringBuilder.append("ms, ");
                // The logged offset is negative when the server's next pull time is already past.
                stringBuilder.append(freshContents.getMetadata().getNextPullDateMs() - System.currentTimeMillis());
                stringBuilder.append("ms in the future)");
                Log.v("AcmeStickerRepository", stringBuilder.toString());
            }
        }).b((a.b.c.f) new a.b.c.f<Throwable, m<? extends ContentList<Sticker>>>() {

            @Override
            public final m<? extends ContentList<Sticker>> a(Throwable error) {
                b.c.b.g.b(error, "error");
                // An extension is usable only with existing contents. With none, and for every
                // other error, the cache is cleared and the error is passed on, so the next call
                // fetches again.
                if (!(error instanceof CacheExtendedException) || contentList == null) {
                    cache.clearCache();
                    Log.e("AcmeStickerRepository", "Couldn't fetch new contents, cache has been cleared");
                    return a.b.k.a(error);
                }
                // Keeps the cached ID and stickers and swaps in only the new pull time. For
                // example, a cache due at 1000 that is extended to 5000 keeps the same list until
                // 5000.
                ContentList extended = new ContentList(new ContentMetadata(contentList.getMetadata().getId(), ((CacheExtendedException) error).getNextPullDateMs()), contentList.getContents());
                cache.saveContents(extended);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Cache validity has been extended (next pull date = ");
                stringBuilder.append(((CacheExtendedException) error).getNextPullDateMs());
                stringBuilder.append("ms, ");
                stringBuilder.append(((CacheExtendedException) error).getNextPullDateMs() - System.currentTimeMillis());
                stringBuilder.append("ms in the future)");
                Log.v("AcmeStickerRepository", stringBuilder.toString());
                // The extension is returned as a success, so callers get the old stickers.
                return a.b.k.a(extended);
            }
        });
        b.c.b.g.a((Object) request, "api.getPlaset(KapiReques\u2026      }\n                }");
        return request;
    }

    public static final a.b.k fetchFreshContentsFor(StickerRepository repository, ContentList contents) {
        return repository.fetchFreshContents(contents);
    }

    public static final b.b_2 getLazyInstance() {
        return lazyInstance;
    }

    public static final PlasetToStickerListMapper getMapper(StickerRepository repository) {
        return repository.mapper;
    }

    public static final StickerCache getCache(StickerRepository repository) {
        return repository.cache;
    }

    /**
     * forceRefresh skips the cache read and sends no ID; an extend answer then fails and clears
     * the cache.
     */
    public final a.b.k<ContentList<Sticker>> getStickers(boolean forceRefresh) {
        a.b.k<ContentList<Sticker>> result;
        if (forceRefresh) {
            result = fetchFreshContents(null).a(a.b.f.a_2.a());
            b.c.b.g.a((Object) result, "fetchContents(null)\n    \u2026scribeOn(Schedulers.io())");
        } else {
            result = this.cache.getCachedContents().a(a.b.f.a_2.a()).a((a.b.c.f) new a.b.c.f() {


                public final a.b.d_2 apply(ContentList contentList) {
                    b.c.b.g.b(contentList, "cachedContents");
                    long nextPullDateMs = contentList.getMetadata().getNextPullDateMs();
                    long currentTimeMillis = System.currentTimeMillis();
                    a.b.d_2 contents;
                    // Strictly greater, so a pull time equal to now counts as expired.
                    if (nextPullDateMs > currentTimeMillis) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Cache is still valid (next pull date = ");
                        stringBuilder.append(nextPullDateMs);
                        stringBuilder.append("ms, ");
                        stringBuilder.append(nextPullDateMs - currentTimeMillis);
                        stringBuilder.append("ms in the future), will use cached contents");
                        Log.v("AcmeStickerRepository", stringBuilder.toString());
                        contents = a.b.d_2.a(contentList);
                    } else {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("Cache is invalid (next pull date = ");
                        stringBuilder2.append(nextPullDateMs);
                        stringBuilder2.append("ms, ");
                        stringBuilder2.append(currentTimeMillis - nextPullDateMs);
                        stringBuilder2.append("ms in the past), will request contents (id=");
                        stringBuilder2.append(contentList.getMetadata().getId());
                        stringBuilder2.append(")");
                        Log.v("AcmeStickerRepository", stringBuilder2.toString());
                        // An expired cache refetches with its own contents, so an extend answer
                        // can reuse them.
                        contents = fetchFreshContents(contentList).b();
                    }
                    return contents;
                }

                @Override
                public Object a(Object o) {
                    return apply((ContentList) o);
                }
            }).a((m) a.b.k.a((Callable) new Callable() {

                // The fallback fetch, sending no ID, for when the cache gives no contents.
                public final a.b.k<ContentList<Sticker>> fetchWithoutCache() {
                    Log.v("AcmeStickerRepository", "No contents in cache, will request fresh contents (id=null)");
                    return fetchFreshContents(null);
                }

                @Override
                public Object call() {
                    return fetchWithoutCache();
                }
            }));
            b.c.b.g.a((Object) result, "cache.get()\n            \u2026l)\n                    })");
        }
        return result;
    }

    public static final class Companion {
        static final b.d.e_2[] $$delegatedProperties = {(b.d.e_2) b.c.b.l.a(new b.c.b.k(b.c.b.l.a(Companion.class), "instance", "getInstance()Lcom/drarino/gboard/StickerRepository;"))};
        
        public final StickerRepository getInstance() {
            b.b_2 lazy = StickerRepository.getLazyInstance();
            b.d.e_2 property = $$delegatedProperties[0];
            return (StickerRepository) lazy.a();
        }

        private Companion() {
        }

        public Companion(b.c.b.e_2 marker) {
            this();
        }
    }

    /**
     * Private; construction goes through the public overload, which ignores its extra marker
     * argument.
     */
    private StickerRepository(StickerCache stickerCache, PlasetApi plasetApi, PlasetToStickerListMapper plasetToStickerListMapper) {
        this.cache = stickerCache;
        this.api = plasetApi;
        this.mapper = plasetToStickerListMapper;
    }

    public StickerRepository(StickerCache stickerCache, PlasetApi plasetApi, PlasetToStickerListMapper plasetToStickerListMapper, b.c.b.e_2 marker) {
        this(stickerCache, plasetApi, plasetToStickerListMapper);
    }
}
