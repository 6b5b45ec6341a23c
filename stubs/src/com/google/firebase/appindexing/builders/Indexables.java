// Stand-in for Firebase App Indexing's Indexables (no registry here serves it): the builders the
// app asks for.
package com.google.firebase.appindexing.builders;

public final class Indexables {
    private Indexables() {
    }

    public static StickerBuilder stickerBuilder() {
        return new StickerBuilder();
    }

    public static StickerPackBuilder stickerPackBuilder() {
        return new StickerPackBuilder();
    }
}
