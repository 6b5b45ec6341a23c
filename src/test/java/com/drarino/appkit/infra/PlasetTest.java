/*
 * Builds small plaset-reset bodies and checks keyword and emoji recognition, topic sorting,
 * featured placements and the parsing rules below them. Every plaset is built with now at 1000 and
 * one sticker placement "xp" over content "c1", so each test changes only the triggers, the
 * trigset and any extra tables.
 */
package com.drarino.appkit.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Parsing a plaset, and what it offers: recognition, topics, featured placements. */
@RunWith(RobolectricTestRunner.class)
public class PlasetTest {
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A plaset-reset body with one sticker placement "xp" and the given triggers and trigset. */
    private static Plaset plaset(String trs, String trigset, String objs) {
        // Each table's "#header" row names the columns of the arrays after it, as the last test
        // shows. The objs argument goes in right after "trs", so a caller adds a table by starting
        // it with a comma.
        return new Plaset(json("{\"ttp\":60,\"plaset\":{\"id\":\"p1\",\"objs\":{"
                + "\"cos\":{\"#header\":[\"ct\",\"ras\"],\"c1\":[\"sti\",[\"r1\"]]},"
                + "\"xps\":{\"#header\":[\"cos\",\"dc\"],\"xp\":[[\"c1\"],\"sticker\"]},"
                + "\"trs\":{\"#header\":[\"te\"]," + trs + "}" + objs + "},\"trigset\":{" + trigset + "}}}"), 1000L);
    }

    /**
     * Pairs a flat list of bounds into (start, end) spans, so at(13, 16, 17, 20) gives [(13, 16),
     * (17, 20)]. The loop reads two values at a time, so it needs an even count.
     */
    private static List<Pair<Integer, Integer>> at(int... bounds) {
        List<Pair<Integer, Integer>> positions = new ArrayList<>();
        for (int i = 0; i < bounds.length; i += 2) {
            positions.add(new Pair<>(bounds[i], bounds[i + 1]));
        }
        return positions;
    }

    @Test
    public void recognizesWordNgramsUpToThreeWordsAndEmojis() {
        // A trigger text starts with "it", lists keywords split by "|", and after "~e" lists
        // emojis as space-separated code points. "one two three four" has four words, so it is
        // never matched.
        Plaset plaset = plaset("\"t1\":[\"itgood boy|cat|one two three four~eU+1F431\"]", "\"t1\":[[\"xp\",1,\"tx\"]]", "");

        List<String> keywords = new ArrayList<>();
        List<List<Pair<Integer, Integer>>> positions = new ArrayList<>();
        for (EmRecognizedKeyword<RecognizableKeywordPlacements> recognized
                : plaset.getTextMatcher().recognizeKeywords("Good boy and CAT cat \uD83D\uDC31 one two three four")) {
            keywords.add(recognized.getKeyword().getKeywordPlacements().get(0).getKeywordString());
            positions.add(recognized.getPositions());
        }

        // Matching ignores case: "Good boy" is found at 0–8 and "CAT" at 13–16. "cat" yields one
        // entry for each of its two occurrences, and each entry carries both spans. The emoji
        // spans two chars, 21–23.
        assertEquals(Arrays.asList("good boy", "cat", "cat", "\uD83D\uDC31"), keywords);
        assertEquals(Arrays.asList(at(0, 8), at(13, 16, 17, 20), at(13, 16, 17, 20), at(21, 23)), positions);
    }

