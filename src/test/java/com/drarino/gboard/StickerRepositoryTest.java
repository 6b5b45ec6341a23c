/*
 * Checks the repository's cache rules with the repository built as the app builds it, against a
 * fresh local server for each test. Each call runs on a worker thread; the tests then check what
 * came back, how many requests the server saw, and what the stream id in each request body was.
 */
package com.drarino.gboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import retrofit2.HttpException;

/** The cache rules, through the repository as the app builds it, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class StickerRepositoryTest {
    /**
     * A new server per test, so request counts and queued answers start from zero.
     */
    private final MockWebServer server = new MockWebServer();
    private StickerRepository repository;

    @Before
    public void setUp() throws IOException {
        server.start();
        // The URL is set before create(), so the repository talks to this server.
        System.setProperty("plaset.baseUrl", server.url("/v2/streams/").toString());
        repository = StickerRepositoryFactory.INSTANCE.create();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /** Asks from a worker thread, as the service does: Room refuses the main thread. */
    private ContentList<Sticker> get(boolean forceRefresh) throws Exception {
        FutureTask<ContentList<Sticker>> task =
                new FutureTask<>(() -> repository.getStickers(forceRefresh).blockingGet());
        new Thread(task).start();
        try {
            // Unwrapping the ExecutionException lets tests catch the repository's own exception,
            // such as HttpException.
            return task.get();
        } catch (ExecutionException e) {
            throw (Exception) e.getCause();
        }
    }

    /** The JSON body of the next request the server took. */
    private JsonObject nextRequestBody() throws InterruptedException {
        // Blocks until the server has taken a request, and takes requests in the order they
        // arrived.
        return JsonParser.parseString(server.takeRequest().getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void aValidCacheAnswersWithoutARequest() throws Exception {
        server.enqueue(Plasets.reset("p1", 600, 2));
        // With a ttp of 600 the cached copy is still valid on the second call, so only one request
        // is made.
        ContentList<Sticker> fetched = get(false);

        assertEquals(fetched, get(false));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void anExpiredCacheSendsItsIdAndAnExtendKeepsItsStickers() throws Exception {
        // A ttp of 0 makes the cache expire at once, so the next call goes to the server.
        server.enqueue(Plasets.reset("p1", 0, 2));
        ContentList<Sticker> first = get(false);
        server.enqueue(Plasets.extend(60));
        long before = System.currentTimeMillis();
        ContentList<Sticker> extended = get(false);
        long after = System.currentTimeMillis();

        assertEquals(first.getContents(), extended.getContents());
        assertEquals("p1", extended.getMetadata().getId());
        long next = extended.getMetadata().getNextPullDateMs();
        assertTrue(next >= before + 60_000 && next <= after + 60_000);
        // Skips the first request, which fetched p1; the second is the one sent for the expired
        // cache.
        nextRequestBody();
        JsonObject body = nextRequestBody();
        assertEquals("p1", body.getAsJsonObject("stream").get("id").getAsString());
        assertEquals("plaset", body.getAsJsonObject("stream").get("type").getAsString());
        assertEquals("YOUR_APP_ID", body.getAsJsonObject("identity").get("ap").getAsString());
        JsonObject kit = body.getAsJsonObject("kit");
        assertEquals("and", kit.get("plat").getAsString());
        assertEquals("3.6.0", kit.get("ver").getAsString());
        // The kit id is 16 digits or capitals, the same form as the device guid.
        assertTrue(kit.get("id").getAsString().matches("[0-9A-Z]{16}"));
    }

    @Test
    public void aResetReplacesTheCache() throws Exception {
        server.enqueue(Plasets.reset("p1", 0, 3));
        get(false);
        server.enqueue(Plasets.reset("p2", 600, 1));
        // The first answer expired at once, so this call fetches p2, which then replaces p1 in the
        // cache.
        ContentList<Sticker> replaced = get(false);

        assertEquals("p2", replaced.getMetadata().getId());
        assertEquals(1, replaced.getContents().size());
        assertEquals(replaced, get(false));
        // The third call was answered from p2's cache, so only two requests were made.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void anErrorClearsTheCacheAndPassesOn() throws Exception {
        server.enqueue(Plasets.reset("p1", 0, 1));
        get(false);
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            get(false);
            fail();
        } catch (HttpException expected) {
            // The HTTP error passes through to the caller with its status code.
            assertEquals(500, expected.code());
        }
        server.enqueue(Plasets.reset("p2", 600, 1));
        get(false);

        nextRequestBody();
        nextRequestBody();
        // The third request sends a null id, which shows the error cleared the cached p1.
        assertTrue(nextRequestBody().getAsJsonObject("stream").get("id").isJsonNull());
    }

    @Test
    public void aForcedRefreshSendsNoIdAndCannotBeExtended() throws Exception {
        server.enqueue(Plasets.reset("p1", 600, 1));
        get(false);
        server.enqueue(Plasets.extend(60));
        try {
            get(true);
            fail();
        } catch (RuntimeException expected) {
            // Under a forced refresh an extend answer fails, wrapped in a RuntimeException with
            // the CacheExtendedException as its cause.
            assertSame(CacheExtendedException.class, expected.getCause().getClass());
        }

        nextRequestBody();
        // The forced request sends a null id even though p1 was still cached and valid.
        assertTrue(nextRequestBody().getAsJsonObject("stream").get("id").isJsonNull());
        // The failed extension cleared the cache, so the next call fetches again.
        server.enqueue(Plasets.reset("p2", 600, 1));
        assertEquals("p2", get(false).getMetadata().getId());
    }
}
