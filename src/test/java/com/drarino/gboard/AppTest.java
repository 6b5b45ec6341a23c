/*
 * Checks, under Robolectric, that the app class starts crash reporting, that the launcher screen
 * queues one update, and which broadcasts queue updates. Queued work is read from the shared
 * scheduler shadow, so each test first drains it.
 */
package com.drarino.gboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkKeepingJobScheduler.class)
public class AppTest {
    /**
     * Robolectric builds this application from the manifest, which is why it can be checked as
     * App.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetQueuedWork() {
        // The queued list is static and outlives a test, so leftovers are thrown away here.
        WorkKeepingJobScheduler.takeQueued();
    }

    @Test
    public void appKeepsItsContextAndStartsCrashReporting() {
        assertSame(App.class, app.getClass());
        assertSame(app, App.getAppContext());
        assertNotNull(Fabric.getKit(Crashlytics.class));
    }

    @Test
    public void launcherOpensOnItsLayoutAndQueuesOneUpdateThatMayUseTheCache() {
        // setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(FrameLayout.class, content.getChildAt(0).getClass());
        List<Intent> queued = WorkKeepingJobScheduler.takeQueued();
        assertEquals(1, queued.size());
        // The default here is true, so the check fails unless the extra is set to false.
        assertFalse(queued.get(0).getBooleanExtra("extra_skip_cache", true));
    }

    @Test
    public void updateBroadcastsQueueAnUpdateAndOthersNone() {
        app.sendBroadcast(new Intent("android.intent.action.BOOT_COMPLETED").setPackage(app.getPackageName()));
        app.sendBroadcast(new Intent("com.google.firebase.appindexing.UPDATE_INDEX").setPackage(app.getPackageName()));
        // The alarm's intent names the receiver itself.
        app.sendBroadcast(new Intent("action_scheduled_check").setClass(app, DrarinoStickerIndexingReceiver.class));
        // Broadcasts are delivered on the main looper, so they are only handled once it idles.
        // Each of the three actions queues one update.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, WorkKeepingJobScheduler.takeQueued().size());

        DrarinoStickerIndexingReceiver receiver = new DrarinoStickerIndexingReceiver();
        // Calling onReceive directly with an unrelated action, or with a null intent, queues no
        // update.
        receiver.onReceive(app, new Intent("android.intent.action.AIRPLANE_MODE"));
        receiver.onReceive(app, null);
        assertEquals(0, WorkKeepingJobScheduler.takeQueued().size());
    }
}
