// Stand-in for Firebase App Indexing's StickerBuilder (no registry here serves it); the pack it is
// part of is linked by the pack's url when the sticker is built.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public final class StickerBuilder extends IndexableBuilder<StickerBuilder> {
    private StickerPackBuilder pack;

    StickerBuilder() {
        super("Sticker");
    }

    public StickerBuilder setIsPartOf(StickerPackBuilder pack) {
        this.pack = pack;
        return this;
    }

    @Override
    public Indexable build() {
        if (pack != null) {
            put("isPartOf", pack.getUrl());
        }
        return super.build();
    }
}
