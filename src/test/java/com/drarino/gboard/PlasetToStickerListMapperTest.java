/*
 * Feeds raw server answers to PlasetToStickerListMapper with the clock fixed at 1,000,000 ms,
 * checking how placements become stickers, how an extend answer is signalled and which answers are
 * refused.
 */
package com.drarino.gboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

public class PlasetToStickerListMapperTest {
    /**
     * A fixed clock makes the next pull time exact: now plus ttp × 1000.
     */
    private final PlasetToStickerListMapper mapper = new PlasetToStickerListMapper(() -> 1_000_000L);

    private ContentList<Sticker> map(String answer) throws IOException {
        return mapper.toStickerResult(ResponseBody.create(MediaType.get("application/json"), answer));
    }

    @Test
    public void contentsMergeByIdWithEveryKeywordAndEmojiAndTakeTheLargestAsset() throws IOException {
        // "both" has thumb, full and medium renditions; "bad" has only a jpg rendition with no
        // url. "both" sits in placements xa and xb, so it collects keywords from triggers ta and
        // tb.
        ContentList<Sticker> result = map("{\"status\":\"ok\",\"data\":{\"topics\":{\"plaset-reset\":{\"ttp\":30,"
                + "\"plaset\":{\"id\":\"p1\",\"objs\":{"
                + "\"cos\":{\"#header\":[\"ct\",\"ras\"],\"both\":[\"sti\",[\"rt\",\"rf\",\"rm\"]],\"bad\":[\"sti\",[\"rx\"]]},"
                + "\"ras\":{\"#header\":[\"co\",\"rw\",\"rh\",\"re\",\"rf\",\"url\"],"
                + "\"rt\":[\"both\",1,1,\"png\",\"thumb\",\"https://a/t\"],\"rf\":[\"both\",1,1,\"png\",\"full\",\"https://a/f\"],"
                + "\"rm\":[\"both\",1,1,\"png\",\"medium\",\"https://a/m\"],\"rx\":[\"bad\",1,1,\"jpg\",\"full\"]},"
                + "\"xps\":{\"#header\":[\"cos\",\"dc\"],\"xa\":[[\"both\",\"bad\"],\"s\"],\"xb\":[[\"both\"],\"s\"]},"
                + "\"trs\":{\"#header\":[\"te\"],\"ta\":[\"itcat|dog\"],\"tb\":[\"itsmile~eU+1F600\"]}},"
                + "\"trigset\":{\"ta\":[[\"xa\",1,\"t1\"]],\"tb\":[[\"xb\",0.5,\"t2\"]]}}}}}}");

        assertEquals(new ContentMetadata("p1", 1_030_000L), result.getMetadata());
        // Only "both" comes out, as one sticker; "bad" is dropped.
        assertEquals(1, result.getContents().size());
        Sticker sticker = result.getContents().get(0);
        assertEquals("both", sticker.getId());
        // Of the three renditions, the full one is chosen.
        assertEquals("https://a/f", sticker.getImageUrl());
        // The tags merge both triggers' keywords with tb's emoji.
        assertEquals(new HashSet<>(Arrays.asList("cat", "dog", "smile", "\uD83D\uDE00")), sticker.getTags());
    }

    @Test
    public void anExtendAnswerThrowsCacheExtendedException() throws IOException {
        try {
            map("{\"status\":\"ok\",\"data\":{\"topics\":{\"plaset-extend\":{\"ttp\":60}}}}");
            fail();
        } catch (Throwable expected) {
            // assertSame on the class rules out a subclass or a wrapper.
            assertSame(CacheExtendedException.class, expected.getClass());
            // 1,000,000 + 60 × 1000 = 1,060,000.
            assertEquals(1_060_000L, ((CacheExtendedException) expected).getNextPullDateMs());
        }
    }

    @Test
    public void aResetWithoutIdOrAnAnswerWithNeitherTopicIsRefused() throws IOException {
        // A reset whose plaset has no id, and topics with neither reset nor extend, both throw
        // IllegalStateException.
        for (String answer : Arrays.asList(
                "{\"status\":\"ok\",\"data\":{\"topics\":{\"plaset-reset\":{\"plaset\":{\"objs\":{}}}}}}",
                "{\"status\":\"ok\",\"data\":{\"topics\":{}}}")) {
            try {
                map(answer);
                fail(answer);
            } catch (IllegalStateException expected) {
            }
        }
    }
}
