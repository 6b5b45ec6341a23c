package com.drarino.gboard;

import java.util.List;

/**
 * Joins the loaded metadata and sticker list into one ContentList; a() is the untyped entry that
 * callers use.
 */
final class ContentsZipper<T1, T2, R> implements a.b.c.b_2 {
    public static final ContentsZipper INSTANCE = new ContentsZipper();

    ContentsZipper() {
    }

    public final ContentList<Sticker> apply(ContentMetadata contentMetadata, List<Sticker> list) {
        b.c.b.g.b(contentMetadata, "metadata");
        b.c.b.g.b(list, "stickers");
        return new ContentList<>(contentMetadata, list);
    }

    @Override
    public Object a(Object metadata, Object stickers) {
        return apply((ContentMetadata) metadata, (List) stickers);
    }
}
