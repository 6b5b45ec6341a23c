// Stand-in for Firebase App Indexing's StickerPackBuilder (no registry here serves it); its
// stickers are linked by their urls when the pack is built.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public final class StickerPackBuilder extends IndexableBuilder<StickerPackBuilder> {
    private StickerBuilder[] stickers = new StickerBuilder[0];

    StickerPackBuilder() {
        super("StickerPack");
    }

    public StickerPackBuilder setHasSticker(StickerBuilder... stickers) {
        this.stickers = stickers;
        return this;
    }

    @Override
    public Indexable build() {
        String[] urls = new String[stickers.length];
        for (int i = 0; i < stickers.length; i++) {
            urls[i] = stickers[i].getUrl();
        }
        put("hasSticker", urls);
        return super.build();
    }
}
