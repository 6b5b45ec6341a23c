/*
 * Turns a raw plaset pull response into a ContentList of stickers plus metadata. toStickerResult
 * parses the body, passing in the injected clock's current time, and resolves the next pull date.
 * If the response extends the plaset, it throws CacheExtendedException. Otherwise it walks the
 * reset plaset's keyword placements and builds one sticker per content ID, tagged with every
 * keyword that places that content. A single lazily created instance, built with the system clock,
 * is shared through the companion.
 */
package com.drarino.gboard;

import okhttp3.ResponseBody;

import com.drarino.appkit.infra.Asset;
import com.drarino.appkit.infra.Content;
import com.drarino.appkit.infra.EmAssetFormat;
import com.drarino.appkit.infra.KapiSync;
import com.drarino.appkit.infra.KapiSyncable;
import com.drarino.appkit.infra.KeywordPlacement;
import com.drarino.appkit.infra.Placement;
import com.drarino.appkit.infra.Plaset;
import com.drarino.appkit.infra.RecognizableKeywordPlacements;
import com.drarino.appkit.infra.TimeProvider;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class PlasetToStickerListMapper {
    public static final Companion Companion = new Companion(null);
    private static final kotlin.Lazy lazyInstance = kotlin.LazyKt.lazy(MapperFactory.INSTANCE);
    private final TimeProvider timeProvider;

    public static final class Companion {
        /**
         * Returns the mapper built by the lazy holder on first access; later calls get that same
         * object.
         */
        public final PlasetToStickerListMapper getInstance() {
            return (PlasetToStickerListMapper) PlasetToStickerListMapper.getLazyInstance().getValue();
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; it only lets the static field reach the private
         * constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final kotlin.Lazy getLazyInstance() {
        return lazyInstance;
    }

    // Picks the asset with the largest format: Full, then Medium, then Thumbnail.
    private final String findBestAssetUrl(List<Asset> list) {
        // Stays null when the list is null or empty, so the method returns null and the caller
        // skips that content.
        Asset bestAsset = null;
        if (list != null) {
            Iterator<Asset> it = list.iterator();
            if (it.hasNext()) {
                // The first element is the starting best even when it is null or has no size, in
                // which case its rank is 0.
                Asset best = it.next();
                EmAssetFormat size = best != null ? best.getSize() : null;
                // Rank 3 for Full, 2 for Medium, 1 for Thumbnail, and 0 for a null asset, a null
                // size or any other format; the loop below uses the same ranks.
                int bestRank;
                if (size != null) {
                    switch (size) {
                        case Full:
                            bestRank = 3;
                            break;
                        case Medium:
                            bestRank = 2;
                            break;
                        case Thumbnail:
                            bestRank = 1;
                            break;
                        default:
                            bestRank = 0;
                            break;
                    }
                } else {
                    bestRank = 0;
                }
                while (it.hasNext()) {
                    Asset candidate = it.next();
                    EmAssetFormat candidateSize = candidate != null ? candidate.getSize() : null;
                    int rank;
                    if (candidateSize != null) {
                        switch (candidateSize) {
                            case Full:
                                rank = 3;
                                break;
                            case Medium:
                                rank = 2;
                                break;
                            case Thumbnail:
                                rank = 1;
                                break;
                            default:
                                rank = 0;
                                break;
                        }
                    } else {
                        rank = 0;
                    }
                    // The strict comparison keeps the earliest asset among equal ranks: sizes
                    // [Medium, Thumbnail, Full, Full] start at rank 2, skip Thumbnail, take the
                    // Full at index 2 and keep it over the second Full.
                    if (bestRank < rank) {
                        bestRank = rank;
                        best = candidate;
                    }
                }
                bestAsset = best;
            }
        }
        // A list made only of nulls leaves best as the null first element, so no URL comes back.
        if (bestAsset != null) {
            return bestAsset.getUrl();
        }
        return null;
    }

    /**
     * Merges one content into the map keyed by content ID. The first sighting builds the sticker,
     * and later sightings of the same ID only add the tag, so a content placed under two keywords
     * ends up with both. A null content, a null ID, or a content with no usable asset URL adds
     * nothing.
     */
    private final void addStickerWithTag(Map<String, Sticker> map, Content content, String tag) {
        if (content != null) {
            String contentId = content.getContentId();
            if (contentId != null) {
                Sticker sticker = map.get(contentId);
                if (sticker == null) {
                    sticker = toSticker(contentId, content);
                    if (sticker != null) {
                        map.put(contentId, sticker);
                    } else {
                        return;
                    }
                }
                // Mutates the sticker's own tag set, the LinkedHashSet created in toSticker, so a
                // repeated keyword is stored once.
                sticker.getTags().add(tag);
            }
        }
    }

    private final List<Sticker> mapToStickers(Plaset plaset) {
        // LinkedHashMap keeps stickers in the order their content IDs are first met, and that
        // order becomes the order of the returned list.
        Map stickersById = new LinkedHashMap();
        // The map's values are collections of keyword groups, flattened into one sequence; the
        // map's keys are not used.
        Iterator<RecognizableKeywordPlacements> groups = kotlin.collections.CollectionsKt.flatten(plaset.getRecognizableKeywordPlacements().values()).iterator();
        while (groups.hasNext()) {
            Iterator<KeywordPlacement> keywordPlacements = groups.next().getKeywordPlacements().iterator();
            while (keywordPlacements.hasNext()) {
                KeywordPlacement keywordPlacement = keywordPlacements.next();
                String keywordString = keywordPlacement.getKeywordString();
                Placement placement = keywordPlacement.getPlacement();
                // A missing placement, or one without contents, contributes no stickers and does
                // not fail the mapping.
                List<Content> contents = placement != null ? placement.getContents() : null;
                if (contents != null) {
                    for (Content content : contents) {
                        addStickerWithTag(stickersById, content, keywordString);
                    }
                }
            }
        }
        // Copies the values into a new list, detached from the map.
        return kotlin.collections.CollectionsKt.toList(stickersById.values());
    }

    private final Sticker toSticker(String contentId, Content content) {
        String imageUrl = findBestAssetUrl(content.getAssets());
        // A null URL is the skip signal for addStickerWithTag. Every sticker gets the same fixed
        // display name and a fresh, empty, mutable tag set.
        return imageUrl != null ? new Sticker(contentId, "Acme sticker", imageUrl, new LinkedHashSet()) : null;
    }

    /**
     * Reading body.string() consumes the whole body and can throw IOException. A missing next pull
     * date falls back to the sync default. An extend block takes precedence, so any reset block in
     * the same response is ignored. A reset with a non-null ID becomes the result. A reset without
     * an ID, or a response with neither block, throws IllegalStateException.
     */
    public final ContentList<Sticker> toStickerResult(ResponseBody response) throws java.io.IOException {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(response, "response");
        KapiSync kapiSync = new KapiSync(response.string(), timeProvider.getNowMs());
        Long nextPullDateMs = kapiSync.getNextPullDateMs();
        long resolvedNextPullDateMs = nextPullDateMs != null ? nextPullDateMs.longValue() : KapiSyncable.getDefaultNextPullDateMs();
        if (kapiSync.getPlasetExtend() == null) {
            Plaset plasetReset = kapiSync.getPlasetReset();
            if (plasetReset != null) {
                String plasetId = plasetReset.getPlasetId();
                if (plasetId != null) {
                    return new ContentList<>(new ContentMetadata(plasetId, resolvedNextPullDateMs), mapToStickers(plasetReset));
                }
                throw new IllegalStateException("Plaset ID is null in response");
            }
            throw new IllegalStateException("Plaset API returned none of plaset-reset or plaset-extend");
        }
        // CacheExtendedException is checked but undeclared here; sneakyThrow throws it itself, and
        // the outer throw only lets the method end without a return.
        throw sneakyThrow(new CacheExtendedException(resolvedNextPullDateMs));
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Through erasure, the cast to T does nothing at run time, so the original throwable
        // escapes unchanged.
        throw (T) thrown;
    }

    /**
     * The clock is the only state; the shared instance gets the system clock through the lazy
     * factory.
     */
    public PlasetToStickerListMapper(TimeProvider timeProvider) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");
        this.timeProvider = timeProvider;
    }
}
