package com.drarino.gboard;

import java.util.List;

/**
 * Joins the loaded metadata and sticker list into one ContentList; apply(Object, Object) is the untyped entry that
 * callers use.
 */
final class ContentsZipper implements io.reactivex.functions.BiFunction {
    public static final ContentsZipper INSTANCE = new ContentsZipper();

    ContentsZipper() {
    }

    public final ContentList<Sticker> apply(ContentMetadata contentMetadata, List<Sticker> list) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(contentMetadata, "metadata");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "stickers");
        return new ContentList<>(contentMetadata, list);
    }

    @Override
    public Object apply(Object metadata, Object stickers) {
        return apply((ContentMetadata) metadata, (List) stickers);
    }
}
