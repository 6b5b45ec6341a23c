/*
 * Broadcast receiver that turns device boot, its own scheduled alarm and app-index update requests
 * into a queued sticker index refresh through DrarinoStickerIndexingService, without skipping the
 * cache. Any other action, a null intent or a missing action only logs a warning.
 */
package com.drarino.gboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class DrarinoStickerIndexingReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "DrarinoStickerIndexing";

    @Override
    public void onReceive(Context context, Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        String action = null;

        if (intent != null) {
            action = intent.getAction();
        }

        if (action != null) {
            switch (action) {
                case "android.intent.action.BOOT_COMPLETED":
                // Must match ACTION_SCHEDULED_UPDATE in DrarinoStickerIndexingService, whose alarms
                // broadcast this action.
                case "action_scheduled_check":
                // Firebase App Indexing sends this action when it asks the app to rebuild its
                // index.
                case "com.google.firebase.appindexing.UPDATE_INDEX":
                    Log.d(TAG, "Received broadcast (" + intent + "), will update the stickers index");
                    DrarinoStickerIndexingService.enqueueUpdate(context, false);
                    // Returning here leaves the warning at the end for unhandled broadcasts only.
                    return;
                default:
                    break;
            }
        }
        Log.w(TAG, "Received unknown broadcast (" + intent + "), nothing will happen");
    }


    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
