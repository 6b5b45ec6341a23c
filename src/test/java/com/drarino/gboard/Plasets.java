/*
 * Builds plaset server answers for the repository and update tests: a reset with a chosen id, ttp
 * and number of stickers, or an extend with a chosen ttp.
 */
package com.drarino.gboard;

import okhttp3.mockwebserver.MockResponse;

/** Plaset server answers for the tests. */
final class Plasets {
    /**
     * Holds only static builders, so it is never instantiated.
     */
    private Plasets() {
    }

    /** A plaset-reset whose stickers c000, c001... share one placement with "cat" and "good boy". */
    static MockResponse reset(String plasetId, int ttpSeconds, int stickers) {
        // Each table starts with its "#header" row, so every row after it is added with a leading
        // comma.
        StringBuilder cos = new StringBuilder("\"#header\":[\"ct\",\"ras\"]");
        StringBuilder ras = new StringBuilder("\"#header\":[\"co\",\"rw\",\"rh\",\"re\",\"rf\"]");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < stickers; i++) {
            // %03d pads to three digits, so 230 stickers give c000 to c229.
            String id = String.format("c%03d", i);
            cos.append(",\"").append(id).append("\":[\"sti\",[\"r").append(id).append("\"]]");
            // Each sticker gets one 512×512 png rendition of type full, with no url column.
            ras.append(",\"r").append(id).append("\":[\"").append(id).append("\",512,512,\"png\",\"full\"]");
            // The first id goes in without a comma, so the ids array stays valid JSON, and it
            // stays empty for zero stickers.
            ids.append(i == 0 ? "\"" : ",\"").append(id).append('"');
        }
        return new MockResponse().setBody("{\"status\":\"ok\",\"data\":{\"topics\":{\"plaset-reset\":{\"ttp\":"
                + ttpSeconds + ",\"plaset\":{\"id\":\"" + plasetId + "\",\"objs\":{\"cos\":{" + cos + "},\"ras\":{"
                + ras + "},\"xps\":{\"#header\":[\"cos\",\"dc\"],\"xp\":[[" + ids + "],\"sticker\"]},"
                + "\"trs\":{\"#header\":[\"te\"],\"tr\":[\"itcat|good boy\"]}},"
                + "\"trigset\":{\"tr\":[[\"xp\",1,\"tx\"]]}}}}}}");
    }

    /**
     * An extend answer carries only a ttp.
     */
    static MockResponse extend(int ttpSeconds) {
        return new MockResponse().setBody(
                "{\"status\":\"ok\",\"data\":{\"topics\":{\"plaset-extend\":{\"ttp\":" + ttpSeconds + "}}}}");
    }
}
