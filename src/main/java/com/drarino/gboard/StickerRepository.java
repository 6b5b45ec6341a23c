/*
 * Serves the sticker list from the cache while its next pull date lies in the future; otherwise it
 * requests the plaset from the API, maps it and writes the result back. getStickers chooses
 * between the cached path and a forced fetch. fetchFreshContents sends the cached plaset id, or
 * null, and saves fresh results. It turns an extend response into the old stickers with a new pull
 * date, while any other failure clears the cache and is passed on. One lazily built repository is
 * shared through the companion.
 */
package com.drarino.gboard;

import io.reactivex.SingleSource;

import android.util.Log;

import okhttp3.ResponseBody;

import java.util.concurrent.Callable;

public final class StickerRepository {
    public static final Companion Companion = new Companion(null);
    private static final kotlin.Lazy lazyInstance = kotlin.LazyKt.lazy(StickerRepositoryFactory.INSTANCE);
    private final StickerCache cache;
    private final PlasetApi api;
    private final PlasetToStickerListMapper mapper;

    /**
     * contentList is the cached result, or null. When present, its metadata id goes into the
     * request body; otherwise the body carries a null id. Nothing runs until subscription, and the
     * cache writes happen in the success and error callbacks.
     */
    private io.reactivex.Single<ContentList<Sticker>> fetchFreshContents(final ContentList<Sticker> contentList) {
        io.reactivex.Single<ContentList<Sticker>> request = this.api.getPlaset(new KapiRequestBody(contentList != null && contentList.getMetadata() != null ? contentList.getMetadata().getId() : null)).map(new io.reactivex.functions.Function() {

            public final ContentList<Sticker> apply(ResponseBody apiResponse) throws java.io.IOException {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(apiResponse, "it");
                // Can fail with IOException, IllegalStateException, or the undeclared
                // CacheExtendedException; all three reach onErrorResumeNext below.
                return mapper.toStickerResult(apiResponse);
            }

            @Override
            public Object apply(Object o) throws java.io.IOException {
                return apply((ResponseBody) o);
            }
        }).doOnSuccess(new io.reactivex.functions.Consumer<ContentList<Sticker>>() {

            @Override
            public final void accept(ContentList<Sticker> freshContents) {
                Log.v("AcmeStickerRepository", "Fresh contents successfully fetched (" + freshContents.getContents().size() + " items)");
                // The fresh list replaces the whole cache before the subscriber sees it. If saving
                // throws, doOnSuccess turns that into an error, which the handler below treats as
                // a failed fetch.
                cache.saveContents(freshContents);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Fresh contents successfully cached (next pull date = ");
                stringBuilder.append(freshContents.getMetadata().getNextPullDateMs());
                stringBuilder.append("ms, ");
                // Logs the time left as the pull date minus now: a pull date of 1,060,000 with a
                // current time of 1,000,000 logs 60000ms.
                stringBuilder.append(freshContents.getMetadata().getNextPullDateMs() - System.currentTimeMillis());
                stringBuilder.append("ms in the future)");
                Log.v("AcmeStickerRepository", stringBuilder.toString());
            }
        }).onErrorResumeNext(new io.reactivex.functions.Function<Throwable, SingleSource<? extends ContentList<Sticker>>>() {

            @Override
            public final SingleSource<? extends ContentList<Sticker>> apply(Throwable error) {
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(error, "error");
                // Only an extend with cached contents behind it is recovered. An extend during a
                // forced or first fetch, where contentList is null, is handled like any other
                // error: the cache is cleared and the error is re-emitted.
                if (!(error instanceof CacheExtendedException) || contentList == null) {
                    cache.clearCache();
                    Log.e("AcmeStickerRepository", "Couldn't fetch new contents, cache has been cleared");
                    return io.reactivex.Single.error(error);
                }
                // Keeps the cached id and stickers, swaps in the pull date from the exception, and
                // saves that as a full replace.
                ContentList extended = new ContentList(new ContentMetadata(contentList.getMetadata().getId(), ((CacheExtendedException) error).getNextPullDateMs()), contentList.getContents());
                cache.saveContents(extended);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Cache validity has been extended (next pull date = ");
                stringBuilder.append(((CacheExtendedException) error).getNextPullDateMs());
                stringBuilder.append("ms, ");
                stringBuilder.append(((CacheExtendedException) error).getNextPullDateMs() - System.currentTimeMillis());
                stringBuilder.append("ms in the future)");
                Log.v("AcmeStickerRepository", stringBuilder.toString());
                // The subscriber receives the extended cached contents as a success, not as an
                // error.
                return io.reactivex.Single.just(extended);
            }
        });
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(request, "api.getPlaset(KapiReques\u2026      }\n                }");
        return request;
    }

    public static final io.reactivex.Single fetchFreshContentsFor(StickerRepository repository, ContentList contents) {
        return repository.fetchFreshContents(contents);
    }

    public static final kotlin.Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static final PlasetToStickerListMapper getMapper(StickerRepository repository) {
        return repository.mapper;
    }

    public static final StickerCache getCache(StickerRepository repository) {
        return repository.cache;
    }

    public final io.reactivex.Single<ContentList<Sticker>> getStickers(boolean forceRefresh) {
        io.reactivex.Single<ContentList<Sticker>> result;
        if (forceRefresh) {
            // The forced path skips the cache read and sends a null id. An extend answer on this
            // path therefore becomes an error and clears the cache.
            result = fetchFreshContents(null).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, "fetchContents(null)\n    \u2026scribeOn(Schedulers.io())");
        } else {
            // The cache read is subscribed on the io scheduler, flatMap decides what to do with a
            // cached value, and switchIfEmpty covers an empty cache.
            result = this.cache.getCachedContents().subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(new io.reactivex.functions.Function() {


                public final io.reactivex.Maybe apply(ContentList contentList) {
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(contentList, "cachedContents");
                    long nextPullDateMs = contentList.getMetadata().getNextPullDateMs();
                    long currentTimeMillis = System.currentTimeMillis();
                    io.reactivex.Maybe contents;
                    // The test is strictly greater, so a pull date equal to now counts as expired:
                    // with now at 5000, a pull date of 5000 triggers a fetch, while 5001 uses the
                    // cache.
                    if (nextPullDateMs > currentTimeMillis) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Cache is still valid (next pull date = ");
                        stringBuilder.append(nextPullDateMs);
                        stringBuilder.append("ms, ");
                        stringBuilder.append(nextPullDateMs - currentTimeMillis);
                        stringBuilder.append("ms in the future), will use cached contents");
                        Log.v("AcmeStickerRepository", stringBuilder.toString());
                        contents = io.reactivex.Maybe.just(contentList);
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Cache is invalid (next pull date = ");
                        stringBuilder.append(nextPullDateMs);
                        stringBuilder.append("ms, ");
                        stringBuilder.append(currentTimeMillis - nextPullDateMs);
                        stringBuilder.append("ms in the past), will request contents (id=");
                        stringBuilder.append(contentList.getMetadata().getId());
                        stringBuilder.append(")");
                        Log.v("AcmeStickerRepository", stringBuilder.toString());
                        // The fetch either succeeds with a value or fails; it never completes
                        // empty, so switchIfEmpty fires only when the cache itself was empty.
                        contents = fetchFreshContents(contentList).toMaybe();
                    }
                    return contents;
                }

                @Override
                public Object apply(Object o) {
                    return apply((ContentList) o);
                }
            }).switchIfEmpty(io.reactivex.Single.defer(new Callable() {

                public final io.reactivex.Single<ContentList<Sticker>> fetchWithoutCache() {
                    Log.v("AcmeStickerRepository", "No contents in cache, will request fresh contents (id=null)");
                    return fetchFreshContents(null);
                }

                @Override
                public Object call() {
                    return fetchWithoutCache();
                }
            }));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, "cache.get()\n            \u2026l)\n                    })");
        }
        return result;
    }

    public static final class Companion {
        /**
         * Returns the shared repository, building its API client, database cache and mapper on
         * first access.
         */
        public final StickerRepository getInstance() {
            return (StickerRepository) StickerRepository.getLazyInstance().getValue();
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    private StickerRepository(StickerCache stickerCache, PlasetApi plasetApi, PlasetToStickerListMapper plasetToStickerListMapper) {
        this.cache = stickerCache;
        this.api = plasetApi;
        this.mapper = plasetToStickerListMapper;
    }

    /**
     * The factory uses this overload; the marker is ignored and the call goes on to the private
     * constructor.
     */
    public StickerRepository(StickerCache stickerCache, PlasetApi plasetApi, PlasetToStickerListMapper plasetToStickerListMapper, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(stickerCache, plasetApi, plasetToStickerListMapper);
    }
}
