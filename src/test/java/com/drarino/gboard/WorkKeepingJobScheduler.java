package com.drarino.gboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's JobScheduler keeps the JobInfo but drops the JobWorkItem's Intent; this one keeps
 * each enqueued Intent, so the work JobIntentService queued can be run as the system would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class WorkKeepingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Intent> queued = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (queued) {
            queued.add(work.getIntent());
        }
        return super.enqueue(job, work);
    }

    /** Takes the intents queued so far. */
    static List<Intent> takeQueued() {
        synchronized (queued) {
            List<Intent> taken = new ArrayList<>(queued);
            queued.clear();
            return taken;
        }
    }

    /** Play services are a program on the device: make the package manager know it. */
    static void installPlayServices(Context context) {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(context.getPackageManager()).installPackage(playServices);
    }

    /**
     * Runs each queued intent through the service's onHandleWork on a worker thread, as
     * JobIntentService does, then idles the main looper so the task listeners run.
     */
    static void runQueuedWork() throws InterruptedException {
        DrarinoStickerIndexingService service =
                Robolectric.buildService(DrarinoStickerIndexingService.class).create().get();
        for (Intent intent : takeQueued()) {
            Thread worker = new Thread(() -> service.onHandleWork(intent));
            worker.start();
            worker.join();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
