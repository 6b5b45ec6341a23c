package com.drarino.gboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as the system would, against the plaset server that
 * plaset.baseUrl names: App, then MainActivity (or, with -Dbroadcast=ACTION, that broadcast to the
 * app), then the work they queued. Run by name; see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkKeepingJobScheduler.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        WorkKeepingJobScheduler.installPlayServices(app);
        String action = System.getProperty("broadcast", "");
        if (action.isEmpty()) {
            Robolectric.buildActivity(MainActivity.class).setup();
        } else {
            app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        WorkKeepingJobScheduler.runQueuedWork();
    }
}
