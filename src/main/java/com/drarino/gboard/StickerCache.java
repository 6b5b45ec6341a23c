/*
 * Template for the sticker cache: subclasses supply the load, save and delete hooks, and the
 * public methods combine them into a joint read, a replace-all and a clear.
 */
package com.drarino.gboard;

import java.util.List;

public abstract class StickerCache {
    protected abstract void deleteMetadata();

    protected abstract void deleteStickers();

    protected abstract io.reactivex.Maybe<ContentMetadata> loadMetadata();

    protected abstract io.reactivex.Maybe<List<Sticker>> loadStickers();

    protected abstract void saveMetadata(ContentMetadata contentMetadata);

    protected abstract void saveStickers(List<Sticker> list);

    public io.reactivex.Maybe<ContentList<Sticker>> getCachedContents() {
        // Emits only when both loads emit; if either load completes empty, the result is empty.
        io.reactivex.Maybe<ContentList<Sticker>> zipped = io.reactivex.Maybe.zip(loadMetadata(), loadStickers(), ContentsZipper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(zipped, "Maybe.zip(getLatestMetad\u2026s)\n                    })");
        return zipped;
    }

    public void saveContents(ContentList<Sticker> contentList) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(contentList, "stickers");
        // Clearing first makes a save replace the old contents instead of merging with them.
        clearCache();
        saveMetadata(contentList.getMetadata());
        saveStickers(contentList.getContents());
    }

    public void clearCache() {
        deleteMetadata();
        deleteStickers();
    }
}
