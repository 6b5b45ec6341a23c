/*
 * Runs the full update as the service does, against a local server, and checks what reaches the
 * on-device index and when the next alarm is set. Each test queues one server answer, runs one
 * forced update through the scheduler shadow, and then reads the indexed items and the alarm.
 */
package com.drarino.gboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The update as the service runs it, through the app's own repository. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkKeepingJobScheduler.class)
public class IndexUpdateTest {
    /** The app builds its repository once, so one server serves every test here. */
    private static MockWebServer server;
    /**
     * Every test here uses the same Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        // The server is started once, and its URL is published before the app first builds its
        // repository.
        if (server == null) {
            server = new MockWebServer();
            server.start();
            System.setProperty("plaset.baseUrl", server.url("/v2/streams/").toString());
        }
        // Clears the index and any queued work, since both outlast a test.
        FirebaseAppIndex.getInstance().removeAll();
        WorkKeepingJobScheduler.takeQueued();
    }

    /** Runs one forced update and checks that the next one is set delayMs after it. */
    private void runUpdateExpectingNextIn(long delayMs) throws InterruptedException {
        // The service reads the clock sometime between these two samples, so the alarm must fall
        // in that window shifted by the delay.
        long before = System.currentTimeMillis();
        DrarinoStickerIndexingService.enqueueUpdate(app, true);
        WorkKeepingJobScheduler.runQueuedWork();
        long after = System.currentTimeMillis();
        long next = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().getTriggerAtMs();
        assertTrue(next >= before + delayMs && next <= after + delayMs);
    }

    @Test
    public void indexesTheStickersThenThePackAndSchedulesAtTheNextPullTime() throws Exception {
        WorkKeepingJobScheduler.installPlayServices(app);
        // A ttp of 600 seconds should put the next alarm 600,000 ms after the update.
        server.enqueue(Plasets.reset("p1", 600, 2));
        runUpdateExpectingNextIn(600_000);

        List<Indexable> indexed = FirebaseAppIndex.getInstance().getIndexables();
        // Two stickers and one pack make three items, and the pack comes last.
        assertEquals(3, indexed.size());
        Indexable sticker = indexed.get(0);
        assertEquals("example://contents/examplepack/c000", sticker.getUrl());
        // Compared as sets, since the order of keywords is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("cat", "good boy")), new HashSet<>(sticker.get("keywords")));
        // The image address is expected to be built from the sticker id c000.
        assertEquals(Arrays.asList("https://cdn.assets.example/cxp/c00/c000-full@3x.png"), sticker.get("image"));
        assertEquals(Arrays.asList("example://contents/examplepack"), sticker.get("isPartOf"));
        Indexable pack = indexed.get(2);
        assertEquals("example://contents/examplepack", pack.getUrl());
        assertEquals(new HashSet<>(Arrays.asList(sticker.getUrl(), indexed.get(1).getUrl())),
                new HashSet<>(pack.get("hasSticker")));
    }

    @Test
    public void stickersBeyondOneBatchAllArrive() throws Exception {
        WorkKeepingJobScheduler.installPlayServices(app);
        // 230 stickers plus the pack must give 231 indexed items.
        server.enqueue(Plasets.reset("p1", 600, 230));
        runUpdateExpectingNextIn(600_000);

        assertEquals(231, FirebaseAppIndex.getInstance().getIndexables().size());
    }

    @Test
    public void aServerErrorReachesCrashlyticsAndRetriesInFifteenMinutes() throws Exception {
        WorkKeepingJobScheduler.installPlayServices(app);
        server.enqueue(new MockResponse().setResponseCode(500));
        // On a 500 the next try is set 900,000 ms later, which is fifteen minutes.
        runUpdateExpectingNextIn(900_000);

        // The first entry logged under the Crashlytics tag carries the exception.
        assertNotNull(ShadowLog.getLogsForTag("Crashlytics").get(0).throwable);
        assertTrue(FirebaseAppIndex.getInstance().getIndexables().isEmpty());
    }

    @Test
    public void withoutPlayServicesNothingIsIndexedAndTheNextPullIsScheduled() throws Exception {
        // Play services are not installed here, so nothing is indexed, yet the alarm still follows
        // the 600-second ttp.
        server.enqueue(Plasets.reset("p1", 600, 2));
        runUpdateExpectingNextIn(600_000);

        assertTrue(FirebaseAppIndex.getInstance().getIndexables().isEmpty());
    }
}
