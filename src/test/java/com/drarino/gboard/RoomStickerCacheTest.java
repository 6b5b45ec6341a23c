/*
 * Checks the Room-backed sticker cache through its DAO: that contents come back equal, tags
 * included, that a save replaces the previous one, and that an empty, cleared or wiped cache gives
 * null.
 */
package com.drarino.gboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.arch.persistence.room.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class RoomStickerCacheTest {
    private StickerDatabase database;
    private StickerCache cache;

    @Before
    public void setUp() {
        // Main-thread queries are allowed because these tests call the DAO directly on the test
        // thread.
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), StickerDatabase.class, "sticker-cache")
                .allowMainThreadQueries().build();
        cache = database.getStickerDao();
    }

    private static ContentList<Sticker> contents(String id, Sticker... stickers) {
        // The next pull time of 42 is never checked; only equality of the whole list is.
        return new ContentList<>(new ContentMetadata(id, 42L), Arrays.asList(stickers));
    }

    private static Sticker sticker(String id, String... tags) {
        // A LinkedHashSet keeps the tags in the order given.
        return new Sticker(id, "Acme sticker", "https://a/" + id, new LinkedHashSet<>(Arrays.asList(tags)));
    }

    @Test
    public void savedContentsComeBackTheSameTagsIncluded() {
        // These tags hold a comma, quotes, brackets and an emoji, and s2 has no tags at all. All
        // of them must survive the trip through one text column.
        ContentList<Sticker> saved = contents("p1",
                sticker("s1", "sunny day, warm", "say \"hi\"", "[x]", "\uD83D\uDE00"), sticker("s2"));
        cache.saveContents(saved);

        assertEquals(saved, cache.getCachedContents().blockingGet());
    }

    @Test
    public void aSaveReplacesTheLast() {
        cache.saveContents(contents("p1", sticker("s1", "a"), sticker("s2", "b")));
        ContentList<Sticker> last = contents("p2", sticker("s3", "c"));
        cache.saveContents(last);

        // Only the last save is returned; nothing from p1 remains.
        assertEquals(last, cache.getCachedContents().blockingGet());
    }

    @Test
    public void anEmptyOrClearedCacheGivesNothing() {
        // An empty cache gives null rather than an error.
        assertNull(cache.getCachedContents().blockingGet());
        cache.saveContents(contents("p1", sticker("s1", "a")));
        cache.clearCache();
        assertNull(cache.getCachedContents().blockingGet());

        cache.saveContents(contents("p1", sticker("s1", "a")));
        // Wiping every table through the database also leaves the cache empty.
        database.clearAllTables();
        assertNull(cache.getCachedContents().blockingGet());
    }
}
