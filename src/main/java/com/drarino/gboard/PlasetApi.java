package com.drarino.gboard;

import c.ad;

import e.c.o;

/**
 * Fetches the plaset response as a raw body; PlasetToStickerListMapper does the parsing.
 */
public interface PlasetApi {
    /**
     * The body holds the cached plaset ID, or null when there are no cached contents.
     */
    @o(a = "plaset2b/_pull")
    a.b.k<ad> getPlaset(@e.c.a_2 KapiRequestBody body);

    final class PlasetApiHolder {
        static final PlasetApiHolder instance = new PlasetApiHolder();

        private PlasetApiHolder() { }
    }

    PlasetApiHolder instance = PlasetApiHolder.instance;
}
