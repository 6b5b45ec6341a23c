/*
 * Keeps the device's Firebase App Index in step with the sticker pack and keeps rescheduling
 * itself. enqueueUpdate queues work, and onHandleWork loads the stickers and their metadata
 * through IndexableStickersInteractor and passes them to updateAppIndex. updateAppIndex clears the
 * index and re-adds the stickers in chained batches, then sets an alarm for the metadata's next
 * pull time. DrarinoStickerIndexingReceiver turns that alarm's broadcast back into enqueueUpdate,
 * and failures go through reportFailure, which retries 15 minutes later.
 */
package com.drarino.gboard;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DrarinoStickerIndexingService extends JobIntentService {
    private static final String ACTION_SCHEDULED_UPDATE = "action_scheduled_check";
    private static final String EXTRA_SKIP_CACHE = "extra_skip_cache";
    /**
     * Example: 250 stickers are written as batches 0–99, 100–199 and 200–249.
     */
    private static final int INSERTION_BATCH_SIZE = 100;
    private static final String TAG = "DrarinoStickerIndexing";
    /**
     * Used only to format the log message in scheduleNextUpdate.
     */
    private final DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();

    /**
     * Request code 0 and the same intent on every call mean a new alarm replaces the pending one
     * instead of adding another. It wakes the device and repeats inexactly every 15 minutes,
     * starting at nextPullDateMs.
     */
    private void scheduleNextUpdate(long nextPullDateMs) {
        Log.v(TAG, "Next update scheduled at " + dateFormat.format(new Date(nextPullDateMs)));
        PendingIntent operation = PendingIntent.getBroadcast(this, 0,
                new Intent(ACTION_SCHEDULED_UPDATE, null, getApplicationContext(),
                        DrarinoStickerIndexingReceiver.class), 0);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP, nextPullDateMs, AlarmManager.INTERVAL_FIFTEEN_MINUTES, operation);
    }

    /**
     * skipCache is read back in onHandleWork(Intent) under EXTRA_SKIP_CACHE, where it defaults to false.
     */
    public static void enqueueUpdate(Context context, boolean skipCache) {
        // 42 is the JobIntentService job id, and every enqueueWork call for this class has to use
        // the same id.
        enqueueWork(context, DrarinoStickerIndexingService.class, 42, new Intent().putExtra(EXTRA_SKIP_CACHE, skipCache));
    }

    /**
     * Handles both synchronous errors in onHandleWork and failures of the asynchronous index
     * update.
     */
    private void reportFailure(String message, Exception error) {
        Log.e(TAG, message, error);
        com.crashlytics.android.Crashlytics.logException(error);
        scheduleNextUpdate(System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES);
    }

    private void updateAppIndex(List<com.google.firebase.appindexing.Indexable> stickers, long nextPullDateMs) {
        int availabilityCode = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // Only code 0 continues. Any other code shows the Google Play Services error notification
        // and still schedules the normal next pull.
        if (availabilityCode == 0) {
            Log.v(TAG, "Content found, will update app index with " + stickers.size() + " items");
            // removeAll runs first so that stickers no longer in the pack leave the index, and
            // each batch starts only after the previous task completes.
            com.google.android.gms.tasks.Task update = com.google.firebase.appindexing.FirebaseAppIndex.getInstance().removeAll();
            for (int i = 0; i < stickers.size(); i += INSERTION_BATCH_SIZE) {
                // subList is a view of stickers, held in a final local so that each continuation
                // writes its own range.
                final List<com.google.firebase.appindexing.Indexable> batch = stickers.subList(i, Math.min(i + INSERTION_BATCH_SIZE, stickers.size()));
                update = update.continueWithTask(new com.google.android.gms.tasks.Continuation() {
                    public com.google.android.gms.tasks.Task<Void> indexBatch(com.google.android.gms.tasks.Task<Void> task) {
                        // A failed step skips the batches after it and fails the whole update.
                        if (!task.isSuccessful()) {
                            return task;
                        }
                        return com.google.firebase.appindexing.FirebaseAppIndex.getInstance()
                                .update(batch.toArray(new com.google.firebase.appindexing.Indexable[batch.size()]));
                    }

                    @Override
                    public Object then(com.google.android.gms.tasks.Task task) {
                        return indexBatch(task);
                    }
                });
            }
            update.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                    Log.v(TAG, "App index successfully updated");
                    DrarinoStickerIndexingService.this.scheduleNextUpdate(nextPullDateMs);
                }
            });
            update.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                @Override
                public void onFailure(Exception error) {
                    DrarinoStickerIndexingService.this.reportFailure("Failure while updating app index, will try again in 15min", error);
                }
            });
            return;
        }
        Log.e(TAG, "Google Play Services are not available: couldn't update stickers index");
        com.google.android.gms.common.GoogleApiAvailability.getInstance().showErrorNotification(getApplicationContext(), availabilityCode);
        scheduleNextUpdate(nextPullDateMs);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        boolean skipCache = intent.getBooleanExtra(EXTRA_SKIP_CACHE, false);
        Log.v(TAG, "Index update requested (skipCache=" + skipCache + ")");
        // blockingGet waits on the worker thread, which JobIntentService runs off the main thread.
        // An error from the fetch, or an exception thrown synchronously in updateAppIndex, lands
        // in the catch.
        try {
            ContentList<com.google.firebase.appindexing.Indexable> stickers = IndexableStickersInteractor.getInstance()
                    .getPackStickers(skipCache).blockingGet();
            updateAppIndex(stickers.getContents(), stickers.getMetadata().getNextPullDateMs());
        } catch (Exception error) {
            reportFailure("Error while retrieving content or updating app index, will try again in 15min", error);
        }
    }

}