    @Test
    public void emojisMatchTheLongestKeyAndMatchingResumesAfterAFailedPrefix() {
        Plaset plaset = plaset("\"t1\":[\"itx~eU+2764|U+2764 U+FE0F|U+1F44D U+1F3FD|U+1F600"
                + "|U+1F468 U+200D U+1F469 U+200D U+1F467|U+1F469\"]", "\"t1\":[[\"xp\",1,\"tx\"]]", "");

        List<String> keywords = new ArrayList<>();
        List<List<Pair<Integer, Integer>>> positions = new ArrayList<>();
        for (EmRecognizedKeyword<RecognizableKeywordPlacements> recognized : plaset.getTextMatcher().recognizeKeywords(
                "\u2764\uFE0F \uD83D\uDC4D\uD83D\uDE00 \uD83D\uDC68\u200D\uD83D\uDC69")) {
            keywords.add(recognized.getKeyword().getKeywordPlacements().get(0).getKeywordString());
            positions.add(recognized.getPositions());
        }

        // At 0 the two-code-point heart key wins over the lone heart. At 3 the thumb-plus-modifier
        // key fails on the next emoji, and since there is no lone thumb key, matching resumes at 5
        // and finds the key at 5–7. At 8 the family key fails after the second person, so the
        // single-person key is found at 11–13.
        assertEquals(Arrays.asList("\u2764\uFE0F", "\uD83D\uDE00", "\uD83D\uDC69"), keywords);
        assertEquals(Arrays.asList(at(0, 2), at(5, 7), at(11, 13)), positions);
    }

    @Test
    public void topicsSortByScoreWithoutIncompleteOnesAndFeaturedPlacementsComeFromF() {
        // Only t1 has the "#F" flag; "noscore" has no "sc" column.
        Plaset plaset = plaset("\"t1\":[\"itcat~p#F\"],\"t2\":[\"itdog\"]", "\"t1\":[[\"xp\",1,\"tx\"]],\"t2\":[[\"xp\",1,\"ty\"]]",
                ",\"search-tos\":{\"#header\":[\"na\",\"cov\",\"sc\"],\"low\":[\"Low\",\"c\",0.2],"
                        + "\"high\":[\"High\",\"c\",0.9],\"noscore\":[\"None\",\"c\"]}");

        List<String> topics = new ArrayList<>();
        for (EmPlasetTopic topic : plaset.getTopics()) {
            topics.add(topic.getTopicId());
        }
        // The topic without a score is dropped, and the rest sort by score, highest first.
        assertEquals(Arrays.asList("high", "low"), topics);
        assertEquals(1, plaset.getFeaturedPlacements().size());
        MatchedPlacement featured = plaset.getFeaturedPlacements().get(0);
        assertEquals("featured", featured.getPlacementType());
        assertEquals("xp", featured.getPlacementId());
        assertEquals("t1", featured.getTriggerId());
        assertNull(featured.getTransactionId());
        // The keyword placement id is checked only for its length.
        assertEquals(16, featured.getKeywordPlacementId().length());
    }

    @Test
    public void parsingRules() {
        // Lowercase "#f" marks a trigger as featured, as uppercase "#F" does above. The emoji code
        // points are joined into one string.
        ParsedTrigger trigger = new ParsedTrigger(json("{\"tr\":\"t1\",\"te\":\"itcat|dog~eU+1F600 U+1F3FB~p#f~xno\"}"));
        assertEquals(Arrays.asList("cat", "dog"), trigger.keywords);
        assertEquals(Collections.singletonList("\uD83D\uDE00\uD83C\uDFFB"), trigger.emojis);
        assertTrue(trigger.isFeatured);
        // A trigger joined with "&&" yields no keywords.
        assertEquals(Collections.emptyList(), new ParsedTrigger(json("{\"tr\":\"t2\",\"te\":\"itcat&&itdog\"}")).keywords);

        // A short trigset entry is skipped; the other entries still count.
        Plaset plaset = plaset("\"t1\":[\"itcat\"]", "\"t1\":[[\"xp\"],[\"xp\",1,\"tx\"]]", "");
        // The long entry's placement is still registered under "cat".
        assertEquals(Collections.singleton("cat"), plaset.getRecognizableKeywordPlacements().keySet());

        // Zips each array with the "#header" names and stores the row's key under the given name,
        // so "k":[1,2] becomes {"id":"k","a":1,"b":2}.
        Map<String, JsonObject> rows = HelpersKt.parseJsonArraysToJsonObjects(
                json("{\"#header\":[\"a\",\"b\"],\"k\":[1,2]}"), "id");
        assertEquals(json("{\"id\":\"k\",\"a\":1,\"b\":2}"), rows.get("k"));
        // Without a "#header" row no rows come back.
        assertEquals(Collections.emptyMap(), HelpersKt.parseJsonArraysToJsonObjects(json("{\"k\":[1]}"), "id"));
    }
}
