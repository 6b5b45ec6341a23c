package com.drarino.gboard;

import a.b.f_2;

import java.util.List;

/**
 * Stores one content list; metadata and stickers are always saved and cleared together.
 */
public abstract class StickerCache {
    protected abstract void deleteMetadata();

    protected abstract void deleteStickers();

    protected abstract a.b.d_2<ContentMetadata> loadMetadata();

    protected abstract a.b.d_2<List<Sticker>> loadStickers();

    protected abstract void saveMetadata(ContentMetadata contentMetadata);

    protected abstract void saveStickers(List<Sticker> list);

    /**
     * Pairs the loaded metadata with the loaded sticker list through ContentsZipper.
     */
    public a.b.d_2<ContentList<Sticker>> getCachedContents() {
        a.b.d_2<ContentList<Sticker>> zipped = a.b.d_2.a((f_2) loadMetadata(), (f_2) loadStickers(), (a.b.c.b_2) ContentsZipper.INSTANCE);
        b.c.b.g.a((Object) zipped, "Maybe.zip(getLatestMetad\u2026s)\n                    })");
        return zipped;
    }

    public void saveContents(ContentList<Sticker> contentList) {
        b.c.b.g.b(contentList, "stickers");
        // Clearing first means nothing from the previous list survives the new save.
        clearCache();
        saveMetadata(contentList.getMetadata());
        saveStickers(contentList.getContents());
    }

    public void clearCache() {
        deleteMetadata();
        deleteStickers();
    }
}
